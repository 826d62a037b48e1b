/*
 * Draws one bitmap from a frame array at x, y, chosen by frameIndex. Each onTap moves to the next
 * frame and wraps to the first, and reset goes back to it. update rescales every frame to the node
 * size, with scaleBitmapTo when looping is set and scaleBitmapCopy otherwise.
 */
package com.solbelor.age.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.solbelor.age.bitmap.BitmapUtil;

/**
 * 帧动画精灵结点，使用 Bitmap 数组
 */
public final class FrameAnimationSprite extends SpriteNode {
	protected boolean reverse = false;
	protected boolean looping = false;
	protected int frameIndex = 0;
	protected Bitmap[] frames;

	public FrameAnimationSprite(Bitmap[] frames) {
		// Position is fixed at 20, 370 and size comes from the first frame, so an empty array
		// throws.
		super(20.0f,370.0f,frames[0].getWidth(),frames[0].getHeight());
		this.frames = frames;
	}

	public FrameAnimationSprite(Bitmap[] frames, byte unused) {
		super((byte) 0);
		// A null first frame leaves frames unset and size at -1.
		if (frames[0] != null) {
			int width = frames[0].getWidth();
			int height = frames[0].getHeight();
			width(width);
			height(height);
			this.frames = frames;
		}
	}

	public final boolean isReverse() {
		return reverse;
	}

	public final void setReverse(boolean reverse) {
		this.reverse = reverse;
	}

	public final void setLooping(boolean looping) {
		this.looping = looping;
	}

	/**
	 * Back to the first frame.
	 */
	public final void reset() {
		frameIndex = 0;
	}

	public final void onDraw(Canvas canvas) {
		Bitmap frame = frames[frameIndex];
		canvas.drawBitmap(frame, x, y, paint);
	}

	public final void update() {
		for (int i = 0; i < frames.length; i++) {
			if (looping) {
				frames[i] = BitmapUtil.scaleBitmapTo(frames[i], width, height);
			} else {
				frames[i] = BitmapUtil.scaleBitmapCopy(frames[i], width, height);
			}
		}
	}

	public final void onTap() {
		frameIndex++;
		// With 3 frames the index runs 0, 1, 2, 0.
		if (frameIndex == frames.length)
			frameIndex = 0;
	}

	public final int getFrameIndex()
	{
		return frameIndex;
	}
}
