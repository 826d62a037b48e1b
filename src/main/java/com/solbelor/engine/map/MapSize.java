/*
 * Holds the map's pixel size: tile count times tile size plus a margin on each side, e.g. 64 * 10
 * + 200 = 840 wide.
 */
package com.solbelor.engine.map;

public final class MapSize {
  public static float width;
  public static float height;

  public static void setSizeForGrid(int gridSize) {
    width = MapManager.tileWidth * gridSize + MapManager.marginX * 2;
    height = MapManager.tileHeight * gridSize + MapManager.marginY * 2;
  }

  public static void scale(float scale) {
    width *= scale;
    height *= scale;
  }
}
