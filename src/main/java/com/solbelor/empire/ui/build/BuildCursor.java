/*
 * Places the building at the head of the build queue onto the map and draws its placement cursor.
 * PlacementPreview calls rescale once at startup and calls placeAt when a preview touch is
 * confirmed. drawCursor paints a footprint, the building image and a tap-to-build label at a
 * tile's screen point. setCursorSize sizes the range rectangle that drawRange fills. All state
 * lives in static fields shared with BuildQueue.currentBuilding; visible is set from outside to
 * choose the footprint artwork.
 */
package com.solbelor.empire.ui.build;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.solbelor.age.framework.display.ScreenMetrics;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.mapobject.BaseBuilding;
import com.solbelor.empire.mapobject.MapObjectFactory;
import com.solbelor.empire.queue.BuildQueue;
import com.solbelor.empire.queue.QueueEntry;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.ui.dialog.ScrollingTextBanner;
import com.solbelor.engine.map.MapManager;

public final class BuildCursor {
    private static int cursorX = 28;
    private static int cursorY = 355;
    private static int cursorWidth = 64;
    private static int cursorHeight = 0;
    private static Rect bounds = new Rect();
    public static boolean visible = false;

    private static QueueEntry pendingCard = null;

    /**
     * Multiplies the base position by the screen scale in place, so it must run only once; a
     * second call compounds the scale. With scaleX 1.5, cursorX goes from 28 to 42.
     */
    public static final void rescale() {
        cursorX = (int)(cursorX * ScreenMetrics.scaleX);
        cursorY = (int)(cursorY * ScreenMetrics.scaleY);
    }

    /**
     * Keeps the width at cursorWidth and derives the height from the w:h aspect ratio, anchoring
     * the rectangle's bottom-left corner at the cursor point. For w=128 and h=96, the height is
     * 64*96/128=48, so bounds become (28, 307, 92, 355) before any rescale. w must be nonzero or
     * the integer division throws.
     */
    public static final void setCursorSize(int w, int h) {
        cursorHeight = cursorWidth * h / w;
        bounds.left = cursorX;
        bounds.top = cursorY - cursorHeight;
        bounds.right = bounds.left + cursorWidth;
        bounds.bottom = bounds.top + cursorHeight;
    }

    public static final void placeAt(int tileX, int tileY) {
        // The card is taken before the object is built so its key can later be stored against the
        // new building's uuid.
        pendingCard = BuildQueue.getCurrent();

        BaseBuilding building = MapObjectFactory.createObject(
                pendingCard.type, pendingCard.code, tileX, tileY, false, null);

        // On failure, nothing is added and the queue is not advanced, so the same card stays
        // current for another attempt.
        if (building == null || !MapManager.canPlace(tileX, tileY, building.size)) {
            ScrollingTextBanner.show(ImageCache.canNotPlaceText);
            return;
        }

        MapManager.addObject(building);
        MapManager.addToEditCache(building);
        GameHelper.setBuildingFlag(building);
        // Records which queue card produced this building, keyed by the building's uuid.
        BuildQueue.pendingByKey.put(building.uuid, pendingCard.key);
        BuildQueue.finishCurrent();

        // When finishCurrent leaves no active entry, the remembered card is dropped.
        if (BuildQueue.getActiveIndex() == -1) {
            pendingCard = null;
        }

        GameHelper.addResources(building);

        // With the queue exhausted, the main menu toggle is reset to leave build mode.
        if (BuildQueue.getActiveIndex() == -1) {
            com.solbelor.empire.ui.handler.MainMenu.resetToggle();
        }
    }

    /**
     * Footprint offsets grow by 32 pixels per size step (5, 37, 69, 101), so the tile point lines
     * up with each footprint bitmap. Only sizes 1 to 4 draw a footprint.
     */
    public static final void drawCursor(Canvas canvas, float x, float y) {
        if (visible) {
            switch (BuildQueue.currentBuilding.size) {
                case 1:
                    GameHelper.drawBitmapWithMapOffset(canvas, ImageCache.floorChoose1x1, x - 5.0f, y - 5.0f);
                    break;
                case 2:
                    GameHelper.drawBitmapWithMapOffset(canvas, ImageCache.floorChoose2x2, x - 37.0f, y - 5.0f);
                    break;
                case 3:
                    GameHelper.drawBitmapWithMapOffset(canvas, ImageCache.floorChoose3x3, x - 69.0f, y - 7.0f);
                    break;
                case 4:
                    GameHelper.drawBitmapWithMapOffset(canvas, ImageCache.floorChoose4x4, x - 101.0f, y - 5.0f);
                    break;
            }
        } else if (BuildQueue.currentBuilding != null) {
            switch (BuildQueue.currentBuilding.size) {
                case 1:
                    GameHelper.drawBitmapWithMapOffset(canvas, ImageCache.floorNoChoose1x1, x - 5.0f, y - 5.0f);
                    break;
                case 2:
                    GameHelper.drawBitmapWithMapOffset(canvas, ImageCache.floorNoChoose2x2, x - 37.0f, y - 5.0f);
                    break;
                case 3:
                    GameHelper.drawBitmapWithMapOffset(canvas, ImageCache.floorNoChoose3x3, x - 69.0f, y - 7.0f);
                    break;
                case 4:
                    GameHelper.drawBitmapWithMapOffset(canvas, ImageCache.floorNoChoose4x4, x - 101.0f, y - 5.0f);
                    break;
            }
        }

        if (BuildQueue.currentBuilding != null) {
            GameHelper.drawBitmapWithMapOffset(canvas, BuildQueue.currentBuilding.getImage(),
                    BuildQueue.currentBuilding.posX, BuildQueue.currentBuilding.posY);
        }

        // A 1x1 footprint puts the label 25 pixels above the point. Larger sizes, or no current
        // building, put it 3 pixels below.
        if (BuildQueue.currentBuilding != null && BuildQueue.currentBuilding.size == 1) {
            GameHelper.drawBitmapWithMapOffset(canvas, ImageCache.tapToBuild, x - 20.0f, y - 25.0f);
        } else {
            GameHelper.drawBitmapWithMapOffset(canvas, ImageCache.tapToBuild, x - 20.0f, y + 3.0f);
        }
    }

    /**
     * The range rectangle is filled only during round 3, phase 2, the same condition
     * PlacementPreview uses. A recycled bitmap is skipped so drawing cannot touch freed pixels.
     */
    public static final void drawRange(Canvas canvas) {
        if (BuildQueue.currentBuilding != null && !BuildQueue.currentBuilding.getImage().isRecycled()) {
            if (GameState.round == 3 && GameState.phase == 2) {
                canvas.drawBitmap(BuildQueue.currentBuilding.getImage(), null, bounds, null);
            }
        }
    }
}
