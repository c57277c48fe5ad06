package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of the region renderers: holds the frame's Graphics and turns an anchor into the offset of
 * the drawn region's top-left corner.
 */
public abstract class RenderContext {

    public Graphics graphics;

    protected RenderContext(Graphics graphics) {
        this.graphics = graphics;
    }

    public abstract void drawRegion(Image source, int srcX, int srcY, int width, int height,
                                    int transform, int x, int y, int anchor);

    /**
     * Returns the x offset in the high 16 bits and the y offset in the low 16 bits. Transforms 4
     * to 7 turn the region a quarter, so its drawn width and height swap.
     */
    protected static int anchorOffset(int anchor, int transform, int width, int height) {
        if (transform >= 4) {
            int swap = width;
            width = height;
            height = swap;
        }
        int dx = 0;
        int dy = 0;
        if ((anchor & Graphics.HCENTER) != 0) dx = width >> 1;
        else if ((anchor & Graphics.RIGHT) != 0) dx = width;
        if ((anchor & Graphics.VCENTER) != 0) dy = height >> 1;
        else if ((anchor & Graphics.BOTTOM) != 0) dy = height;
        return (dx << 16) | (dy & 0xffff);
    }
}
