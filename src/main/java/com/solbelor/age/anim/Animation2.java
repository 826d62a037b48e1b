package com.solbelor.age.anim;

import com.solbelor.age.anim.listener.AnimationListener;

import java.util.ArrayList;

/**
 * Represents an animation with multiple frames. Abstraction of a single
 * animation where an animation is a linear sequence of frames.
 * 
 */
public final class Animation2 {
	/**
	 * Holds FrameAnimation objects. Animator looks them up by the indices it builds in
	 * setAnimation.
	 */
	public ArrayList frames = new ArrayList(); // frames
	public int frameIndex = 0;
	public int tick = 0;

	// animation mode, see Animator#nextFrame()
	public int mode;

	public int width;
	public int height;

	private AnimationListener listener; // listener

	/**
	 * frames needs at least one element with a bitmap. width and height come from the first frame
	 * only.
	 */
	public Animation2(FrameAnimation[] frames, int mode, AnimationListener listener) {
		this.addFrames(frames);
		this.mode = mode;
		this.listener = listener;
		this.frameIndex = 0;
		this.tick = 0;
		this.width = frames[0].bitmap.getWidth();
		this.height = frames[0].bitmap.getHeight();
	}

	/**
	 * 以一维数组的形式添加动画帧
	 * @param newFrames
	 */
	private void addFrames(FrameAnimation[] newFrames) {
		for (FrameAnimation e : newFrames) {
			this.frames.add(e);
		}
	}

	/**
	 * 当执行到最后一帧之后调用
	 */
	public final void notifyFinished() {
	}
}
