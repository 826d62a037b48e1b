/*
 * Tests the isometric tile grid and the map's object store. A fresh 10-cell grid is built before
 * every test. The first test converts tiles to screen points and back across diamond edges. The
 * others place a 2×2 building and check that a cancelled drag returns it, that shrinking the grid
 * keeps it, and that a tap picks it only by opaque pixels or by its own cells.
 */
package com.solbelor.engine.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.solbelor.empire.mapobject.BaseBuilding;
import com.solbelor.engine.map.tile.TilePlotter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapManagerTest {
	/**
	 * Tile sizes must be set before the grid, since the screen positions depend on them.
	 */
	@Before
	public void grid() {
		MapManager.initTileSizes();
		MapManager.createGrid(10);
	}

	@Test
	public void tileToMapPointAndBackFollowTheDiamonds() {
		// 64x32 tiles, grid 10: tile (0, 0) starts at x (640 - 64) / 2 + 100 = 388, y 100.
		assertEquals(388 - 32, TilePlotter.tileToScreenX(2, 3), 0);
		// Each step in x or y moves a tile 16 px down: (2 + 3) × 16 = 80 below the top at 100. In
		// x, (2 − 3) × 32 = −32 from 388.
		assertEquals(100 + 5 * 16, TilePlotter.tileToScreenY(2, 3), 0);
		float x = TilePlotter.tileToScreenX(2, 3);
		float y = TilePlotter.tileToScreenY(2, 3);
		// the diamond's centre and a point just inside its left corner are the tile itself
		assertEquals(2, TilePlotter.screenToTileX(x + 32, y + 16));
		assertEquals(3, TilePlotter.screenToTileY(x + 32, y + 16));
		assertEquals(2, TilePlotter.screenToTileX(x + 2, y + 16));
		assertEquals(3, TilePlotter.screenToTileY(x + 2, y + 16));
		// the top-left corner of its box lies over the upper-left edge: the tile one step back in x
		assertEquals(1, TilePlotter.screenToTileX(x + 2, y + 2));
		assertEquals(3, TilePlotter.screenToTileY(x + 2, y + 2));
		// the bottom-right corner: one step on in x
		assertEquals(3, TilePlotter.screenToTileX(x + 62, y + 30));
		assertEquals(3, TilePlotter.screenToTileY(x + 62, y + 30));
	}

	/**
	 * Places a 2×2 building with a blank 128×96 image at the given cell and adds it to the map.
	 */
	private static BaseBuilding house(int tileX, int tileY) {
		BaseBuilding house = new BaseBuilding() {
			@Override
			protected void drawLabel(Canvas canvas, float viewX, float viewY) {
			}
		};
		house.image = Bitmap.createBitmap(128, 96, Bitmap.Config.ARGB_8888);
		house.size = 2;
		house.setTilePosition(tileX, tileY);
		MapManager.addObject(house);
		return house;
	}

	@Test
	public void aCancelledDragPutsTheBuildingBack() {
		BaseBuilding house = house(4, 4);
		// Picks the object at cell (4, 4); the screen point is not used to find it here.
		MapManager.pickObject(0, 0, 4, 4);
		MapManager.moveDragged(6, 6);
		MapManager.cancelPick();
		// A 2×2 building at (4, 4) covers (4..5, 4..5), so after cancelling it is found at (5, 5)
		// again and its tileX is 4.
		assertSame(house, MapManager.getObject(5, 5));
		assertTrue(MapManager.getSortedObjects().contains(house));
		assertEquals(4, house.tileX);
	}

	@Test
	public void aShrunkGridKeepsTheBuildingsInsideIt() {
		BaseBuilding house = house(4, 4);
		// The building's cells 4..5 still fit a grid of 8, so it keeps its cell.
		MapManager.resizeGrid(8);
		assertSame(house, MapManager.getObject(4, 4));
		assertEquals(8, MapManager.gridSize);
	}

	@Test
	public void aTapPicksABuildingByItsOpaquePixelsOnly() {
		// a 2x2 building whose 128x96 image reaches 32 px above its footprint, into the empty
		// cells behind it; the image's top 16 rows are transparent
		Bitmap image = Bitmap.createBitmap(128, 96, Bitmap.Config.ARGB_8888);
		// Rows 0..15 stay transparent; rows 16..95 are red.
		image.eraseColor(Color.TRANSPARENT);
		for (int y = 16; y < 96; y++) {
			for (int x = 0; x < 128; x++) {
				image.setPixel(x, y, Color.RED);
			}
		}
		BaseBuilding house = new BaseBuilding() {
			@Override
			protected void drawLabel(Canvas canvas, float viewX, float viewY) {
			}
		};
		house.image = image;
		house.size = 2;
		house.setTilePosition(4, 4);
		MapManager.addObject(house);

		// 24 px down is in the red rows, while 8 px down is in the transparent rows; both lie 64
		// px across, the image's middle.
		float opaqueX = house.posX + 64, opaqueY = house.posY + 24;
		float clearX = house.posX + 64, clearY = house.posY + 8;
		int tileX = TilePlotter.screenToTileX(opaqueX, opaqueY), tileY = TilePlotter.screenToTileY(opaqueX, opaqueY);
		assertNull("the tapped cell is not the building's own", MapManager.getObject(tileX, tileY));
		// findObject finds the building by the opaque pixel under the point even though the cell
		// belongs to no object.
		assertSame(house, MapManager.findObject(opaqueX, opaqueY, tileX, tileY));
		assertNull(MapManager.findObject(clearX, clearY, TilePlotter.screenToTileX(clearX, clearY),
				TilePlotter.screenToTileY(clearX, clearY)));
		// a tap on its footprint finds it by the cell
		float footX = TilePlotter.tileToScreenX(5, 5) + 32, footY = TilePlotter.tileToScreenY(5, 5) + 16;
		assertSame(house, MapManager.findObject(footX, footY, 5, 5));
	}
}
