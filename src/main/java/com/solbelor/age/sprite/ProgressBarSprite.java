/*
 * Draws a background bitmap at x, y and, over it, the left part of a foreground bitmap that is
 * progress/total of the node width. setProgress only stores the values and sets dirty, and onDraw
 * rebuilds the rects on the next draw. Size comes from the foreground.
 */
package com.solbelor.age.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.solbelor.age.bitmap.BitmapUtil;

public final class ProgressBarSprite extends SpriteNode {

	private int total;
	private int progress;
	private Rect srcRect = new Rect();
	private RectF dstRect = new RectF();
	/**
	 * 进度条背景图片
	 */
	protected Bitmap background = null;
	/**
	 * 进度条前景图片
	 */
	protected Bitmap foreground = null;
	private boolean dirty = false;
	protected boolean frozen = false;

	public ProgressBarSprite(Bitmap background, Bitmap foreground) {
		super();
		if (foreground != null) {
			int w = foreground.getWidth();
			int h = foreground.getHeight();
			width(w);
			height(h);
			this.drawChildren = false;
			// Both fields are still null here, so the arguments are always taken.
			if (this.background == null) {
				this.background = background;
			}
			if (this.foreground == null) {
				this.foreground = foreground;
			}
		}
	}

	public final void setProgress(int total, int progress) {
		this.total = total;
		this.progress = progress;
		dirty = true;
	}

	public final void onDraw(Canvas canvas) {
		if (dirty) {
			float percentage = (float) progress / (float) total;
			// Example: total 200, progress 50 and width 120 give 0.25 * 120 = 30 px; ratios above
			// 1 are capped at the full width.
			int clipWidth = (int) ((percentage > 1.0f ? 1.0f : percentage) * width);
			srcRect.set(0, 0, clipWidth, height);
			dstRect.set(x, y, x + clipWidth, y + height);
			dirty = false;
		}

		// Before any setProgress the rects are empty, so only the background shows.
		BitmapUtil.drawBitmap(canvas, background, x, y, null);
		BitmapUtil.drawBitmap(canvas, foreground, srcRect, dstRect, null);
	}

	public final void update() {
		if (!frozen) {
			background = BitmapUtil.scaleBitmapCopy(background, width, height);
			foreground = BitmapUtil.scaleBitmapCopy(foreground, width, height);
		}
	}

	public final void onTap() {
	}

}
