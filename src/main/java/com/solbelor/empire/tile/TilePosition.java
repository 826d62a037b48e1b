/*
 * A mutable pair of tile coordinates; toTile has nothing to convert, because the values are
 * already tile coordinates.
 */
package com.solbelor.empire.tile;

/**
 * A tile of the map. The touch handlers build it from GameState.touchTileX/touchTileY, which
 * GameScene.setTouchPoint has already turned into tile coordinates, so toTile keeps them as they are.
 */
public final class TilePosition {
    public int tileX;
    public int tileY;

    public TilePosition(int x, int y) {
        tileX = x;
        tileY = y;
    }

    public void toTile() {
    }
}
