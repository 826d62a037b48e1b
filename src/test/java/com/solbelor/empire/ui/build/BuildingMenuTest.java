/*
 * Stores a placed building from its edit-mode menu, then places it back from the storage box. A
 * first tap shows the build cursor previewing the building on the chosen tile, and a second tap
 * places it there. Tiles are chosen relative to the screen centre through TilePlotter, so the test
 * does not depend on where the view starts.
 */
package com.solbelor.empire.ui.build;

import android.app.Dialog;
import android.widget.GridView;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.mapobject.BaseBuilding;
import com.solbelor.empire.mapobject.MapObjectFactory;
import com.solbelor.empire.queue.BuildQueue;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.MapViewport;
import com.solbelor.engine.map.tile.TilePlotter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BuildingMenuTest {
	@Test
	public void aBuildingStoredFromItsMenuIsPlacedBackWhereThePreviewShowedIt() throws Exception {
		ActivityController<GameActivity> game = GameRun.toMapAs("h6", true);
		// The tile under screen point (400, 240).
		int[] from = centre(0);
		assertTrue(MapObjectFactory.placeObject(1, 0, from[0], from[1]));
		BaseBuilding house = (BaseBuilding) MapManager.getObject(from[0], from[1]);

		GameRun.press("EnterEditModeHandler");
		tapTile(game, from);
		Thread.sleep(300); // the menu's buttons are laid out as the loop draws it
		assertTrue(BuildingMenu.isVisible());
		// Menu buttons are as wide as the direction image. The storage button sits 176 right and
		// 11 down from the menu's origin, and is tapped at its centre, moved to the screen by the
		// viewport.
		int button = ImageCache.editmenuDirection.getWidth();
		GameRun.tap(game, BuildingMenu.menuX + 176 + button / 2 - MapViewport.viewX,
				BuildingMenu.menuY + 11 + button / 2 - MapViewport.viewY);
		// Once stored, the building is gone from its tile.
		assertNull(MapManager.getObject(from[0], from[1]));

		GameRun.tap(game, 30, 380); // the storage box
		Dialog box = ShadowDialog.getLatestDialog();
		assertSame(UiManager.sharedStorageBox, box);
		GridView cards = box.findViewById(com.solbelor.empire.halloween.R.id.cards);
		// Picks the first card, the building just stored.
		cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);

		// Four tiles further along x from the first tile.
		int[] to = centre(4);
		// The first tap only moves the preview: the cursor shows and the queued building takes the
		// tile, but the map holds nothing there yet.
		tapTile(game, to);
		assertTrue(BuildCursor.visible);
		assertEquals(to[0], BuildQueue.currentBuilding.tileX);
		assertEquals(to[1], BuildQueue.currentBuilding.tileY);
		assertNull(MapManager.getObject(to[0], to[1]));
		// The second tap on the same tile places a building with the stored one's type and
		// typeIndex.
		tapTile(game, to);
		BaseBuilding placed = (BaseBuilding) MapManager.getObject(to[0], to[1]);
		assertEquals(house.type, placed.type);
		assertEquals(house.typeIndex, placed.typeIndex);
		GameRun.leave(game);
	}

	/** A tile near the middle of the screen, moved along the map's x by the shift given. */
	private static int[] centre(int shift) {
		// Screen point (400, 240) plus the viewport gives the map point; only its x tile is moved
		// by the shift.
		float x = MapViewport.viewX + 400, y = MapViewport.viewY + 240;
		return new int[] { TilePlotter.screenToTileX(x, y) + shift, TilePlotter.screenToTileY(x, y) };
	}

	private static void tapTile(ActivityController<GameActivity> game, int[] tile) {
		// The tile's map origin plus half a tile, less the viewport, is the tile's centre on the
		// screen.
		GameRun.tap(game, TilePlotter.tileToScreenX(tile[0], tile[1]) + MapManager.halfTileWidth - MapViewport.viewX,
				TilePlotter.tileToScreenY(tile[0], tile[1]) + MapManager.halfTileHeight - MapViewport.viewY);
	}
}
