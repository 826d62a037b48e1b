/*
 * A two-image button. onDraw shows the pressed bitmap while state is STATE_PRESSED, which
 * dispatchTouch sets on a press inside bounds, and the normal bitmap otherwise, including during a
 * drag. Size comes from the normal bitmap. update rescales both bitmaps to the node size unless
 * skipScale is set.
 */
package com.solbelor.age.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.solbelor.age.bitmap.BitmapUtil;

/**
 * 图片切换按钮：有两张图片，按下去时是另外的一张。
 */
public final class ToggleSprite extends SpriteNode {
	protected Bitmap normalBitmap;
	protected Bitmap pressedBitmap;
	protected boolean paused = false;
	/**
	 * @see SpriteNode#scale(float, float)
	 */
	protected boolean recycleOnScale = false;
	/**
	 * @see SpriteNode#scale(float, float)
	 */
	protected boolean skipScale = false;
	/**
	 * 按边界矩形绘制图片
	 */
	protected boolean fillBounds = false;

	public ToggleSprite(float x, float y, Bitmap normalBitmap,
			Bitmap pressedBitmap) {
		// The normal bitmap must not be null here; the other constructor allows it.
		super(x, y, normalBitmap.getWidth(), normalBitmap.getHeight());
		setBitmaps(normalBitmap, pressedBitmap);
	}

	public ToggleSprite(Bitmap normalBitmap, Bitmap pressedBitmap) {
		super((byte) 0);
		// A null normal bitmap leaves both bitmaps unset and size at -1.
		if (normalBitmap != null) {
			int width = normalBitmap.getWidth();
			int height = normalBitmap.getHeight();
			width(width);
			height(height);
			setBitmaps(normalBitmap, pressedBitmap);
		}
	}

	private void setBitmaps(Bitmap normalBitmap, Bitmap pressedBitmap) {
		this.normalBitmap = normalBitmap;
		this.pressedBitmap = pressedBitmap;
	}

	/**
	 * With fillBounds the bitmap is stretched into bounds; otherwise it is drawn at x, y at its
	 * own size.
	 */
	public final void onDraw(Canvas canvas) {
		if (fillBounds) {
			if (state == STATE_PRESSED) {
				BitmapUtil.drawBitmap(canvas, pressedBitmap, null, bounds, paint);
			} else {
				BitmapUtil.drawBitmap(canvas, normalBitmap, null, bounds, paint);
			}
		} else {
			if (state == STATE_PRESSED) {
				BitmapUtil.drawBitmap(canvas, pressedBitmap, x,
						y, paint);
			} else {
				BitmapUtil.drawBitmap(canvas, normalBitmap, x, y, paint);
			}
		}
	}

	public final void update() {
		if (!skipScale) {
			// recycleOnScale picks scaleBitmapTo over scaleBitmapCopy for both bitmaps.
			if (recycleOnScale) {
				normalBitmap = BitmapUtil.scaleBitmapTo(normalBitmap, width, height);
				pressedBitmap = BitmapUtil.scaleBitmapTo(pressedBitmap, width,
						height);
				// Requests garbage collection after both bitmaps are replaced; the runtime may
				// ignore the request.
				System.gc();
				System.gc();
			} else {
				normalBitmap = BitmapUtil.scaleBitmapCopy(normalBitmap, width, height);
				pressedBitmap = BitmapUtil.scaleBitmapCopy(pressedBitmap, width,
						height);
			}
		}
	}

	public final void onTap() {
	}
}
