/*
 * Draws an image region at an anchor by turning the anchor into a top-left offset through the
 * inherited anchorOffset and then calling Graphics.drawRegion with TOP|LEFT.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Region 渲染器：使用 Graphics.drawRegion 按锚点与变换绘制图像区域。
 */
public final class RegionRenderer extends RenderContext {

    private RegionRenderer(Graphics graphics) {
        super(graphics);
    }

    public static RegionRenderer create(Graphics graphics) {
        return new RegionRenderer(graphics);
    }

    public final void drawRegion(Image source, int srcX, int srcY, int width, int height,
                             int transform, int x, int y, int anchor) {
        // 高 16 位为 x 偏移，低 16 位为 y 偏移
        int packed = anchorOffset(anchor, transform, width, height);
        // Subtracting the packed offsets moves the point to the region's top-left corner, so the
        // caller's anchor is honoured while Graphics itself always gets TOP|LEFT.
        graphics.drawRegion(
                source,
                srcX, srcY, width, height,
                transform,
                x - ((short) (packed >> 16) & 0xffff), y - (short) (packed & 0xffff),
                Graphics.TOP | Graphics.LEFT
        );
    }
}
