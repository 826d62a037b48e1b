/*
 * An immutable floor tile that keeps its map point and bitmap; draw subtracts the view origin from
 * that point and places the bitmap through BitmapUtil.
 */
package com.solbelor.engine.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.solbelor.age.bitmap.BitmapUtil;

/**
 * One floor tile, drawn at its map point less the view origin.
 */
public final class MapTile {
  private final float x;
  private final float y;
  private final Bitmap image;

  public MapTile(float x, float y, Bitmap image) {
    this.x = x;
    this.y = y;
    this.image = image;
  }

  public void draw(Canvas canvas, float originX, float originY) {
    BitmapUtil.drawBitmap(canvas, image, x - originX, y - originY, null);
  }
}
