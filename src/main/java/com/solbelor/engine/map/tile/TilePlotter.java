/*
 * Static conversions for the isometric grid that read MapManager's centre, margin and half-tile
 * sizes on every call, so they follow any change to those values.
 */
package com.solbelor.engine.map.tile;

import com.solbelor.engine.map.MapManager;

/**
 * Converts between tile coordinates and map pixels. A tile's map point is the top-left corner of
 * the bounding box of its diamond: tile (0, 0) starts at (centerX, marginY), and each step in x
 * moves half a tile right and down, each step in y half a tile left and down.
 */
public final class TilePlotter {
  public static float tileToScreenX(int tileX, int tileY) {
    return MapManager.centerX + (tileX - tileY) * MapManager.halfTileWidth;
  }

  public static float tileToScreenY(int tileX, int tileY) {
    return MapManager.marginY + (tileX + tileY) * MapManager.halfTileHeight;
  }

  /**
   * The tile whose diamond holds the point. Points left of or above the map give negative tiles.
   */
  public static int screenToTileX(float x, float y) {
    // u and v are measured from the top corner of tile (0, 0) in half-tile units, so a tile's top
    // corner has u = tileX - tileY and v = tileX + tileY; (u + v) / 2 undoes that to give tileX.
    float u = (x - MapManager.centerX - MapManager.halfTileWidth) / MapManager.halfTileWidth;
    float v = (y - MapManager.marginY) / MapManager.halfTileHeight;
    // Math.floor rather than a cast makes points just left of or above tile 0 round to -1 instead
    // of 0.
    return (int) Math.floor((u + v) / 2f);
  }

  public static int screenToTileY(float x, float y) {
    float u = (x - MapManager.centerX - MapManager.halfTileWidth) / MapManager.halfTileWidth;
    float v = (y - MapManager.marginY) / MapManager.halfTileHeight;
    return (int) Math.floor((v - u) / 2f);
  }
}
