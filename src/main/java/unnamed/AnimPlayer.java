/*
 * Plays one character or effect on top of a shared Animation by keeping its own four-int playback
 * state. setAction picks a sequence and rewinds it, update steps it through Animation.advance, and
 * draw hands the chosen frame and this player's images to Animation.draw.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * 帧播放对象：使用一个状态数组实现
 * 持有 Animation 数据与当前状态 [当前帧, 当前动作, 帧序号, 计数器]。
 */
public class AnimPlayer {
	/** 播放状态 [当前帧, 当前动作, 帧序号, 计数器] */
	private int[] state=new int[4];
	private boolean hidden;
	public boolean finished;
	public int x;
	public int y;
	public int forcedFrame=-1; // -1 表示不强制指定帧
	public int z;
	public Animation animation;
	public Image[] images;
	private boolean pendingReset; // 避免调用 setAction 后下次 update 立即推进帧
	private boolean loop = true; // 是否循环播放
	public AnimPlayer() {

	}
	/**
	 * 设置动作/动作索引。
	 */
	public void setAction(int action,boolean cover, boolean repeat) {
		// A change of action, or cover set to true, rewinds position and tick count to 0 and shows
		// the sequence's first frame; calling it again with the same action and cover false keeps
		// playback running.
		if ( cover | action != this.state[1]) {
			this.state[1] = action;
			this.state[2]= this.state[3]=0;
			this.state[0]= animation.getFrame(state[1], state[2]);
			this.finished = false;
			this.forcedFrame=-1;
			this.loop = repeat;
			this.pendingReset = true; // 跳过本次update
		}
	}

	/**
	 * 更新动画帧。
	 */
	public void update() {
		if (pendingReset) {
			pendingReset = false;
			return;
		}
		// finished stays true on every later step of a non-looping sequence held on its last
		// frame.
		this.finished = this.animation.advance(this.state, this.loop);
	}
	/**
	 * 绘制当前动作帧。
	 */
	public final void draw(RenderContext ctx, int screenX, int screenY, boolean mirrorX, boolean mirrorY) {
		if (hidden)
			return;
		// A forcedFrame other than -1 overrides the sequence without disturbing its state.
		int frameToDraw = (forcedFrame != -1) ? forcedFrame
				: state[0];
		this.drawFrame(ctx,screenX,screenY,frameToDraw,mirrorX, mirrorY);
	}

	public final void drawFrame(RenderContext ctx, int screenX, int screenY, int frame, boolean mirrorX, boolean mirrorY) {
		if (hidden)
			return;
		animation.draw(ctx,this.images, screenX, screenY, frame,mirrorX,mirrorY);
	}
	/** 获取当前动作索引 */
	public final int getAction() {
		return state[1];
	}
	/**
	 * 判断两个矩形范围是否相交。
	 */
	public static boolean intersects(int x1, int y1, int w1, int h1, int x2,
			int y2, int w2, int h2) {
		// Edges are inclusive, so rectangles that only touch count as intersecting: x1=0, w1=10
		// and x2=10 gives true.
		if (y2 + h2 >= y1 && y2 <= y1 + h1 && x2 + w2 >= x1 && x2 <= x1 + w1) {
			return true;
		}
		return false;
	}
}
