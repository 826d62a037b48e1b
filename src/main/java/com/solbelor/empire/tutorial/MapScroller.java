/*
 * Animates the tutorial pointer image by bobbing it between minY and maxY. Each setupStage call
 * picks the mode, anchor position and bounds. update, run each frame, steps y by 2 pixels (and x
 * by 1 in the diagonal modes) and turns around at a bound, while draw paints the bitmap chosen by
 * mode and subMode. Images anchored on a map tile are drawn offset by the caller's x2 and y2 so
 * they follow the scrolled map, and the rest sit at fixed scaled screen positions. All state is
 * static and shared by these methods.
 */
package com.solbelor.empire.tutorial;

import android.graphics.Canvas;

import com.solbelor.age.bitmap.BitmapUtil;
import com.solbelor.age.framework.display.ScreenMetrics;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.tile.TilePlotter;

public final class MapScroller {

    /**
     * True while y grows toward maxY. The movement methods flip it at each bound.
     */
    public static boolean ascending = true;

    /* moving constrains */
    private static float minY = 0;
    private static float maxY = 0;

    /* draw pos */
    private static float x = 0;
    private static float y = 0;

    /* mode switch */
    public static int mode = 1;

    /* sub mode used in mode 5 */
    public static int subMode = 100;

    /* initial default position */
    public static int[] startTile = new int[] {
            6, 6
    };
    /**
     * Tile that sub-mode 101 points at. startTile serves stage 1 and defaultTile stage 2.
     */
    public static int[] altTile = new int[] {
            8, 6
    };
    public static int[] defaultTile = new int[] {
            6, 0
    };

    /**
     * x2 and y2 are subtracted only for the tile-anchored cases. Mode 6, or any unmatched mode or
     * sub-mode, draws nothing.
     */
    public static void draw(Canvas canvas, float x2, float y2) {

        switch (mode) {
            case 1:
                BitmapUtil.drawBitmap(canvas, ImageCache.tutorial1, x - x2, y - y2, null);
                break;
            case 2:
                BitmapUtil.drawBitmap(canvas, ImageCache.tutorial1, x - x2, y - y2, null);
                break;
            case 3:
                BitmapUtil.drawBitmap(canvas, ImageCache.tutorial2, x, y, null);
                break;
            case 4:
                BitmapUtil.drawBitmap(canvas, ImageCache.tutorial3, x, y, null);
                break;
            case 5: {

                switch (subMode) {
                    case 100:
                        BitmapUtil.drawBitmap(canvas, ImageCache.tutorial2, x, y, null);
                        break;
                    case 101:
                        BitmapUtil.drawBitmap(canvas, ImageCache.tutorial1, x - x2, y - y2, null);
                        break;
                    case 102:
                        BitmapUtil.drawBitmap(canvas, ImageCache.tutorial2, x, y, null);
                        break;
                }
                break;
            }
            default:
                break;
        }
    }

    public static void update() {

        switch (mode) {
            case 1:
                moveVertical();
                break;
            case 2:
                moveVertical();
                break;
            case 3:
                moveDiagonal();
                break;
            case 4: {
                // Same steps as moveDiagonal, written inline.
                if (ascending) {
                    if (y < maxY) {
                        y += 2;
                        x += 1;
                    } else {
                        ascending = false;
                    }
                } else {
                    if (y > minY) {
                        y -= 2;
                        x -= 1;
                    } else {
                        ascending = true;
                    }
                }
                break;
            }
            case 5:
                switch (subMode) {
                    case 100:
                        moveDiagonal();
                        break;
                    case 101:
                        moveVertical();
                        break;
                    case 102:
                        moveDiagonal();
                        break;
                }
                break;
            default:
                break;
        }
    }


    /**
     * prepare setup
     */
    public static void setupStage1() {
        // mode is not set here, so stage 1 appears as mode 1 only while mode still holds that
        // value.
        MapScroller.ascending = true;
        int thisHeight = 0;
        if (ImageCache.tutorial1 != null) {
            thisHeight = ImageCache.tutorial1.getHeight();
        }
        float px = TilePlotter.tileToScreenX(MapScroller.startTile[0], MapScroller.startTile[1]);
        float py = TilePlotter.tileToScreenY(MapScroller.startTile[0], MapScroller.startTile[1]);
        // Shifts left by half a tile and up by the bitmap height, so the bitmap's bottom sits on
        // the tile's screen point. With no bitmap loaded the height counts as 0.
        x = px - MapManager.halfTileWidth;
        y = py - thisHeight;

        minY = y;
        // The bob range is 25 scaled pixels. With scaleY 1.5 it spans 37.5, so y rises from minY
        // in 19 steps of 2 to minY + 38, overshooting by 0.5, before one frame turns it back.
        maxY = minY + 25 * ScreenMetrics.scaleY;
    }

    public static void setupStage2() {
        mode = 2;
        MapScroller.ascending = true;
        int thisHeight = 0;
        if (ImageCache.tutorial1 != null) {
            thisHeight = ImageCache.tutorial1.getHeight();
        }
        float px = TilePlotter.tileToScreenX(MapScroller.defaultTile[0], MapScroller.defaultTile[1]);
        float py = TilePlotter.tileToScreenY(MapScroller.defaultTile[0], MapScroller.defaultTile[1]);
        x = px - MapManager.halfTileWidth;
        y = py - thisHeight;

        minY = y;
        maxY = minY + 25 * ScreenMetrics.scaleY;
    }

    public static void setupStage3() {
        mode = 3;
        // Starting at maxY with ascending false, the pointer first moves toward minY, decreasing
        // both y and x.
        MapScroller.ascending = false;
        // Fixed layout coordinates multiplied by the screen scale factors, not tied to a tile.
        x = 75 * ScreenMetrics.scaleX;
        minY = 68 * ScreenMetrics.scaleY;

        maxY = minY + 25 * ScreenMetrics.scaleY;
        y = maxY;
    }

    public static void setupStage4() {
        mode = 4;
        MapScroller.ascending = true;
        x = 638 * ScreenMetrics.scaleX;
        y = 288 * ScreenMetrics.scaleY;

        minY = y;
        maxY = minY + 25 * ScreenMetrics.scaleY;
    }

    public static void setupStage5() {
        mode = 5;
        // Stage 5 always begins at sub-mode 100. Another sub-mode takes effect once subMode is
        // changed and setupSubMode is called again.
        subMode = 100;
        MapScroller.setupSubMode();
    }

    public static void setupStage6() {
        // No case in draw or update handles mode 6, so the pointer stops moving and is no longer
        // painted.
        mode = 6;
        // Ends the pointer stages and shows the tutorial-end notice.
        UiManager.sharedCommon.showTutorialEnd();
    }

    public static void setupSubMode() {
        // Reads the current subMode, so it must be set first. Values outside 100 to 102 leave
        // position and bounds unchanged, and 100 and 102 place the pointer identically.
        switch (subMode) {
            case 100:
                MapScroller.ascending = false;
                x = 120 * ScreenMetrics.scaleX;
                minY = 140 * ScreenMetrics.scaleY;
                maxY = minY + 25 * ScreenMetrics.scaleY;
                y = maxY;
                break;
            case 101: {
                MapScroller.ascending = true;

                int thisHeight = 0;
                if (ImageCache.tutorial1 != null) {
                    thisHeight = ImageCache.tutorial1.getHeight();
                }

                float px = TilePlotter.tileToScreenX(MapScroller.altTile[0], MapScroller.altTile[1]);
                float py = TilePlotter.tileToScreenY(MapScroller.altTile[0], MapScroller.altTile[1]);
                x = px - MapManager.halfTileWidth;
                y = py - thisHeight;

                minY = y;
                maxY = minY + 25 * ScreenMetrics.scaleY;

                break;
            }
            case 102:
                MapScroller.ascending = false;
                x = 120 * ScreenMetrics.scaleX;
                minY = 140 * ScreenMetrics.scaleY;
                maxY = minY + 25 * ScreenMetrics.scaleY;
                y = maxY;
                break;
        }
    }

    private static void moveVertical() {
        if (ascending) {
            if (y < maxY) {
                y += 2;
            } else {
                ascending = false;
            }
        } else {

            if (y > minY) {
                y -= 2;
            } else {
                ascending = true;
            }
        }
    }

    /**
     * x moves 1 pixel for every 2 of y, so the image slides along a line half as steep sideways as
     * it is vertically.
     */
    private static void moveDiagonal() {
        if (ascending) {
            if (y < maxY) {
                y += 2;
                x += 1;
            } else {
                ascending = false;
            }
        } else {

            if (y > minY) {
                y -= 2;
                x -= 1;
            } else {
                ascending = true;
            }
        }
    }

    /**
     * Frees the three tutorial bitmaps. System.gc only requests a collection.
     */
    public static void recycle() {
        BitmapUtil.recycle(ImageCache.tutorial1);
        BitmapUtil.recycle(ImageCache.tutorial2);
        BitmapUtil.recycle(ImageCache.tutorial3);

        System.gc();
    }
}
