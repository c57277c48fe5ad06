/*
 * Wraps text into lines that fit a rectangle, draws them, and optionally scrolls them one line
 * height per key press. layout must run before scroll or paint, because it sets the font, line
 * height, wrapped lines and start positions. scroll reads key state from Game and moves textY and
 * scrollOffset together. paint uses textY to choose the visible lines in paginated mode, or
 * firstLine otherwise, and adds a scroll bar when the content is taller than the area.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ScrollText {
   public int originX;
   public int originY;
   public int width;
   public int height;
   public int textX;
   public int textY;
   public int firstLine;
   public int lineCount;
   public int maxTextWidth;
   public int visibleLines;
   public String[] lines = null;
   public int scrollOffset;
   public int contentHeight;
   public int scrollStep;
   public boolean paginated;
   private Font font;
   private int textColor;
   private int charWidth;
   private int lineHeight;


   private void clearLines() {
      try {
         if(this.lines != null) {
            for(int i = 0; i < this.lines.length; ++i) {
               this.lines[i] = null;
            }

            this.lines = null;
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         System.gc();
      }

   }

   private int firstVisibleLine() {
      // textY starts at originY + 4, giving 0; after two downward steps textY is 2 * lineHeight
      // lower, giving 2.
      return -(this.textY - this.originY - 4) / this.lineHeight;
   }

   private int visibleLineCount() {
      return this.height / this.lineHeight;
   }

   public final int layout(int originX, int originY, int width, int height, Font font, String text, int textColor, boolean paginated, boolean centered) {
      // Shifts the area one pixel left and widens it by two.
      --originX;
      width += 2;
      this.clearLines();
      this.originX = originX;
      this.originY = originY;
      this.width = width;
      this.height = height;
      this.font = font;
      this.textColor = textColor;
      this.textY = originY + 4;
      this.paginated = paginated;
      // The width of this single character is the grid unit that trims the usable line width.
      this.charWidth = font.charWidth('\u5a9b');
      this.lineHeight = font.getHeight() + 2;
      this.scrollStep = this.lineHeight;
      if(centered) {
         // With width 100 and charWidth 12: 95 - 11 = 84 usable pixels, and textX moves right by
         // 11 >> 1 = 5.
         this.maxTextWidth = width - 5 - (width - 5) % this.charWidth;
         this.textX = originX + ((width - 5) % this.charWidth >> 1);
      } else {
         this.maxTextWidth = width - width % this.charWidth;
         this.textX = originX + (width % this.charWidth >> 1);
      }

      this.lineCount = 0;
      this.contentHeight = 0;
      // A maxLines of -1 never equals the line count, so the whole text is wrapped.
      this.lines = this.wrapText(text, -1);
      this.lineCount += this.lines.length;
      // Adds one spare line height: 5 lines at height 14 give 84.
      this.contentHeight += this.lineHeight * this.lines.length + this.lineHeight;
      this.visibleLines = height / this.lineHeight;
      this.firstLine = 0;
      // scrollOffset starts at the visible height and grows toward contentHeight as the text
      // scrolls down.
      this.scrollOffset = height;
      return this.contentHeight;
   }

   private String[] wrapText(String text, int maxLines) {
      int length = text.length();
      StringBuffer buffer = new StringBuffer();
      int count = 0;
      Vector lines = new Vector();
      int index = 0;

      while(true) {
         if(index < length) {
            char ch = text.charAt(index);
            if(ch == 13) {
               // "\r\n" line break: the following character is skipped
               lines.addElement(buffer.toString());
               buffer.delete(0, buffer.capacity());
               ++count;
               ++index;
            } else {
               buffer.append(ch);
               if(index == length - 1) {
                  lines.addElement(buffer.toString());
                  buffer.delete(0, buffer.capacity());
                  ++count;
               } else if(text.charAt(index + 1) != 13) {
                  // Breaks the line when the next character would overflow maxTextWidth; the
                  // current character stays on this line.
                  if(this.font.stringWidth(buffer.toString()) + this.font.charWidth(text.charAt(index + 1)) > this.maxTextWidth) {
                     lines.addElement(buffer.toString());
                     buffer.delete(0, buffer.capacity());
                     ++count;
                  }
               } else {
                  // The next character is CR, so the line ends here; index += 2 plus the ++index
                  // below skips CR and the character after it. In "ab\r\ncd", the line "ab" ends
                  // at 'b' and reading resumes at 'c'.
                  lines.addElement(buffer.toString());
                  buffer.delete(0, buffer.capacity());
                  ++count;
                  index += 2;
               }
            }
            ++index;

            // The loop stops when the text is used up or count reaches maxLines.
            if(count != maxLines) {
               continue;
            }
         }

         String[] result = new String[count];

         for(index = 0; index < count; ++index) {
            result[index] = (String)lines.elementAt(index);
         }

         lines.removeAllElements();
         buffer.delete(0, buffer.length());
         System.gc();
         return result;
      }
   }

   /**
    * Up and down work only in paginated mode and stop at the bounds height and contentHeight; back
    * restores Game.state from previousState in either mode.
    */
   public final void scroll() {
      if(Game.getInstance().isUpPressed()) {
         if(!this.paginated) {
            return;
         }

         if(this.scrollOffset > this.height) {
            this.scrollOffset -= this.scrollStep;
            this.textY += this.scrollStep;
            return;
         }
      } else if(Game.getInstance().isDownPressed()) {
         if(!this.paginated) {
            return;
         }

         if(this.scrollOffset < this.contentHeight) {
            this.scrollOffset += this.scrollStep;
            this.textY -= this.scrollStep;
            return;
         }
      } else if(Game.isBackPressed()) {
         Game.state = (byte)Game.previousState;
         return;
      }

   }

   public final void paint(RenderContext rc, Graphics graphics) {
      graphics.setFont(this.font);
      graphics.setClip(this.originX, this.originY, this.width, this.height);
      GraphicsSingleton.getInstance(graphics);
      int lineIndex;
      if(this.paginated) {
         graphics.setColor(this.textColor);
         int startLine = this.firstVisibleLine();
         int lastLine = startLine + this.visibleLineCount() - 1;
         if(lastLine >= this.lines.length) {
            lastLine = this.lines.length;
         }

         for(lineIndex = startLine; lineIndex < lastLine; ++lineIndex) {
            // Positions follow textY, so scrolling moves them.
            GraphicsUtil.drawOutlinedString(graphics, this.lines[lineIndex], this.textX, this.textY + this.lineHeight * lineIndex, Graphics.TOP | Graphics.LEFT, 0, 16777215);
         }
      } else {
         graphics.setFont(this.font);
         graphics.setColor(this.textColor);

         // The range is bounded by both the window size and the last wrapped line.
         for(lineIndex = this.firstLine; lineIndex < this.firstLine + this.visibleLines && lineIndex <= this.lineCount - 1; ++lineIndex) {
            GraphicsUtil.drawOutlinedString(graphics, this.lines[lineIndex], this.textX, this.originY + (this.font.getHeight() + 2) * (lineIndex - this.firstLine), Graphics.TOP | Graphics.LEFT, 0, 16777215);
         }
      }

      graphics.setClip(this.originX, this.originY, this.width, this.height);
      if(this.contentHeight > this.height) {
         // The number of pixels scrolled so far, zero before any scrolling.
         int offset = -this.textY + this.originY;
         // Widens the clip so that the bar at x 220 is not cut off by the text rectangle.
         graphics.setClip(0, 0, 240, 320);
         drawScrollBar(graphics, 220, this.originY, this.height, this.contentHeight, this.height, offset);
      }

   }

   // Thumb size and position are proportional to the visible part of the content.
   private static void drawScrollBar(Graphics graphics, int x, int y, int trackHeight, int total, int visible, int offset) {
      // Long arithmetic keeps the products from overflowing int; with track 100, visible 100 and
      // total 200, the thumb is 50 high, and an offset of 40 puts it at 20 + 2 = 22.
      long thumbHeight = trackHeight * (long)visible / total;
      long thumbY = (long)offset * trackHeight / total + 2L;
      graphics.setColor(16777215);
      graphics.drawRect(x, y, 5, trackHeight);
      graphics.setClip(x + 1, y + 1, 4, trackHeight - 1);
      graphics.setColor(16711680);
      graphics.fillRect(x + 1, y + (int)thumbY, 4, (int)thumbHeight);
   }
}
