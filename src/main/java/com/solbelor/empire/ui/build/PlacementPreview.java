/*
 * Runs the two-touch build preview on the map during round 3, phase 2. update reads the touched
 * tile from GameState. The first touch stores a preview tile, moves the current queued building
 * there and shows the BuildCursor footprint. A later touch inside that footprint commits through
 * BuildCursor.placeAt, while a touch elsewhere moves the preview. pendingType -1 with tile -1
 * means no preview; pendingType 10 means one is showing and is what draw checks.
 */
package com.solbelor.empire.ui.build;

import android.graphics.Canvas;

import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.queue.BuildQueue;
import com.solbelor.empire.state.GameState;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.tile.TilePlotter;

public final class PlacementPreview {
    public static int pendingType = -1;
    public static int tileX = -1;
    public static int tileY = -1;
    public static boolean enabled = true;

    public static final void init() {
        BuildCursor.rescale();
    }

    public static final void setEnabled(boolean flag) {
        enabled = flag;
        if (!enabled) {
            reset();
        }
    }

    /**
     * Clearing tileX to -1 makes the next valid touch start a fresh preview, not confirm an old
     * one.
     */
    private static final void reset() {
        pendingType = -1;
        tileX = -1;
        tileY = -1;
        BuildCursor.visible = false;
    }

    public static void update() {
        if (!MapManager.isInBounds(GameState.touchTileX, GameState.touchTileY)) {
            reset();
            return;
        }

        // While a map building is selected, the preview is left as it is.
        if (GameHelper.getSelectedBuilding() != null) {
            return;
        }

        if (!canPlace()) {
            reset();
            return;
        }

        if (tileX == -1 && BuildQueue.currentBuilding != null) {
            place();
            return;
        }

        if (BuildQueue.currentBuilding == null) {
            reset();
            return;
        }

        int size = BuildQueue.currentBuilding.size;
        // A second touch inside the previewed footprint confirms the placement.
        boolean inBounds = GameState.touchTileX >= tileX && GameState.touchTileX <= (tileX + size - 1)
                && GameState.touchTileY >= tileY && GameState.touchTileY <= (tileY + size - 1);

        // For tileX 5 and size 2, touches on columns 5 or 6 confirm, and column 7 moves the
        // preview there.
        if (!inBounds) {
            place();
            return;
        }

        BuildCursor.placeAt(tileX, tileY);
        reset();
    }

    /**
     * The building is moved to the touched tile even when it cannot be placed there; only the
     * cursor's visible flag records whether placement is allowed, which selects the footprint
     * artwork.
     */
    private static final void place() {
        pendingType = 10;
        tileX = GameState.touchTileX;
        tileY = GameState.touchTileY;
        BuildQueue.currentBuilding.setTilePosition(tileX, tileY);

        if (MapManager.canPlace(GameState.touchTileX, GameState.touchTileY, BuildQueue.currentBuilding.size)) {
            BuildCursor.visible = true;
        } else {
            BuildCursor.visible = false;
        }
    }

    public static final void draw(Canvas canvas) {
        if (!enabled) return;

        switch (pendingType) {
            case 10:
                if (canPlace()) {
                    float drawX = TilePlotter.tileToScreenX(tileX, tileY);
                    float drawY = TilePlotter.tileToScreenY(tileX, tileY);
                    BuildCursor.drawCursor(canvas, drawX, drawY);
                }
                break;
        }
    }

    private static final boolean canPlace() {
        return GameState.phase == 2 && GameState.round == 3;
    }
}
