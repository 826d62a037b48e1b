/*
 * Holds a touch point and maps Android down, up and move actions to the codes
 * SpriteNode.dispatchTouch switches on: 2, 1 and 3.
 */
package com.solbelor.age.sprite;

/**
 * 触屏事件
 */
public final class TouchEvent {
	/**
	 * 按下
	 */
	public static final int ACTION_DOWN = android.view.MotionEvent.ACTION_DOWN;
	/**
	 * 抬起
	 */
	public static final int ACTION_UP = android.view.MotionEvent.ACTION_UP;
	/**
	 * 拖动
	 */
	public static final int ACTION_MOVE = android.view.MotionEvent.ACTION_MOVE;
	private int x;
	private int y;
	private int action;

	public TouchEvent(int action, int x, int y) {
		switch (action) {
		case ACTION_DOWN:
			action = 2; // 按下
			break;
		case ACTION_UP:
			action = 1; // 抬起
			break;
		case ACTION_MOVE:
			action = 3; // 滑动
			break;
		// Other actions keep their raw MotionEvent value.
		default:
			break;
		}
		this.x = x;
		this.y = y;
		// The action parameter was reassigned above, so the field holds the mapped code.
		this.action = action;
	}

	public final int getX() {
		return x;
	}
	public final int getY() {
		return y;
	}
	public final int getAction() {
		return action;
	}

}
