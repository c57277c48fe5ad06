/*
 * Plays frame-based sprite animations from the tables in a BinaryDataReader, where each frame is a
 * list of parts cut from source images and drawn with flip and rotation transforms. setAnimation
 * restarts playback of one animation. Each drawAnimation or drawAnimationFrames call then draws
 * the current frame and, unless told to hold, counts a tick. Once the step's duration is reached
 * it moves to the next step, and it wraps at the end. The two draw paths differ only in taking one
 * image or an array chosen per part.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteAnimator {

    public BinaryDataReader animData;

    public boolean        paused;

    /**
     * Slot 0 is the frame being shown, slot 1 the animation index, slot 2 the step within that
     * animation and slot 3 the ticks spent on the current step.
     */
    private int[]         playState  = new int[4];

    /**
     * While this is not -1, this frame is drawn and playback stops advancing; resetAnimation sets
     * it back to -1.
     */
    private int           forcedFrame  = -1;

    public boolean        finished;

    private int           loopStart  = playState[0];

    public SpriteAnimator(BinaryDataReader data) {
        animData = data;
    }

    /**
     * Both flip arguments passed down are false, so orientation comes only from each part's
     * modifier bits. finished is reassigned on each advancing call, so it is true only on the call
     * that wrapped.
     */
    public final void drawAnimation(Graphics g, Image img, int x, int y, boolean holdFrame, boolean mirrored) {
        if (!paused) drawFrameParts(g, img, x, y, forcedFrame != -1 ? forcedFrame : playState[0], false, false);
        if (!holdFrame && forcedFrame == -1) finished = advanceFrame();
    }

    public final void drawAnimationFrames(Graphics g, Image img[], int x, int y, boolean holdFrame, boolean mirrored) {
        if (!paused) drawFramePartsArray(g, img, x, y, forcedFrame != -1 ? forcedFrame : playState[0], false, false);
        if (!holdFrame && forcedFrame == -1) finished = advanceFrame();
    }

    /**
     * Each part is four shorts: modifier, rect id, x offset and y offset. The rect id selects a
     * five-short record in offsets whose entries 1 to 4 are source x, y, width and height.
     */
    private void drawFrameParts(Graphics g, Image img, int x, int y, int frame, boolean flipX, boolean flipY) {
        short parts[] = animData.frameIndices[frame];

        for (int p = 0; p < parts.length; p += 4) {
            int rectOffset = parts[p + 1] * 5;
            int modifier = parts[p] & 255;
            short spriteX = animData.offsets[rectOffset + 1];
            short spriteY = animData.offsets[rectOffset + 2];
            short spriteWidth = animData.offsets[rectOffset + 3];
            short spriteHeight = animData.offsets[rectOffset + 4];

            // Modifier bit 0 mirrors horizontally, bit 1 mirrors vertically and bit 2 rotates;
            // each flip is combined by XOR with the caller's flip.
            boolean flippedX = flipX ^ (modifier & 0x01) != 0;
            boolean flippedY = flipY ^ (modifier & 0x02) != 0;
            boolean rotate = (modifier & 0x04) != 0;

            int mappedOffsetX = flipX ? (x - parts[p + 2]) : (x + parts[p + 2]);
            int mappedOffsetY = flipY ? (y - parts[p + 3]) : (y + parts[p + 3]);

            int width = rotate ? spriteHeight : spriteWidth;
            int height = rotate ? spriteWidth : spriteHeight;

            // When rotated, width and height swap, and the anchor moves left by the drawn width if
            // the result is mirrored horizontally. E.g. a 10x20 region with only bit 2 set is
            // drawn 20 wide, starts 20 pixels left of its offset point and gets transform 5, which
            // is TRANS_ROT90 among the MIDP Sprite transform codes.
            int mappedScreenX = mappedOffsetX - (((flippedX ^ rotate) ? width : 0));
            int mappedScreenY = mappedOffsetY - (flippedY ? height : 0);

            int transformValue = 0;
            if (rotate) {
                transformValue = ((flippedX ? 0 : 1) + (flippedY ? 2 : 0)) + 4;
            }
            else {
                transformValue = (flippedX ? 2 : 0) + (flippedY ? 1 : 0);
            }
            g.drawRegion(img, spriteX, spriteY, spriteWidth, spriteHeight, transformValue, mappedScreenX, mappedScreenY, 0);
        }
    }

    /**
     * Places parts the same way as drawFrameParts, but entry 0 of each rect record picks which
     * image in imgs supplies the region.
     */
    private void drawFramePartsArray(Graphics g, Image imgs[], int x, int y, int frame, boolean flipX, boolean flipY) {
        short parts[] = animData.frameIndices[frame];

        for (int p = 0; p < parts.length; p += 4) {
            int rectOffset = parts[p + 1] * 5;
            int modifier = parts[p] & 255;
            short imageIndex = animData.offsets[rectOffset];
            short spriteX = animData.offsets[rectOffset + 1];
            short spriteY = animData.offsets[rectOffset + 2];
            short spriteWidth = animData.offsets[rectOffset + 3];
            short spriteHeight = animData.offsets[rectOffset + 4];

            boolean flippedX = flipX ^ (modifier & 0x01) != 0;
            boolean flippedY = flipY ^ (modifier & 0x02) != 0;
            boolean rotate = (modifier & 0x04) != 0;

            int mappedOffsetX = flipX ? (x - parts[p + 2]) : (x + parts[p + 2]);
            int mappedOffsetY = flipY ? (y - parts[p + 3]) : (y + parts[p + 3]);

            int width = rotate ? spriteHeight : spriteWidth;
            int height = rotate ? spriteWidth : spriteHeight;

            int mappedScreenX = mappedOffsetX - (((flippedX ^ rotate) ? width : 0));
            int mappedScreenY = mappedOffsetY - (flippedY ? height : 0);

            int transformValue = 0;
            if (rotate) {
                transformValue = ((flippedX ? 0 : 1) + (flippedY ? 2 : 0)) + 4;
            }
            else {
                transformValue = (flippedX ? 2 : 0) + (flippedY ? 1 : 0);
            }
            g.drawRegion(imgs[imageIndex], spriteX, spriteY, spriteWidth, spriteHeight, transformValue, mappedScreenX, mappedScreenY, 0);
        }
    }

    public final int getAnimation() {
        return playState[1];
    }

    public final int getFrame() {
        return playState[0];

    }

    public final void setAnimation(int anim) {
        resetAnimation(anim, -1, true);
    }

    /**
     * With reset true the animation restarts even if it is already playing; with false the call
     * does nothing when anim matches the current one. The step is zeroed before lookupFrame, so
     * the first frame shown is the one for step 0.
     */
    private void resetAnimation(int anim, int loopFrom, boolean reset) {
        if (reset | anim != playState[1]) {
            playState[1] = anim;
            playState[3] = 0;
            playState[2] = 0;
            playState[0] = lookupFrame(playState[1], playState[2]);
            finished = false;
            forcedFrame = -1;
            loopStart = loopFrom;
        }
    }

    /**
     * frameData rows hold (frame, duration) pairs, so step << 1 picks the frame entry, and & 255
     * reads it as a value from 0 to 255.
     */
    private int lookupFrame(int anim, int step) {
        return animData.frameData[anim][step << 1] & 255;
    }

    /**
     * Example: a step with duration 3 returns false on the first two ticks and moves on at the
     * third. Moving past the last step, as given by frameCounts, jumps back to loopStart or to
     * step 0 and returns true.
     */
    private boolean advanceFrame() {
        boolean looped = false;
        playState[3]++;
        if (playState[3] < animData.frameData[playState[1]][(playState[2] << 1) + 1]) return false;

        playState[2]++;
        if (playState[2] > animData.frameCounts[playState[1]] - 1) {
            playState[2] = loopStart != -1 ? loopStart : 0;
            looped = true;
        }
        playState[0] = lookupFrame(playState[1], playState[2]);
        playState[3] = 0;
        return looped;
    }

}
