/*
 * Static drawing and math helpers for the game screens: image loading, random integers and
 * in-place shuffling, a 1024-entry integer sine lookup, outlined and word-wrapped text,
 * sprite-strip frames, translucent fills, and several framed box and panel styles. The static
 * initializer fills the sine table once, before any lookup can run. drawWrappedText keeps its
 * split lines in shared static fields between calls and re-splits only when the text changes.
 * Helpers that set a color leave that color on the Graphics when they return.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GraphicsUtil {
    /**
     * One generator is shared by randomInt and shuffle.
     */
    private static Random random = new Random();
    /**
     * Holds 1024 entries for one full turn. Indices 0 to 255 rise from 0 to 4095, and lookupSine
     * masks every index into 0..1023.
     */
    private static short[] sineTable;
    static {
        initSineTable();
        String[] titles = {"/Sound/0.mid", "/Sound/1.mid"};
    }

    /**
     * lastText is the text that was last split, and lines holds its result. lineCount is the
     * number of rows still allowed while a split runs.
     */
    private static String lastText;
    private static String[] lines;
    private static int lineCount;
    /**
     * Scratch list, emptied at the start of each re-split.
     */
    private static Vector lineBuffer = new Vector();

    private GraphicsUtil() {}

    /**
     * Load an image from the classpath, or return null on failure.
     */
    public static Image loadImage(String path) {
        try {
            // Any exception, including a missing resource, ends in null, so callers must check the
            // result.
            return Image.createImage(path);
        } catch (Exception ex) {
            System.out.println("Image " + path + "cannot be found!");
            return null;
        }
    }

    public static int randomInt(int min, int max) {
        // The unsigned shift makes the value non-negative, so the result lies in min..max
        // inclusive; max must not be below min. Example: randomInt(2, 5) gives that value % 4 + 2.
        return (random.nextInt() >>> 1) % (max + 1 - min) + min;
    }

    /**
     * The shifted angle wraps through the mask, and the entry is then shifted right by scale.
     * Example: angle 64 with shift 2 gives index 256, entry 4095, and scale 4 returns 255. Angle
     * 768 with shift 0 gives -4095; negative entries round toward minus infinity under the shift.
     */
    public static int lookupSine(int angle, int shift, int scale) { return sineTable[(angle << shift) & 1023] >> scale; }

    /**
     * Only the first quarter is listed; the loops below derive the other three quarters from it,
     * so they must run after these assignments.
     */
    private static void initSineTable() {
        sineTable = new short[1024];
        sineTable[0] = 0;
        sineTable[1] = 25;
        sineTable[2] = 50;
        sineTable[3] = 75;
        sineTable[4] = 100;
        sineTable[5] = 125;
        sineTable[6] = 150;
        sineTable[7] = 175;
        sineTable[8] = 200;
        sineTable[9] = 226;
        sineTable[10] = 251;
        sineTable[11] = 276;
        sineTable[12] = 301;
        sineTable[13] = 326;
        sineTable[14] = 351;
        sineTable[15] = 376;
        sineTable[16] = 401;
        sineTable[17] = 426;
        sineTable[18] = 451;
        sineTable[19] = 476;
        sineTable[20] = 501;
        sineTable[21] = 526;
        sineTable[22] = 551;
        sineTable[23] = 576;
        sineTable[24] = 601;
        sineTable[25] = 625;
        sineTable[26] = 650;
        sineTable[27] = 675;
        sineTable[28] = 700;
        sineTable[29] = 725;
        sineTable[30] = 749;
        sineTable[31] = 774;
        sineTable[32] = 799;
        sineTable[33] = 823;
        sineTable[34] = 848;
        sineTable[35] = 872;
        sineTable[36] = 897;
        sineTable[37] = 921;
        sineTable[38] = 946;
        sineTable[39] = 970;
        sineTable[40] = 995;
        sineTable[41] = 1019;
        sineTable[42] = 1043;
        sineTable[43] = 1068;
        sineTable[44] = 1092;
        sineTable[45] = 1116;
        sineTable[46] = 1140;
        sineTable[47] = 1164;
        sineTable[48] = 1189;
        sineTable[49] = 1213;
        sineTable[50] = 1237;
        sineTable[51] = 1260;
        sineTable[52] = 1284;
        sineTable[53] = 1308;
        sineTable[54] = 1332;
        sineTable[55] = 1356;
        sineTable[56] = 1379;
        sineTable[57] = 1403;
        sineTable[58] = 1427;
        sineTable[59] = 1450;
        sineTable[60] = 1474;
        sineTable[61] = 1497;
        sineTable[62] = 1520;
        sineTable[63] = 1544;
        sineTable[64] = 1567;
        sineTable[65] = 1590;
        sineTable[66] = 1613;
        sineTable[67] = 1636;
        sineTable[68] = 1659;
        sineTable[69] = 1682;
        sineTable[70] = 1705;
        sineTable[71] = 1728;
        sineTable[72] = 1751;
        sineTable[73] = 1773;
        sineTable[74] = 1796;
        sineTable[75] = 1819;
        sineTable[76] = 1841;
        sineTable[77] = 1864;
        sineTable[78] = 1886;
        sineTable[79] = 1908;
        sineTable[80] = 1930;
        sineTable[81] = 1952;
        sineTable[82] = 1975;
        sineTable[83] = 1997;
        sineTable[84] = 2018;
        sineTable[85] = 2040;
        sineTable[86] = 2062;
        sineTable[87] = 2084;
        sineTable[88] = 2105;
        sineTable[89] = 2127;
        sineTable[90] = 2148;
        sineTable[91] = 2170;
        sineTable[92] = 2191;
        sineTable[93] = 2212;
        sineTable[94] = 2233;
        sineTable[95] = 2254;
        sineTable[96] = 2275;
        sineTable[97] = 2296;
        sineTable[98] = 2317;
        sineTable[99] = 2337;
        sineTable[100] = 2358;
        sineTable[101] = 2379;
        sineTable[102] = 2399;
        sineTable[103] = 2419;
        sineTable[104] = 2439;
        sineTable[105] = 2460;
        sineTable[106] = 2480;
        sineTable[107] = 2500;
        sineTable[108] = 2519;
        sineTable[109] = 2539;
        sineTable[110] = 2559;
        sineTable[111] = 2578;
        sineTable[112] = 2598;
        sineTable[113] = 2617;
        sineTable[114] = 2637;
        sineTable[115] = 2656;
        sineTable[116] = 2675;
        sineTable[117] = 2694;
        sineTable[118] = 2713;
        sineTable[119] = 2732;
        sineTable[120] = 2750;
        sineTable[121] = 2769;
        sineTable[122] = 2787;
        sineTable[123] = 2806;
        sineTable[124] = 2824;
        sineTable[125] = 2842;
        sineTable[126] = 2860;
        sineTable[127] = 2878;
        sineTable[128] = 2896;
        sineTable[129] = 2914;
        sineTable[130] = 2931;
        sineTable[131] = 2949;
        sineTable[132] = 2966;
        sineTable[133] = 2983;
        sineTable[134] = 3000;
        sineTable[135] = 3018;
        sineTable[136] = 3034;
        sineTable[137] = 3051;
        sineTable[138] = 3068;
        sineTable[139] = 3085;
        sineTable[140] = 3101;
        sineTable[141] = 3117;
        sineTable[142] = 3134;
        sineTable[143] = 3150;
        sineTable[144] = 3166;
        sineTable[145] = 3182;
        sineTable[146] = 3197;
        sineTable[147] = 3213;
        sineTable[148] = 3229;
        sineTable[149] = 3244;
        sineTable[150] = 3259;
        sineTable[151] = 3274;
        sineTable[152] = 3289;
        sineTable[153] = 3304;
        sineTable[154] = 3319;
        sineTable[155] = 3334;
        sineTable[156] = 3348;
        sineTable[157] = 3363;
        sineTable[158] = 3377;
        sineTable[159] = 3391;
        sineTable[160] = 3405;
        sineTable[161] = 3419;
        sineTable[162] = 3433;
        sineTable[163] = 3447;
        sineTable[164] = 3460;
        sineTable[165] = 3473;
        sineTable[166] = 3487;
        sineTable[167] = 3500;
        sineTable[168] = 3513;
        sineTable[169] = 3526;
        sineTable[170] = 3538;
        sineTable[171] = 3551;
        sineTable[172] = 3563;
        sineTable[173] = 3576;
        sineTable[174] = 3588;
        sineTable[175] = 3600;
        sineTable[176] = 3612;
        sineTable[177] = 3624;
        sineTable[178] = 3635;
        sineTable[179] = 3647;
        sineTable[180] = 3658;
        sineTable[181] = 3669;
        sineTable[182] = 3680;
        sineTable[183] = 3691;
        sineTable[184] = 3702;
        sineTable[185] = 3713;
        sineTable[186] = 3723;
        sineTable[187] = 3734;
        sineTable[188] = 3744;
        sineTable[189] = 3754;
        sineTable[190] = 3764;
        sineTable[191] = 3774;
        sineTable[192] = 3784;
        sineTable[193] = 3793;
        sineTable[194] = 3803;
        sineTable[195] = 3812;
        sineTable[196] = 3821;
        sineTable[197] = 3830;
        sineTable[198] = 3839;
        sineTable[199] = 3848;
        sineTable[200] = 3856;
        sineTable[201] = 3864;
        sineTable[202] = 3873;
        sineTable[203] = 3881;
        sineTable[204] = 3889;
        sineTable[205] = 3897;
        sineTable[206] = 3904;
        sineTable[207] = 3912;
        sineTable[208] = 3919;
        sineTable[209] = 3926;
        sineTable[210] = 3933;
        sineTable[211] = 3940;
        sineTable[212] = 3947;
        sineTable[213] = 3954;
        sineTable[214] = 3960;
        sineTable[215] = 3967;
        sineTable[216] = 3973;
        sineTable[217] = 3979;
        sineTable[218] = 3985;
        sineTable[219] = 3990;
        sineTable[220] = 3996;
        sineTable[221] = 4001;
        sineTable[222] = 4007;
        sineTable[223] = 4012;
        sineTable[224] = 4017;
        sineTable[225] = 4022;
        sineTable[226] = 4026;
        sineTable[227] = 4031;
        sineTable[228] = 4035;
        sineTable[229] = 4039;
        sineTable[230] = 4043;
        sineTable[231] = 4047;
        sineTable[232] = 4051;
        sineTable[233] = 4055;
        sineTable[234] = 4058;
        sineTable[235] = 4062;
        sineTable[236] = 4065;
        sineTable[237] = 4068;
        sineTable[238] = 4071;
        sineTable[239] = 4073;
        sineTable[240] = 4076;
        sineTable[241] = 4078;
        sineTable[242] = 4080;
        sineTable[243] = 4082;
        sineTable[244] = 4084;
        sineTable[245] = 4086;
        sineTable[246] = 4088;
        sineTable[247] = 4089;
        sineTable[248] = 4091;
        sineTable[249] = 4092;
        sineTable[250] = 4093;
        sineTable[251] = 4094;
        sineTable[252] = 4094;
        sineTable[253] = 4095;
        sineTable[254] = 4095;
        sineTable[255] = 4095;
        // The second quarter mirrors the first: entry 256 copies 255 and entry 511 copies 0, so
        // the values fall back to 0.
        for (int i = 256; i < 512; ++i) sineTable[i] = sineTable[511 - i];
        // The second half is the negated first half. For example, entry 768 equals -entry 256,
        // which is -4095.
        for (int j = 512; j < 1024; ++j) sineTable[j] = (short) -sineTable[j - 512];
    }

    // Draw outlined strings.
    public static void drawOutlinedString(Graphics g, String text, int x, int y, int anchor, int borderColor, int textColor) {
        // Eight copies in the border color at the one-pixel neighbours form the outline. The text
        // is drawn last so it sits on top of them.
        g.setColor(borderColor);
        g.drawString(text, x, y - 1, anchor);
        g.drawString(text, x - 1, y - 1, anchor);
        g.drawString(text, x - 1, y, anchor);
        g.drawString(text, x - 1, y + 1, anchor);
        g.drawString(text, x, y + 1, anchor);
        g.drawString(text, x + 1, y + 1, anchor);
        g.drawString(text, x + 1, y, anchor);
        g.drawString(text, x + 1, y - 1, anchor);
        g.setColor(textColor);
        g.drawString(text, x, y, anchor);
    }

    // Draw a specific frame in a sprite strip image, optionally mirrored.
    private static void drawSpriteFrameFlipped(RenderContext rc, Graphics g, int x, int y, int anchor, Image img, int frame, int columnsOrRows, int vertical, boolean mirror) {
        int w, h;
        // columnsOrRows must be positive. A horizontal strip (vertical 0) splits the width into
        // frames: a 120-wide image with 4 frames gives 30-pixel frames, and frame 2 starts at
        // source x 60. Any other value of vertical splits the height the same way.
        if (vertical == 0) { w = img.getWidth() / columnsOrRows; h = img.getHeight(); }
        else               { w = img.getWidth(); h = img.getHeight() / columnsOrRows; }
        // Only the RIGHT and BOTTOM anchor bits are turned into a top-left position; other bits
        // are drawn as top-left.
        if ((anchor & Graphics.RIGHT) != 0) x -= w;
        if ((anchor & Graphics.BOTTOM) != 0) y -= h;

        // Transform 2 is passed when mirrored and 0 otherwise, and the position always goes with
        // anchor TOP|LEFT.
        if (vertical == 0) rc.drawRegion(img, frame * w, 0, w, h, mirror ? 2 : 0, x, y, Graphics.TOP | Graphics.LEFT);
        else               rc.drawRegion(img, 0, frame * h, w, h, mirror ? 2 : 0, x, y, Graphics.TOP | Graphics.LEFT);
        // Afterwards the clip of g is set to the full 240 by 320 area, whatever clip g had before.
        g.setClip(0, 0, 240, 320);
    }

    /**
     * Unmirrored form of drawSpriteFrameFlipped.
     */
    public static void drawSpriteFrame(RenderContext rc, Graphics g, int x, int y, int anchor, Image img, int frame, int columnsOrRows, int vertical) {
        drawSpriteFrameFlipped(rc, g, x, y, anchor, img, frame, columnsOrRows, vertical, false);
    }

    // Draws text wrapped to the given width; '^' and '\n' force a line break.
    public static void drawWrappedText(Graphics g, String text, int x, int y, int maxWidth, int maxHeight, int lineColor, int lineSpacing) {
        // Split the text into lines only when it changed since the last call.
        if (lastText == null || !lastText.equals(text)) {
            // The cache key is the text alone. A repeat call with the same text but a different
            // width, height or font reuses the earlier lines. text must not be null.
            lastText = text;
            lineBuffer.removeAllElements();
            String line = "";
            // Sets how many rows fit. Example: maxHeight 100, lineSpacing 2 and font height 16
            // give 102 / 18 = 5 rows. If the result is 0 or less, no lines are produced.
            lineCount = (maxHeight + lineSpacing) / (g.getFont().getHeight() + lineSpacing);

            for (int i = 0; i < text.length() && lineCount > 0; ++i) {
                line += text.substring(i, i + 1);
                // A line ends at a break character, at the last character, or once its width
                // exceeds maxWidth less one wide character. The character that crossed the limit
                // stays on the line just closed. Width is measured with
                // CardGameResources.defaultFont, while row height comes from g's current font.
                if (text.charAt(i) == '^'
                    || text.charAt(i) == '\n'
                    || CardGameResources.defaultFont.stringWidth(line) > maxWidth - CardGameResources.defaultFont.charWidth('\u5b89')
                    || i == text.length() - 1) {

                    // A '^' or '\n' is dropped from the stored line, so two breaks in a row store
                    // an empty line.
                    if (text.charAt(i) == '\n' || text.charAt(i) == '^') line = line.substring(0, line.length() - 1);
                    lineBuffer.addElement(line);
                    line = "";
                    --lineCount;
                    // When the row budget runs out, the remaining text is dropped rather than
                    // drawn past maxHeight.
                    if (lineCount == 0) break;
                }
            }

            lines = new String[lineBuffer.size()];
            for (int i = 0; i < lines.length; ++i) {
                lines[i] = (String) lineBuffer.elementAt(i);
            }
        }

        g.setColor(lineColor);
        // Empty text leaves lines with no entries, so nothing is drawn. Row i is placed at y + i *
        // (font height + lineSpacing).
        for (int i = 0; i < lines.length; ++i) {
            g.drawString(lines[i], x, y + i * (g.getFont().getHeight() + lineSpacing), Graphics.TOP | Graphics.LEFT);
        }
    }

    // Shuffle the array in place.
    public static void shuffle(int[] arr) {
        // The values are copied into a Vector, then removed one at a time at a random index and
        // written back from the front. An empty array is left as it is.
        Vector vector = new Vector();
        for (int i = 0; i < arr.length; ++i) vector.addElement(new Integer(arr[i]));
        for (int i = 0; vector.size() > 0; ) {
            int n = randomInt(0, vector.size() - 1);
            arr[i++] = ((Integer) vector.elementAt(n)).intValue();
            vector.removeElementAt(n);
        }
    }

    // Fill the rectangle with the specified ARGB value.
    public static final void fillRectArgb(Graphics g, int left, int top, int right, int bottom, int argb) {
        // The rectangle is left + right by top + bottom: right and bottom act as width and height.
        // A width or height of zero or less draws nothing.
        if (right <= 0 || bottom <= 0) return;
        // With full alpha the colour is drawn through fillRect, and setColor ignores the alpha
        // byte. With alpha 0 neither branch runs, so nothing is drawn.
        if ((argb & 0xFF000000) == 0xFF000000) {
            g.setColor(argb);
            g.fillRect(left, top, right, bottom);
        } else if ((argb & 0xFF000000) != 0) {
            int[] rgb = new int[right * bottom];
            rgb[0] = argb;
            // The pixel buffer is filled by doubling the copied prefix. For 10 pixels the copies
            // are 1 to 2, 2 to 4, 4 to 8, then only 2 because 8 + 8 would overflow, which reaches
            // 10.
            for (int i = 1; i < rgb.length; i += i) {
                int length = i;
                if (i + length > rgb.length) length = rgb.length - i;
                System.arraycopy(rgb, 0, rgb, i, length);
            }
            // processAlpha true blends the partly transparent pixels over what is already drawn.
            g.drawRGB(rgb, 0, right, left, top, right, bottom, true);
        }
    }

    // Draw a rounded rectangle panel.
    private static void drawRoundedBox(Graphics g, int x, int y, int w, int h, int radius,
                                       int borderColor, int fillColor, int inset) {
        // The border color fills the whole rounded shape, and the fill color then covers all but
        // an inset-wide rim. Example: w 100 with inset 2 gives a 96-wide fill at x + 2.
        g.setColor(borderColor);
        g.fillRoundRect(x, y, w, h, radius, radius);
        g.setColor(fillColor);
        g.fillRoundRect(x + inset, y + inset, w - (inset << 1), h - (inset << 1), radius, radius);
    }

    /**
     * Draws a box outline whose interior is split into two colored parts;
     * the left part is {@code leftWidth} pixels wide.
     */
    public static void drawTwoToneBox(Graphics g, int x, int y, int w, int h, int leftWidth,
                                      int borderColor, int color, int btnColor) {
        g.setColor(borderColor);
        // Each edge stops one pixel short of the corners, so the four corner pixels stay
        // unpainted. The outline spans x to x + w and y to y + h.
        g.drawLine(x + 1, y, x + w - 1, y);
        g.drawLine(x + 1, y + h, x + w - 1, y + h);
        g.drawLine(x, y + 1, x, y + h - 1);
        g.drawLine(x + w, y + 1, x + w, y + h - 1);

        // The interior is w-1 pixels wide, with leftWidth for the left part and w-leftWidth-1 for
        // the right, both h-1 tall.
        g.setColor(color);
        g.fillRect(x + 1, y + 1, leftWidth, h - 1);
        g.setColor(btnColor);
        g.fillRect(x + 1 + leftWidth, y + 1, w - leftWidth - 1, h - 1);
    }

    // Round rectangle w/ border.
    public static void drawRoundBorderBox(Graphics g, int x, int y, int w, int h, int radius,
                                          int borderColor, int fillColor, int inset) {
        drawRoundedBox(g, x, y, w, h, radius, borderColor, fillColor, inset);

        // The black outline uses w - 1 and h - 1 because drawRoundRect covers one pixel more than
        // its size, which keeps the outline over the filled area.
        g.setColor(0);
        g.drawRoundRect(x, y, w - 1, h - 1, radius, radius);
    }

    /**
     * Draws a framed box with a pointer image on its bottom edge;
     * {@code pointer} selects the pointer position (0 left, 1 middle, 2 right).
     */
    public static void drawDialogFrame(RenderContext rc, Graphics g, int x, int y, int w, int h, int pointer) {
        int outerColor = 0xFC625A;
        // The pale interior is filled first. The 3-pixel edge bands, which stop 2 pixels from each
        // corner, and the 3x3 squares set 1 pixel in, then draw over it. Together they leave the
        // outermost corner pixels unpainted, which gives clipped corners.
        g.setColor(0xFFFFEF);
        g.fillRect(x + 2, y + 2, w - 4, h - 4);
        
        g.setColor(outerColor);
        g.fillRect(x + 2, y, w - 4, 3);
        g.fillRect(x + 2, y + h - 3, w - 4, 3);
        g.fillRect(x, y + 2, 3, h - 4);
        g.fillRect(x + w - 3, y + 2, 3, h - 4);
        g.fillRect(x + 1, y + 1, 3, 3);
        g.fillRect(x + w - 4, y + 1, 3, 3);
        g.fillRect(x + 1, y + h - 4, 3, 3);
        g.fillRect(x + w - 4, y + h - 4, 3, 3);

        // The pointer overlaps the bottom band by 3 pixels, and values of pointer other than 0 to 2
        // draw no pointer. Cases 0 and 1 use transform 2 with anchor TOP|LEFT; case 2 uses transform 0
        // with anchor TOP|RIGHT.
        Image arrow = (Image) ImageBank.getImage(83);
        switch (pointer) {
        case 0: // 左端
            rc.drawRegion(arrow, 0, 0, arrow.getWidth(), arrow.getHeight(), 2, x + 25, y + h - 3, Graphics.TOP | Graphics.LEFT); break;
        case 1: // 中间
            // The middle pointer starts 3 pixels right of the box centre. With w 100 its left edge
            // is at x + 53.
            rc.drawRegion(arrow, 0, 0, arrow.getWidth(), arrow.getHeight(), 2, x + 3 + (w >> 1), y + h - 3, Graphics.TOP | Graphics.LEFT); break;
        case 2: // 右端
            rc.drawRegion(arrow, 0, 0, arrow.getWidth(), arrow.getHeight(), 0, x - 25 + w, y + h - 3, Graphics.TOP | Graphics.RIGHT);
        }
    }

    /**
     * Draws a panel with a double outline; a selected panel is drawn
     * 2 pixels larger on each side in brighter colors.
     */
    public static void drawPanel(RenderContext rc, Graphics g, int x, int y, int w, int h, boolean isSelected) {
        // Both states share the same dark border color and differ only in the two inner colors.
        int borderColor, outerColor, innerColor;
        if (isSelected) {
            borderColor = 0x74350D;
            outerColor = 0xF59805;
            innerColor = 0xFFFB4C;
            // Example: x 10 and w 50 become x 8 and w 54, so the selected panel grows 2 pixels on
            // every side.
            x -= 2; y -= 2; w += 4; h += 4;
        } else {
            borderColor = 0x74350D;
            outerColor = 0xCE5239;
            innerColor = 0xF9A447;
        }

        g.setColor(innerColor);
        // The fill is 5 pixels shorter and 4 narrower than the panel, so the outline bands cover
        // its edges.
        g.fillRect(x + 2, y + 2, w - 4, h - 5);

        g.setColor(borderColor);
        drawFrameOutline(g, x, y, w, h);

        // This ring is drawn after the border ring and set 1 pixel in, so it covers all of the
        // border color except the outermost pixel. Swapping the order would hide this ring.
        g.setColor(outerColor);
        drawFrameOutline(g, x + 1, y + 1, w - 2, h - 2);
    }

    /**
     * Draws 3-pixel bands on the four edges, each stopping 2 pixels from the corners, and a 3x3
     * square 1 pixel inside each corner. The result is a 3-pixel frame with the extreme corner
     * pixels left unpainted.
     */
    private static void drawFrameOutline(Graphics g, int x, int y, int w, int h) {
        g.fillRect(x + 2, y, w - 4, 3);
        g.fillRect(x + 2, y + h - 3, w - 4, 3);
        g.fillRect(x, y + 2, 3, h - 4);
        g.fillRect(x + w - 3, y + 2, 3, h - 4);
        g.fillRect(x + 1, y + 1, 3, 3);
        g.fillRect(x + w - 4, y + 1, 3, 3);
        g.fillRect(x + 1, y + h - 4, 3, 3);
        g.fillRect(x + w - 4, y + h - 4, 3, 3);
    }
}
