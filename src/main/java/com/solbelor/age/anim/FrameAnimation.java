/*
 * Mutable per-frame record: the constructor sets remaining equal to delay, so a frame built with
 * delay 3 starts with 3 draws left.
 */
package com.solbelor.age.anim;

import android.graphics.Bitmap;

/**
 * One frame of an animation: its bitmap and how many ticks it is shown.
 */
public final class FrameAnimation {
	public Bitmap bitmap;
	public int delay;
	/**
	 * Draws left while this frame waits in BaseSprite's pending list; starts at delay.
	 */
	public int remaining;

	public FrameAnimation(Bitmap bitmap, int delay) {
		this.bitmap = bitmap;
		this.delay = delay;
		this.remaining = delay;
	}
}
