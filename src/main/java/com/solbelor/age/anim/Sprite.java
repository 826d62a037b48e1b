package com.solbelor.age.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class Sprite {
	protected Bitmap[] bitmaps;
	protected int posX, posY;
	protected int[] frameOffsets;
	private long startTime;
	private long lifetime;

	/**
	 * Creates a sprite
	 * 
	 * @param posX
	 *            the x position of the sprite
	 * @param posY
	 *            the y position of the sprite
	 * @param bitmaps
	 *            the bitmaps to draw for several frames
	 * @param lifetime
	 *            the time in milliseconds until the sprite expires
	 */
	public Sprite(int posX, int posY, Bitmap[] bitmaps, long lifetime) {
		this.posX = posX;
		this.posY = posY;
		this.bitmaps = bitmaps;
		this.lifetime = lifetime;

		// A null bitmaps array is allowed. draw then paints nothing.
		if (bitmaps != null) {
			frameOffsets = new int[bitmaps.length];

			// The bitmaps are laid out side by side, and each x offset is the sum of the widths
			// before it. For example, widths 10, 12 and 8 give offsets 0, 10 and 22.
			int offset = 0;
			for (int c = 0; c < bitmaps.length; c++) {
				frameOffsets[c] = offset;
				offset += bitmaps[c].getWidth();
			}
		}
		// isExpired measures from construction, so lifetime counts the sprite's whole life in
		// milliseconds.
		startTime = System.currentTimeMillis();
	}

	/**
	 * The sprite can expire (i.e. indicate that it should be removed) after a
	 * given time (= lifetime).
	 * 
	 * @return an indication if the sprite has expired
	 */
	public final boolean isExpired() {
		return System.currentTimeMillis() - startTime >= lifetime;
	}

	/**
	 * Draws the sprite
	 * 
	 * @param canvas
	 *            the canvas
	 */
	public final void draw(Canvas canvas) {
		if (bitmaps != null) {
			for (int c = 0; c < bitmaps.length; c++) {
				canvas.drawBitmap(bitmaps[c], posX + frameOffsets[c], posY, null);
			}
		}
	}

	/**
	 * Moves the sprite
	 * 
	 * @param y
	 *            the number of pixels to move the sprite
	 */
	public final void moveY(int y) {
		posY += y;
	}
}
