/*
 * Draws the inherited image stretched into bounds when fillBounds is set, or else at x, y at its
 * own size. update rescales the image to the node size unless caching is on and cacheKey is
 * already in SceneManager.cache. It then either stores the result under cacheKey or replaces the
 * image with the cached bitmap.
 */
package com.solbelor.age.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.solbelor.age.bitmap.BitmapUtil;

/**
 * 精灵结点
 */
public class ImageSprite extends SpriteNode {
	protected Rect sourceRect = null;
	protected boolean recycleOnScale = false;
	protected boolean cacheEnabled = false;
	protected boolean disabled = false;
	protected boolean fillBounds = false;
	protected String cacheKey;

	public ImageSprite() {
		super((byte) 0);
	}

	public ImageSprite(float x, float y) {
		super(x, y, 0, 0);
		// With no image, update skips scaling and only runs the cache step.
		image = null;
	}

	public ImageSprite(Bitmap bitmap) {
		super((byte) 0);
		if (bitmap != null) {
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			width(w);
			height(h);
			image = bitmap;
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		if(fillBounds)
		{
			BitmapUtil.drawBitmap(canvas, image, null, bounds, paint);
		}else
		{
			BitmapUtil.drawBitmap(canvas, image, x, y, paint);
		}
	}
	
	@Override
	public void update() {
		if (!disabled ) {
			// 已缓存时不再放缩
			if ((!cacheEnabled || !SceneManager.cache.containsKey(cacheKey))
					&& image != null) {
				if (recycleOnScale) {
					image = BitmapUtil.scaleBitmapTo(image, width, height);
				} else {
					image = BitmapUtil.scaleBitmapCopy(image, width, height);
				}
			}
			if (cacheEnabled) {
				// The first sprite with a key stores its scaled image, and later ones reuse it.
				if (SceneManager.cache.containsKey(cacheKey)) {
					image = (Bitmap) SceneManager.cache.get(cacheKey);
				} else {
					SceneManager.cache.put(cacheKey, image);
				}
			}
		}
	}

	public void onTap() {
	}
	
}
