/*
 * Tracks the visible window over the map in map pixels and turns its corners into the tile range
 * that MapManager draws. reset sizes the window to the screen, and pan moves it while clamping it
 * inside MapSize.
 */
package com.solbelor.engine.map;

import com.solbelor.age.framework.display.ScreenMetrics;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.engine.map.tile.TilePlotter;
import com.solbelor.engine.map.tile.TileRange;

public final class MapViewport {
  /**
   * Copied once when the class loads, so later changes to marginX or marginY, such as setGridSize
   * setting marginY to 100, are not seen here.
   */
  public static final float initialX = MapManager.marginX;
  public static final float initialY = MapManager.marginY;

  public static float viewX;
  public static float viewY;
  public static float viewWidth;
  public static float viewHeight;

  private static TileRange[] viewRanges;

  private static TileRange rangeStart;
  private static TileRange rangeEnd;

  static {
    rangeStart = new TileRange();
    rangeEnd = new TileRange();
    viewRanges = new TileRange[2];
  }

  public static void reset() {
    // centerMap pans relative to the current view, so the view starts at the map's origin.
    viewX = 0;
    viewY = 0;

    viewWidth = ScreenMetrics.width;
    viewHeight = ScreenMetrics.height;
    GameHelper.centerMap();
  }

  public static void pan(float deltaX, float deltaY) {
    viewX += deltaX;
    if (viewX < 0) {
      viewX = 0;
    }
    // The upper clamp runs after the lower one, so a map narrower than the view leaves viewX
    // negative: width 800 and viewWidth 1080 give -280.
    if (viewX > MapSize.width - viewWidth) {
      viewX = MapSize.width - viewWidth;
    }

    viewY += deltaY;
    if (viewY < 0) {
      viewY = 0;
    }
    if (viewY > MapSize.height - viewHeight) {
      viewY = MapSize.height - viewHeight;
    }
  }

  // Tile range covered by the screen, taken from the corners of the view.
  public static TileRange[] getViewRanges() {
    // Each bound comes from a different corner; the returned array and both TileRange objects are
    // shared and overwritten by the next call.
    int startX = TilePlotter.screenToTileX(viewX, viewY);
    int startY = TilePlotter.screenToTileY(viewX + viewWidth, viewY);
    int endY = TilePlotter.screenToTileY(viewX, viewY + viewHeight);
    int endX = TilePlotter.screenToTileX(viewX + viewWidth, viewY + viewHeight);
    rangeStart.x = startX;
    rangeStart.y = startY;
    rangeEnd.x = endX;
    rangeEnd.y = endY;
    viewRanges[0] = rangeStart;
    viewRanges[1] = rangeEnd;
    return viewRanges;
  }
}
