/*
 * Plain mutable holder for an active flag and three integers.
 */
package unnamed;

/**
 * 帧状态存储区。
 */
public final class FrameState {
    public boolean active; // 是否活动中
    public int value;
    public int limit;
    public int timer;
}
