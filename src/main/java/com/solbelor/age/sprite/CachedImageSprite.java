package com.solbelor.age.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.solbelor.age.bitmap.BitmapUtil;

public final class CachedImageSprite extends SpriteNode {
	protected String cacheKey;
	protected Bitmap bitmap = null;
	protected boolean recycleOnScale = false;
	protected boolean cacheEnabled = false;
	protected boolean disabled = false;
	protected boolean fillBounds = false;

	/**
	 * Fixed y of 375 and size 92x78. setImage(null) leaves bitmap null but still turns off child
	 * drawing.
	 */
	public CachedImageSprite(float x) {
		super(x, 375.0F, 92, 78);
		setImage(null);
		paint.setAntiAlias(true);
	}

	/**
	 * Goes through SpriteNode(), so position is 0,0. A null bitmap leaves the size at 0.
	 */
	public CachedImageSprite(Bitmap bitmap) {
		if (bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			width(width);
			height(height);
			setImage(bitmap);
		}
		paint.setAntiAlias(true);
	}

	public CachedImageSprite(Bitmap bitmap, float x, float y) {
		super(x, y, bitmap.getWidth(), bitmap.getHeight());
		setImage(bitmap);
		paint.setAntiAlias(true);
	}

	/**
	 * A null bitmap never clears an existing bitmap.
	 */
	private void setImage(Bitmap bitmap) {
		drawChildren = false;
		if (bitmap != null) {
			this.bitmap = bitmap;
		}
	}

	public final void onDraw(Canvas canvas) {
		if(fillBounds)
		{
			BitmapUtil.drawBitmap(canvas, bitmap, null, bounds, paint);
		}else
		{
			BitmapUtil.drawBitmap(canvas, bitmap, x, y, paint);
		}
	}

	/**
	 * While cacheKey is cached, scaling is skipped. The cache stores and restores bitmap.
	 */
	public final void update() {
		if (!disabled) {
			// 已缓存时不再放缩
			if (!cacheEnabled || !SceneManager.cache.containsKey(cacheKey)) {
				if (recycleOnScale) {
					bitmap = BitmapUtil.scaleBitmapTo(bitmap, width, height);
				} else {
					bitmap = BitmapUtil.scaleBitmapCopy(bitmap, width, height);
				}
			}
			if (cacheEnabled) {
				if (SceneManager.cache.containsKey(cacheKey)) {
					bitmap = (Bitmap) SceneManager.cache.get(cacheKey);
				} else {
					SceneManager.cache.put(cacheKey, bitmap);
				}
			}
		}
	}

	public final void onTap() {
	}
}
