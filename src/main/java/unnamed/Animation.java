/*
 * Reads a binary animation description and renders its frames. parse reads a header of counts and
 * value widths, then frame names, a patch table, the parts of each frame and the sequences with
 * their durations. advance steps a caller-owned state array, so one Animation can be shared by
 * many AnimPlayer objects. draw resolves each part of a frame to a patch, culls it against the
 * clip size, and draws it through RenderContext.drawRegion with a Sprite transform built from the
 * mirror flags.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class Animation
{
    /**
     * Type codes for readValue: 0 reads one byte, 1 reads two, and any other code reads a
     * four-byte int.
     */
    private static final int BYTE=0;
    private static final int SHORT=1;
    
    private String[] frameNames;               //关键帧名
    
    private short[] indexTable;                //图块表：每 5 项为 图片号, sx, sy, 宽, 高

    private short[][] spriteParts ;            //每帧的图块列表
    
    private short[][] frameSeqs;           //每个序列的 帧号, 持续时间
    
    private short[][] xOffsets;          //精灵x轴偏移
    private short[][] yOffsets;        //精灵y轴偏移

    private byte[] frameCounts;               //每个序列的帧数
    private byte[] frameExtras;            //序列附加数据

    /**
     * A missing resource leaves a null stream, so the first read in parse throws.
     */
    public final void load(String file) throws IOException {
        parse(getClass().getResourceAsStream(file));
    }

    private void parse(InputStream stream) throws IOException {
        DataInputStream input = new DataInputStream(stream);

        // The header order is fixed; each *Type value sets the width that readValue uses for a
        // later block.
        int keyFrameCount = readValue(input, BYTE, true);
        int patchType = readValue(input, BYTE, true);
        int patchCount = readValue(input, SHORT, true);
        
        int xOffsetType = readValue(input, BYTE, true);
        int xOffsetCount = readValue(input, SHORT, true);
        
        int patchFrameType = readValue(input, BYTE, true);
       
        
        int keyFrameType = readValue(input, BYTE, true);
        int segmentCount = readValue(input, SHORT, true);
        
        int extraDataType = readValue(input, BYTE, true);

        frameNames = new String[keyFrameCount];
        for(int i=0; i<keyFrameCount; i++)
        {
        	frameNames[i] = input.readUTF();
        }
        
        indexTable=new short[patchCount*5];
        for(int i=0;i<patchCount*5;i++)
        {
        	indexTable[i] = (short)readValue(input, patchType, true);
        }
        
        spriteParts = new short[xOffsetCount][];
        
         xOffsets = new short[xOffsetCount][];
         yOffsets = new short[xOffsetCount][];
         for(int i=0;i<xOffsetCount;i++)
         {
        	 // A non-zero high nibble means four x offsets follow and a non-zero low nibble means
        	 // four y offsets follow; otherwise the offsets stay 0. Both sets are read with
        	 // xOffsetType.
        	 int mask = readValue(input, BYTE, false);
        	 xOffsets[i] = new short[4];
        	 yOffsets[i] = new short[4];
        	if( (mask>>4 & 0xff)>0){
        		 for(int j=0;j<4;j++)
        		 {
        		  xOffsets[i][j] = (short)readValue(input, xOffsetType, false);
        		 }        		 
        	 }
        	 if( (mask & 0xf)>0)
        	 {
        		 for(int j=0;j<4;j++)
        		 {
        		   yOffsets[i][j] = (short)readValue(input, xOffsetType, false);
        		 }
        	 }
        	 
        	 // Parts come in groups of four: an unsigned flag byte, then a patch index and an x
        	 // and y offset, which draw reads at i+1, i+2 and i+3.
        	 int partCount=readValue(input, SHORT, true);
        	 spriteParts[i] = new short[partCount*4];
        	 for(int j=0;j<partCount*4;j++)
        	 {
        		 if(j%4==0)
        		 {
        			 spriteParts[i][j]= (short)readValue(input, BYTE, true);
        		 }
        		 else
        		 {
        			 spriteParts[i][j]= (short)readValue(input, patchFrameType, false);
        		 }
        	 }
        	 
         }

        frameSeqs = new short[segmentCount][];
        
        frameCounts = new byte[segmentCount];
        
        frameExtras = new byte[segmentCount*6];
        
        for(int i=0;i<segmentCount;i++)
        {
        	// Each sequence is stored as pairs of frame number and duration in ticks.
        	int frameCount = readValue(input, SHORT, false);
        	frameCounts[i] = (byte) frameCount ;
        	
        	frameSeqs[i]=new short[frameCount*2];
        	for(int j=0;j<frameCount;j++)
        	{
        		frameSeqs[i][j*2] = (short)readValue(input, keyFrameType, false);
        		frameSeqs[i][j*2+1] = (short)readValue(input, BYTE, false);         
        	}
        	
        	int extraBits = readValue(input, BYTE, false);
        	// The high nibble of extraBits goes into slot 0; only a non-zero low nibble makes five
        	// more values follow for slots 1 to 5, which otherwise stay 0.
        	frameExtras[i*6+0] = (byte) ((extraBits&0xf0)>>4);        	 	        	
        	
	       	  if((extraBits&0x0f)!=0)
	       	  {
	       		  for(int j=1;j<6;j++)
	       		  {
	       		      
	       		     frameExtras[i*6+j] = (byte) readValue(input, extraDataType, false);
	       	      }
	       	  }
        	
        	
        }
        
        // Closing the DataInputStream also closes the resource stream under it.
        input.close();
        System.gc();

    }
    private static int readValue(DataInputStream input, int type, boolean unsigned) throws IOException
    {
        switch(type)
        {
        case BYTE:
            return unsigned ? input.readUnsignedByte() : input.readByte();

        case SHORT:
            return unsigned ? input.readUnsignedShort() : input.readShort();

        default:
            // Here the unsigned flag is ignored and four bytes are always read.
            return input.readInt();
        }
    }

    public final int getFrame(int key, int frame)
    {
        // Frame numbers sit at even indexes and are masked to 0..255.
        return 0xff & (frameSeqs[key][frame<<1]);
    }
    
    /**
     * state holds [frame to draw, sequence, position, tick count]. Returns true on stepping past
     * the last frame; looping goes back to 0, otherwise it stays on the last frame. For example, a
     * duration of 3 moves on every third call.
     */
    public final boolean advance(int[] state, boolean loop)
    {        
        state[3]++;
        // The duration is at odd index position*2+1; the tick count is compared against it before
        // the position moves.
        if(state[3] < frameSeqs[state[1]][(state[2]<<1) + 1])
            return false;

        state[2]++;
        boolean overflow = false;
        if(state[2] > frameCounts[state[1]] - 1)
        {
            if(loop)
                state[2] = 0;
            else
                state[2]--;
            overflow = true;
        }

        state[0] = getFrame(state[1], state[2]);
        state[3] = 0;

        return overflow;
    }

    public final void draw(RenderContext ctx, Image[] images, int x, int y, int frame, boolean mirrorX, boolean mirrorY)
    {
       

        short sprites[] = spriteParts[frame];
        int i=0;
       
        int clipW = ctx.graphics.getClipWidth();
        int clipH = ctx.graphics.getClipHeight();
    
        for( i=0;i<sprites.length;i+=4)
        {
        	// Each patch takes five entries in indexTable, so a part's patch index times 5 is
        	// where its record starts.
        	int k=sprites[i+1]*5;
        	int flags=0xff&sprites[i];        	
        	
            int patch=indexTable[k++];
            int sx=indexTable[k++];
            int sy=indexTable[k++];
            int patchW=indexTable[k++];
            int patchH=indexTable[k++];

            
            // The part's own flag bits are XORed with the caller's mirroring; bit value 4 turns
            // the patch sideways, which swaps its drawn width and height.
            boolean mX=mirrorX ^ (flags&1)!=0;
            boolean mY=mirrorY ^ (flags&2)!=0;
            boolean mTrans =(flags&4)!=0;
            
            int cx = mirrorX ? x-sprites[i+2] : x+sprites[i+2];
            int cy = mirrorY ? y-sprites[i+3] : y+sprites[i+3];    
            int dstW = mTrans ? patchH : patchW;
            int dstH = mTrans ? patchW : patchH;

            // A part drawn mirrored grows leftward from its anchor point: cx=100, dstW=20 with mX
            // set gives dx=80.
            int dx = cx - (mX ^ mTrans ? dstW : 0);
            int dy = cy - (mY ? dstH : 0);
            
            if(!AnimPlayer.intersects(dx, dy, patchW, patchH, 0, 0, clipW, clipH)) {
                continue;
            }  
                    	
            int trans,rotate;
            if(mTrans)
            {
            	rotate=4;
            	// trans plus rotate gives a Sprite transform value from 0 to 7.
            	trans= (mX?0:1)+ (mY?2:0) ;		
                
            }else{ rotate =0; trans=(mX?2:0) + (mY?1:0 );}
            // Without the sideways bit, mX alone gives 2, mY alone 1 and both 3, which are
            // TRANS_MIRROR, TRANS_MIRROR_ROT180 and TRANS_ROT180.
            ctx.drawRegion(images[patch],sx,sy,patchW,patchH,trans+rotate,dx,dy,0);
            
        }  
   
    }
}
