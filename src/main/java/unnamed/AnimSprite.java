/*
 * Moves a sprite in 22.10 fixed point with a speed and an acceleration on each axis, then lets the
 * AnimPlayer base advance the animation in update. loadImages fills the base class's images and
 * animation from ImageBank, and draw places the sprite at x, with z added to y, unless it is
 * hidden.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class AnimSprite extends AnimPlayer {

    public int speedX;
    public int speedY;
    public int speedZ;
    public int accelX;
    public int accelY;
    public int accelZ;
    public boolean spriteHidden;
    public boolean flipped;
    /**
     * Counts update calls since the last setAction; being a short, it wraps negative after 32767.
     */
    public short frameCount;
    /**
     * Shared by all sprites, these hold the speeds from before the last sprite's move.
     */
    public static int prevSpeedX;
    public static int prevSpeedY;
    public static int prevSpeedZ;

    public AnimSprite() {
        this.accelY = 0;
    }

    public final void setAction(int action, boolean resetFrame, boolean repeat) {
        this.frameCount = 0;
        super.setAction(action, resetFrame, repeat);
    }

    /**
     * speed grows by accel, then x, y and z grow by the old speed. speedX 0 with accelX 2 adds 0, 2,
     * 4 to x.
     */
    public final void update() {
        this.frameCount = (short) (this.frameCount + 1);
        prevSpeedX = this.speedX;
        prevSpeedY = this.speedY;
        prevSpeedZ = this.speedZ;
        this.speedX += this.accelX;
        this.speedY += this.accelY;
        this.speedZ += this.accelZ;
        this.x += prevSpeedX;
        this.y += prevSpeedY;
        this.z += prevSpeedZ;
        super.update();
    }

    /**
     * All ids but the last are images and the last is the animation, so {3, 4, 9} loads images 3
     * and 4 and animation 9; a missing image returns false before either field changes, and an
     * empty array fails on the negative array size.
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
        if (this.spriteHidden) {
            return;
        }
        // Coordinates are 22.10 fixed point
        draw(context, this.x >> 10, (this.y >> 10) + (this.z >> 10), this.flipped, false);
    }

    /**
     * Takes whole pixels, so setX(3) stores 3072.
     */
    public final void setX(int value) {
        this.x = value << 10;
    }

    public final void setY(int value) {
        this.y = value << 10;
    }
}
