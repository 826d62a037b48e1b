/*
 * Base state for every map object, held mostly in public fields that other code reads and writes
 * directly. The only behaviour is the positioning chain: setTilePosition stores the anchor tile,
 * converts it to map pixels with TilePlotter and passes the result to setPosition, which calls
 * updatePosition. Subclasses override updatePosition and draw, which do nothing here.
 */
package com.solbelor.engine.map.objects.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.solbelor.age.anim.Animator;
import com.solbelor.engine.map.tile.TilePlotter;

/**
 * An object on the map grid. It covers size x size tiles from its anchor tile (tileX, tileY), and
 * is drawn from image, or from animator when image is null, with the top-left of the image at
 * (posX, posY) in map pixels.
 */
public abstract class MapObject {
  /** Anchor tile. */
  public int tileX;
  public int tileY;
  /** Footprint in tiles along each side. */
  public int size;
  /** Top-left of the image in map pixels; set by updatePosition. */
  public float posX;
  public float posY;
  public int width;
  public int height;
  public RectF bounds;
  /** Draw order; MapManager.sortObjects sets it to tileX + tileY + size. */
  public int depth;
  public boolean dragging;
  public boolean placeable;

  public Bitmap image;
  public Animator animator;
  /** Image variant: 0 or 1 for the two sides of a rotatable building. */
  public int direction;

  public String uuid;
  /** Category of the building, 1 to 5. */
  public int type;
  /** Row of the building in its category's table. */
  public int typeIndex;

  /** 0 while being built, 1 normal, 3 highlighted, 4 pressed. */
  public int mode;
  public int state = 0;
  /** True for a building that has a second side. */
  public boolean rotatable;
  public boolean dimmed;
  public boolean highlighted;
  public int built;
  public int status;

  public String name;
  public int nameKey;
  public int description;
  public int requiredLevel;
  public int upgradeLevel;
  public int sellValue;
  public int gemPrice;
  public int goldPrice;
  public int xpReward;
  public int buildTime;
  public int customValue;
  public int defaultValue;
  public int bonus;

  /**
   * Empty here, so an object that does not override it draws nothing.
   */
  public void draw(Canvas canvas, float viewX, float viewY) {
  }

  /**
   * Places the object from the map point of its anchor tile.
   */
  public void updatePosition(float anchorX, float anchorY) {
  }

  /**
   * setPosition only forwards to updatePosition, so overriding updatePosition is enough to move an
   * object.
   */
  public void setPosition(float anchorX, float anchorY) {
    updatePosition(anchorX, anchorY);
  }

  public void setTilePosition(int tileX, int tileY) {
    this.tileX = tileX;
    this.tileY = tileY;
    // Example: tile (2, 1) gives centerX + halfTileWidth and marginY + 3 * halfTileHeight, which
    // is the pixel point of that tile.
    setPosition(TilePlotter.tileToScreenX(tileX, tileY), TilePlotter.tileToScreenY(tileX, tileY));
  }
}
