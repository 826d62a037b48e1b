package com.solbelor.age.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.solbelor.age.bitmap.BitmapUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class defines properties of an animation like looping, how often to show
 * each frame, the animation mode. Various methods are provided to change the
 * current state of an animation (showing the next frames etc.).
 * 
 */
public final class Animator {
	/**
	 * The field default is 1, but the public no-argument constructor raises it to 2. The char
	 * constructor keeps 1.
	 */
	protected int frameRepeat = 1; // number of times to show each frame
	protected int frameCount = 0; // number of frames
	protected Animation2 animation;
	protected boolean loop = true;

	/**
	 * 动画中帧的索引顺序
	 */
	protected ArrayList frameIndices = new ArrayList();

	// We just store which frame of the animation we are in, in frameIndices.
	// The actual drawing is then performed by the array "frames" in class
	// Animation2.
	private int currentFrame = 0;

	/**
	 * 创建一个单帧的动画,也就(不)是一张图片
	 */
	public Animator(char c) {
		// Constructs an animation with a single frame.
		loop = false;
	}

	/**
	 * Constructs an Animator with a frame repeat of 2. An animation must be
	 * assigned before drawing.
	 */
	public Animator() {
		this((byte) 0);
		this.frameRepeat = 2;
	}

	/**
	 * Does nothing. Field defaults apply.
	 */
	private Animator(byte b) {
	}

	/**
	 * 将动画进行绘制
	 * <br>
	 * 每渲染一帧,就向下个动画帧移动一步,直到到了动画的最后一帧,则由给定参数
	 * {@link #loop}来操作下一步的动画.<br>
	 * currentFrame表示动画的第current帧,如果是多画面交替,则frameIndices的大小大于current.<br>
	 * 通过currentFrame与frameIndex的数组来取得画面
	 * 
	 * @param c
	 *            the canvas to draw on.
	 * @param x
	 *            the x position of the canvas
	 * @param y
	 *            the y position of the canvas
	 * @param paint
	 *            the paint to draw with
	 */
	public final void draw(Canvas c, float x, float y, Paint paint) {
		if (animation == null)
			return;
		if (animation.frames == null || animation.frames.size() == 0)
			return;

		// setAnimation must have run first. If frameIndices is empty (for example, all delays are
		// 0), this lookup fails. Indices beyond the frame list are skipped without drawing.
		int frameIndex = ((Integer) frameIndices.get(currentFrame)).intValue();
		Bitmap b;
		if (frameIndex <= animation.frames.size() - 1) {
			b = ((FrameAnimation) animation.frames.get(frameIndex)).bitmap;
			BitmapUtil.drawBitmap(c, b, x, y,paint);
		}
		// Only a looping animator advances. With loop false, every draw repeats the first entry.
		if (loop == true)
			nextFrame();

	}

	/**
	 * Sets the index to the next frame of the animation depending on animation
	 * mode. This is the core part of this class!
	 */
	public final void nextFrame() {
		// currentFrame counts entries of frameIndices, not frames. A frame with delay 3 and
		// frameRepeat 2 occupies 6 calls.
		++currentFrame;

		// If we are at the end of the animation sequence, react properly!
		if (currentFrame == frameCount) {

			animation.notifyFinished();

			// Modes 1 and 3 restart at 0, and mode 2 holds the last entry. Any other mode leaves
			// currentFrame at frameCount, and later calls keep counting past it.
			switch (this.animation.mode) {
			case 1:
				// Simply start the animation sequence from the beginning.
				currentFrame = 0;
				break;
			case 2:
				// Make sure further calls to nextFrame() don't have any effect
				// and keep us at the last frame.
				currentFrame = frameCount - 1;
				break;
			case 3:
				// Start the animation sequence from the beginning.
				currentFrame = 0;
				break;
			}
		}
	}

	/**
	 * 由该动画的给定的具体的动画,建立一个该动画的辅助引用 add identifiers to frame number
	 * into frames list according to their frameRepeat
	 * 
	 * @param animation
	 *            the animation to show
	 */
	public final void setAnimation(Animation2 animation) {
		// Indices are appended to any existing ones, and currentFrame is not reset.
		this.animation = animation;

		int index = 0;
		// for every frame of the animation, add its index to frameIndices
		// delay * frameRepeat times.
		Iterator i = animation.frames.iterator();
		while (i.hasNext()) {
			FrameAnimation f = (FrameAnimation) i.next();
			// For example, delays {1, 2} with frameRepeat 2 give {0, 0, 1, 1, 1, 1}. A delay of 0
			// leaves that frame out entirely.
			int repeat = f.delay * this.frameRepeat;
			for (int j = 0; j < repeat; ++j)
				frameIndices.add(new Integer(index));
			++index;
		}

		frameCount = frameIndices.size();
	}

	/**
	 * Returns the width of the animation
	 * 
	 * @return the width of the animation
	 */
	public final int getWidth() {
		return animation.width;
	}

	/**
	 * Returns the height of the animation
	 * 
	 * @return the height of the animation
	 */
	public final int getHeight() {
		return animation.height;
	}

	public final Bitmap getFirstBitmap()
	{
		// Fails if the animation has no frames.
		return ((FrameAnimation)animation.frames.get(0)).bitmap;
	}
}
