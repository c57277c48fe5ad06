/*
 * Turns device key events into a bit mask of held game keys and queues a snapshot of that mask on
 * every press and release. keyState is the live mask, shared as a static, and keyQueue holds
 * snapshots from queueTail up to queueHead. paint gets a RenderContext from the subclass's
 * prepareFrame and passes it to render.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public abstract class InputCanvas extends Canvas {

    public static int leftSoftKeyCode = -1;
    public static int rightSoftKeyCode = -1;
    public static int keyState;
    public static boolean softKeysMode;

    // Ring buffer of key-state snapshots
    public static int queueSize = 32;
    public static int[] keyQueue = new int[queueSize];
    public static int queueHead;
    public static int queueTail;

    public InputCanvas() {
        softKeysMode = true;
    }

    public void paint(Graphics gfx) {
        RenderContext rc = prepareFrame(gfx);
        render(rc, gfx);
    }

    public abstract void render(RenderContext rc, Graphics gfx);
    public abstract RenderContext prepareFrame(Graphics gfx);

    /**
     * One slot always stays empty so that a full queue differs from an empty one: with 32 slots at
     * most 31 snapshots wait, and when full the new snapshot is dropped with false, which both
     * callers ignore.
     */
    private static boolean enqueueKey(int key) {
        if ((queueHead + 1) % queueSize == queueTail) {
            return false;
        }
        keyQueue[queueHead] = key;
        queueHead = (queueHead + 1) % queueSize;
        return true;
    }

    public void keyPressed(int keyCode) {
        int mapped = keyToMask(keyCode);
        // keyState keeps every bit still held, so if left maps to 1 and up to 4, pressing left
        // then up queues 1 and then 5.
        keyState |= mapped;
        enqueueKey(keyState);
    }

    public void keyReleased(int keyCode) {
        int mapped = keyToMask(keyCode);
        // Clears only this key's bits; if two keys share a mask, releasing either one clears it
        // for both.
        keyState &= ~mapped;
        enqueueKey(keyState);
    }

    // Maps a device key code to the game's key bit mask
    private int keyToMask(int keyCode) {
        int result = 0;
        // getGameAction can throw for a code with no mapping, and any exception just leaves result
        // at 0.
        try {
            switch (getGameAction(keyCode)) {
                case Canvas.UP:
                    result = 4;
                    break;
                case Canvas.LEFT:
                    result = 1;
                    break;
                case Canvas.RIGHT:
                    result = 2;
                    break;
                case Canvas.DOWN:
                    result = 8;
                    break;
                default:
                    break;
            }
        } catch (Exception ignored) {
        }

        int abs = Math.abs(keyCode);
        // Absolute code 20 always returns 16, as does 5 when no game action matched; every other
        // code goes through the tables below, each of which replaces result only on a hit.
        if ((result != 0 || abs != 5) && abs != 20) {
            if (softKeysMode) {
                switch (abs) {
                    case 50: result = 256; break;
                    case 52: result = 512; break;
                    case 53: result = 128; break;
                    case 54: result = 1024; break;
                    case 56: result = 2048; break;
                    default: break;
                }
            } else {
                switch (abs) {
                    case 50: result = 4; break;
                    case 52: result = 1; break;
                    case 53: result = 16; break;
                    case 54: result = 2; break;
                    case 56: result = 8; break;
                    default: break;
                }
            }

            // While leftSoftKeyCode is -1, codes 6 and 22 give 32; once it is set, only that code
            // does, and the right side works the same way with 7, 21 and 64.
            if (leftSoftKeyCode == -1 && (abs == 6 || abs == 22)) {
                result = 32;
            } else if (abs == leftSoftKeyCode) {
                result = 32;
            } else if (rightSoftKeyCode == -1 && (abs == 7 || abs == 21)) {
                result = 64;
            } else if (abs == rightSoftKeyCode) {
                result = 64;
            } else {
                switch (abs) {
                    case 35: result = 1048576; break;
                    case 42: result = 524288; break;
                    case 48: result = 65536; break;
                    case 49: result = 4096; break;
                    case 51: result = 8192; break;
                    case 55: result = 16384; break;
                    case 57: result = 32768; break;
                    default: break;
                }
            }
            return result;
        }

        return 16;
    }
}
