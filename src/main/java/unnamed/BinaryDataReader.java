/*
 * Loads a binary resource into public parallel arrays that other code reads after the load. A
 * header of counts and width codes comes first, then names, offset values, per-entry coordinate
 * and index groups, and per-frame value pairs with optional flags. Each read goes through
 * readValue, whose type code picks a byte, short or int width. The stream has no markers, so the
 * order of reads must match the file layout exactly.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class BinaryDataReader {
   public String[] names;
   public short[] offsets;
   /**
    * Each row holds groups of four: the first value is an unsigned byte, and the other three have
    * the width set by indexType.
    */
   public short[][] frameIndices;
   /**
    * Each row holds count pairs: the even slot has the width set by dataType, and the odd slot is
    * a signed byte.
    */
   public short[][] frameData;
   /**
    * Always four values per entry; they stay zero when the packed byte's high nibble is zero.
    */
   public short[][] leftCoords;
   public short[][] rightCoords;
   public byte[] frameCounts;
   /**
    * Four flags per frame at index * 4; they stay zero when the frame's marker byte is 0.
    */
   public byte[] frameFlags;


   public static BinaryDataReader load(String path) {
      BinaryDataReader reader = null;

      try {
         reader = new BinaryDataReader();
         DataInputStream stream = new DataInputStream(path.getClass().getResourceAsStream(path));
         // Counts are unsigned shorts (type 1) and width codes are unsigned bytes (type 0), read
         // in this fixed header order.
         int nameCount = readValue(stream, 0, true);
         int offsetType = readValue(stream, 0, true);
         int offsetCount = readValue(stream, 1, true);
         int coordType = readValue(stream, 0, true);
         int indexCount = readValue(stream, 1, true);
         int indexType = readValue(stream, 0, true);
         int dataType = readValue(stream, 0, true);
         int frameCount = readValue(stream, 1, true);
         int flagType = readValue(stream, 0, true);
         reader.names = new String[nameCount];

         int index;
         for(index = 0; index < nameCount; ++index) {
            reader.names[index] = stream.readUTF();
         }

         // Five values per entry: an offsetCount of 3 reads 15 values of width offsetType.
         reader.offsets = new short[offsetCount * 5];

         for(index = 0; index < offsetCount * 5; ++index) {
            reader.offsets[index] = (short)readValue(stream, offsetType, true);
         }

         reader.frameIndices = new short[indexCount][];
         reader.leftCoords = new short[indexCount][];
         reader.rightCoords = new short[indexCount][];

         int partCount;
         int part;
         for(index = 0; index < indexCount; ++index) {
            // high nibble: left coordinates present, low nibble: right coordinates present
            int packed = readValue(stream, 0, false);
            reader.leftCoords[index] = new short[4];
            reader.rightCoords[index] = new short[4];
            // A packed byte of 0x11 sets both nibbles, so 4 left and then 4 right coordinates
            // follow; 0x01 reads only the right ones.
            if((packed >> 4 & 255) > 0) {
               for(part = 0; part < 4; ++part) {
                  reader.leftCoords[index][part] = (short)readValue(stream, coordType, false);
               }
            }

            if((packed & 15) > 0) {
               for(part = 0; part < 4; ++part) {
                  reader.rightCoords[index][part] = (short)readValue(stream, coordType, false);
               }
            }

            // The number of four-value groups for this entry, so partCount 2 reads 8 values.
            partCount = readValue(stream, 1, true);
            reader.frameIndices[index] = new short[partCount * 4];

            for(part = 0; part < partCount * 4; ++part) {
               if(part % 4 == 0) {
                  reader.frameIndices[index][part] = (short)readValue(stream, 0, true);
               } else {
                  reader.frameIndices[index][part] = (short)readValue(stream, indexType, false);
               }
            }
         }

         reader.frameData = new short[frameCount][];
         reader.frameCounts = new byte[frameCount];
         reader.frameFlags = new byte[frameCount * 4];

         for(index = 0; index < frameCount; ++index) {
            // A signed byte; a negative count makes the array allocation throw, which ends the
            // load through the catch below.
            int count = readValue(stream, 1, false);
            reader.frameCounts[index] = (byte)count;
            reader.frameData[index] = new short[count * 2];

            for(int step = 0; step < count; ++step) {
               reader.frameData[index][step * 2] = (short)readValue(stream, dataType, false);
               reader.frameData[index][step * 2 + 1] = (short)readValue(stream, 0, false);
            }

            // A nonzero marker byte means four flag values follow for this frame.
            if(readValue(stream, 0, false) != 0) {
               for(part = 0; part < 4; ++part) {
                  reader.frameFlags[index * 4 + part] = (byte)readValue(stream, flagType, false);
               }
            }
         }

         stream.close();
         System.gc();
      } catch (Exception ex) {
         System.out.println("IOException " + path);
      }

      return reader;
   }

   // type 0 reads a byte, type 1 a short, anything else an int
   private static int readValue(DataInputStream stream, int type, boolean unsigned) throws IOException {
      if(type == 0) {
         return unsigned?stream.readUnsignedByte():stream.readByte();
      } else {
         return type == 1?(unsigned?stream.readUnsignedShort():stream.readShort()):stream.readInt();
      }
   }
}
