package unnamed;

import javax.microedition.lcdui.Image;

public final class AnimSprite extends AnimPlayer {

    public int posX;
    public int posY;
    public int posZ;
    public int velX;
    public int velY;
    public int velZ;
    public boolean hidden2;
    public boolean flipped;
    public short frameCount;
    /**
     * Shared by all sprites, these hold the pre-move position of whichever sprite updated last.
     */
    public static int prevX;
    public static int prevY;
    public static int prevZ;

    public AnimSprite() {
        this.velY = 0;
    }

    public final void setAction(int action, boolean resetFrame, boolean flag) {
        this.frameCount = 0;
        super.setAction(action, resetFrame, flag);
    }

    /**
     * pos grows by vel, then x, y and frameIndex grow by the old pos, so vel acts as acceleration.
     * posX 0 with velX 2 adds 0, 2, 4 to x.
     */
    public final void update() {
        this.frameCount = (short) (this.frameCount + 1);
        prevX = this.posX;
        prevY = this.posY;
        prevZ = this.posZ;
        this.posX += this.velX;
        this.posY += this.velY;
        this.posZ += this.velZ;
        this.x += prevX;
        this.y += prevY;
        this.frameIndex += prevZ;
        super.update();
    }

    /**
     * The last id names the animation. A missing image returns false and keeps the old images.
     */
    public final boolean loadImages(int[] ids) {
        Image[] images = new Image[ids.length - 1];
        for (int i = 0; i < images.length; i++) {
            images[i] = (Image) ImageBank.getImage(ids[i]);
            if (images[i] == null) {
                return false;
            }
        }
        this.images = images;
        this.animation = (Animation) ImageBank.getImage(ids[ids.length - 1]);
        return true;
    }

    public final void draw(RenderContext context) {
        if (this.hidden2) {
            return;
        }
        // Coordinates are 22.10 fixed point
        draw(context, this.x >> 10, (this.y >> 10) + (this.frameIndex >> 10), this.flipped, false);
    }

    public final void setX(int value) {
        // For example, 5 becomes 5120.
        this.x = value << 10;
    }

    public final void setY(int value) {
        this.y = value << 10;
    }
}
