package com.solbelor.age.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.solbelor.age.bitmap.BitmapUtil;

public final class CachedImageSprite extends SpriteNode {
	protected String cacheKey;
	protected Bitmap image2 = null;
	protected boolean recycleOnScale = false;
	protected boolean cacheEnabled = false;
	protected boolean disabled = false;
	protected boolean pressed = false;

	/**
	 * Fixed y of 375 and size 92x78. setImage(null) leaves image2 null but still turns off child
	 * drawing.
	 */
	public CachedImageSprite(float x) {
		super(x, 375.0F, 92, 78);
		setImage((Bitmap) null);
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
	 * A null bitmap never clears an existing image2.
	 */
	private void setImage(Bitmap bitmap) {
		drawChildren = false;
		if (bitmap != null) {
			this.image2 = bitmap;
		}
	}

	public final void onDraw(Canvas canvas) {
		if(pressed)
		{
			BitmapUtil.drawBitmap(canvas, image2, null, bounds, paint);
		}else
		{
			BitmapUtil.drawBitmap(canvas, image2, x, y, paint);
		}
	}

	/**
	 * While cacheKey is cached, scaling is skipped. The cache stores and restores image2.
	 */
	public final void update() {
		if (!disabled) {
			// 已缓存时不再放缩
			if (!cacheEnabled || !SceneManager.cache.containsKey(cacheKey)) {
				if (recycleOnScale) {
					image2 = BitmapUtil.scaleBitmapTo(image2, width, height);
				} else {
					image2 = BitmapUtil.scaleBitmapCopy(image2, width, height);
				}
			}
			if (cacheEnabled) {
				if (SceneManager.cache.containsKey(cacheKey)) {
					image2 = ((Bitmap) SceneManager.cache.get(cacheKey));
				} else {
					SceneManager.cache.put(cacheKey, image2);
				}
			}
		}
	}

	public final void onTap() {
	}
}
