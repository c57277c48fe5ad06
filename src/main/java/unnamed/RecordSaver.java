/*
 * Keeps one record of an RMS record store, named at construction, as a byte buffer of four-byte
 * little-endian ints. load copies the store's first enumerated record into the buffer, save
 * replaces that record with the buffer, and getInt, setInt, toIntArray and setIntArray move ints
 * in and out of it.
 */
package unnamed;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * 记录保存器：
 * 在小端序 int 数组与字节数组之间转换 RMS 普通存档数据。
 */
public final class RecordSaver{

	public RecordSaver(String strName){
		recordName = strName;
	}

	/**
	 * Reads from the highest byte down, shifting each in; only the top byte keeps its sign, so FF
	 * FF FF FF gives -1 and 01 00 00 00 gives 1.
	 */
	private static int readLittleEndian(byte[] bytes, int index, int len) {
		int value = 0;
		for (int i = len - 1; i >= 0; i--) {
			value = value << 8;
			if (i == len - 1) {
				value = value | bytes[i + index];
			} else {
				value = value | (bytes[i + index] & 0xff);
			}
		}
		return value;
	}

	public final int[] toIntArray() {
		if (data == null) {
			return null;
		}
		int[] buffer = new int[data.length / 4];
		for (int i = 0; i < data.length; i += 4) {
			buffer[i / 4] = readLittleEndian(data, i, 4);
		}
		return buffer;
	}

	public final int getInt(int index) {
		if (data == null) {
			// Before any data exists, every index reads as 0.
			return 0;
		}
		return readLittleEndian(data, index * 4, 4);
	}

	public final void setIntArray(int[] iData) {
		// Writes low byte first, matching what readLittleEndian reads.
		data = new byte[iData.length * 4];      //RMS 字节缓冲区分配
		for (int i = 0; i < data.length; i += 4) {
			data[i] = (byte) (iData[i / 4] & 0xff);
			data[i + 1] = (byte) (iData[i / 4] >>> 8 & 0xff);
			data[i + 2] = (byte) (iData[i / 4] >>> 16 & 0xff);
			data[i + 3] = (byte) (iData[i / 4] >>> 24 & 0xff);
		}
	}

	public final void setInt(int index, int value) {
		// Needs a buffer already sized by setIntArray or load that covers index*4+3.
		data[index * 4] = (byte) (value & 0xff);
		data[index * 4 + 1] = (byte) (value >>> 8 & 0xff);
		data[index * 4 + 2] = (byte) (value >>> 16 & 0xff);
		data[index * 4 + 3] = (byte) (value >>> 24 & 0xff);
	}
	/**
	 * 载入存档内容。
	 */
	public final void load() {
		storeData(0);
	}
	/**
	 * 刷新存档内容到存储。
	 */
	public final void save() {
		storeData(1);
	}
	/**
	 * 对存档进行操作。
	 * @param mode 0-读，1-写，2-重置
	 */
	private void storeData(int mode) {
		try {
			if (mode == 2) {
				for (int ix = 0; ix < data.length; ix++) {
					data[ix] = 0;
				}
				mode = 1;
			}
			// The store is created if absent; only the first record the enumeration returns is
			// used.
			RecordStore rs = RecordStore.openRecordStore(recordName, true);
			RecordEnumeration records = rs.enumerateRecords(null, null, false);
			if (records.hasNextElement()) {
				int id = records.nextRecordId();
				if (mode == 0) {
					data = rs.getRecord(id);
				} else if (mode == 1) {
					// Saving deletes and re-adds, so the record gets a new ID each time.
					rs.deleteRecord(id);
					rs.addRecord(data, 0, data.length);
				}
			} else {
				// An empty store gets the buffer added whatever the mode.
				rs.addRecord(data, 0, data.length);
			}
			records.destroy();
			rs.closeRecordStore();
		} catch (Exception e) {
			// Errors are printed and swallowed, leaving the buffer as it was.
			System.out.println("Exception: error: SaveDocument() " + e);
		}
	}
	/** 存档名称 */
	private String recordName;
	/** 存档数据 */
	private byte[] data;

}
