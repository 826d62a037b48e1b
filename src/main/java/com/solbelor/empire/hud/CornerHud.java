/*
 * Positions and draws four corner sprites at the edges of the map, held in a static array that
 * every method shares. initCorners fills the slots with their images, and updateCorners computes
 * each sprite's rectangle from MapSize and its image size and decides whether corners show. The
 * two draw methods then paint the sprites shifted by the viewport offset. In low-memory mode every
 * method skips the sprites, so the slots can stay null.
 */
package com.solbelor.empire.hud;

import android.graphics.Canvas;
import android.os.Build;

import com.solbelor.age.framework.display.ScreenMetrics;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.state.GameState;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.MapSize;
import com.solbelor.engine.map.MapViewport;

public final class CornerHud {
    /**
     * Slot order follows the positions set in updateCorners: 0 is top-left, 1 is top-right, 2 is
     * bottom-left and 3 is bottom-right.
     */
    private static CornerSprite[] corners = new CornerSprite[4];
    /**
     * Only drawCorners reads this flag, and drawAllCorners ignores it. It stays true until
     * updateCorners first runs.
     */
    private static boolean cornersEnabled = true;

    /**
     * Must run before updateCorners or any draw call, since those dereference every slot. In
     * low-memory mode, the array is left as it is.
     */
    public static final void initCorners() {
        if (!GameState.lowMemory) {
            CornerSprite s1 = new CornerSprite();
            s1.image = ImageCache.cornerLt;
            corners[0] = s1;
            CornerSprite s2 = new CornerSprite();
            s2.image = ImageCache.cornerRt;
            corners[1] = s2;
            CornerSprite s3 = new CornerSprite();
            s3.image = ImageCache.cornerLb;
            corners[2] = s3;
            CornerSprite s4 = new CornerSprite();
            s4.image = ImageCache.cornerRb;
            corners[3] = s4;
        }
    }

    public static final void updateCorners() {
        if (!GameState.lowMemory) {
            // Corners are hidden on small maps on newer devices.
            if (MapManager.gridSize > 16 || (Build.VERSION.SDK_INT <= 10)) {
                cornersEnabled = true;
            } else {
                cornersEnabled = false;
            }
            corners[0].top = 0;
            corners[0].left = 0;
            // Each rectangle's bottom and right are its top and left plus the image size, so the
            // draw culling can test the sprite's full bounds.
            corners[0].bottom = corners[0].top + corners[0].image.getHeight();
            corners[0].right = corners[0].left + corners[0].image.getWidth();
            corners[1].top = 0;
            // Right-side sprites start one image width in from MapSize.width, so their right edge
            // meets the map edge. With a width of 1000 and a 64-pixel image, left is 936 and right
            // is 1000.
            corners[1].left = MapSize.width - corners[1].image.getWidth();
            corners[1].bottom = corners[1].top + corners[1].image.getHeight();
            corners[1].right = corners[1].left + corners[1].image.getWidth();
            corners[2].top = MapSize.height - corners[2].image.getHeight();
            corners[2].left = 0;
            corners[2].bottom = corners[2].top + corners[2].image.getHeight();
            corners[2].right = corners[2].left + corners[2].image.getWidth();
            corners[3].top = MapSize.height - corners[3].image.getHeight();
            corners[3].left = MapSize.width - corners[3].image.getWidth();
            corners[3].bottom = corners[3].top + corners[3].image.getHeight();
            corners[3].right = corners[3].left + corners[3].image.getWidth();
        }
        // Runs even in low-memory mode, so the viewport is reset on every call.
        MapViewport.reset();
    }

    public static final void drawCorners(Canvas canvas, float offX, float offY) {
        if (!GameState.lowMemory && cornersEnabled) {
            // Only the horizontal extent is tested. A left-side corner is drawn while its right
            // edge minus offX is at or past the screen's left edge; with right 64 and offX 70 the
            // result is -6, so it is skipped.
            if (corners[0].right - offX >= 0) {
                GameHelper.drawBitmapCentered(canvas,
                        corners[0].image, corners[0].left, corners[0].top, offX,
                        offY);
            }
            // A right-side corner is drawn while its left edge minus offX is no further right than
            // the screen width.
            if (corners[1].left - offX <= ScreenMetrics.width) {
                GameHelper.drawBitmapCentered(canvas,
                        corners[1].image, corners[1].left, corners[1].top, offX,
                        offY);
            }
            if (corners[2].right - offX >= 0) {
                GameHelper.drawBitmapCentered(canvas,
                        corners[2].image, corners[2].left, corners[2].top, offX,
                        offY);
            }
            if (corners[3].left - offX <= ScreenMetrics.width) {
                GameHelper.drawBitmapCentered(canvas,
                        corners[3].image, corners[3].left, corners[3].top, offX,
                        offY);
            }
        }
    }

    /**
     * Draws all four sprites with no culling and without checking cornersEnabled. GameScene uses
     * it in phases 4 and 5, where the whole map is drawn.
     */
    public static final void drawAllCorners(Canvas canvas, float offX, float offY) {
        if (!GameState.lowMemory) {
            GameHelper.drawBitmapCentered(canvas,
                    corners[0].image, corners[0].left, corners[0].top, offX,
                    offY);
            GameHelper.drawBitmapCentered(canvas,
                    corners[1].image, corners[1].left, corners[1].top, offX,
                    offY);
            GameHelper.drawBitmapCentered(canvas,
                    corners[2].image, corners[2].left, corners[2].top, offX,
                    offY);
            GameHelper.drawBitmapCentered(canvas,
                    corners[3].image, corners[3].left, corners[3].top, offX,
                    offY);
        }
    }
}
