/*
 * Exercises edit mode against the game server. One building is held, dragged and turned, and
 * another is stored, then OK submits everything. The server's copy is read back through
 * GameRun.serverBuilding and the init info's storage box list. The stored building is then placed
 * back and submitted again. Screen points come from sx, sy and menuButton, all relative to
 * MapViewport so they work wherever the view is. A second test fills the storage box with two
 * different buildings, and a third checks the hint banner's first frame.
 */
package com.solbelor.empire.ui.build;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.mapobject.BaseBuilding;
import com.solbelor.empire.mapobject.MapObjectFactory;
import com.solbelor.empire.model.PlacedBuilding;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.queue.BuildQueue;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.ui.dialog.ScrollingTextBanner;
import com.solbelor.empire.ui.dialog.StorageBoxDialog;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.MapViewport;
import com.solbelor.engine.map.tile.TilePlotter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Edit mode (EnterEditModeHandler, BuildingMenu, BuildCursor, StorageBoxDialog, MainMenu.submitPending). */
@RunWith(RobolectricTestRunner.class)
public class EditModeJobTest {
	static float sx(int x, int y) {
		// The tile's map origin plus half a tile, less the viewport, gives the screen x of the
		// tile's centre; sy does the same for y.
		return TilePlotter.tileToScreenX(x, y) + MapManager.halfTileWidth - MapViewport.viewX;
	}

	static float sy(int x, int y) {
		return TilePlotter.tileToScreenY(x, y) + MapManager.halfTileHeight - MapViewport.viewY;
	}

	static BaseBuilding house(int x, int y) throws Exception {
		// Places type 1, subtype 0 and waits, with a limit of 5, until it reaches mode 1 and the
		// server holds it under its uuid, so later steps act on a saved building.
		assertTrue(MapObjectFactory.placeObject(1, 0, x, y));
		BaseBuilding b = (BaseBuilding) MapManager.getObject(x, y);
		assertTrue(GameRun.until(() -> b.mode == 1 && GameRun.serverBuilding(PlayerData.userId, b.uuid) != null, 5));
		return b;
	}

	/** Taps a button of the menu over the picked building: 95 the direction, 176 the storage box. */
	static void menuButton(ActivityController<GameActivity> game, int offset) {
		// Buttons are as wide as the direction image. The offset plus half that width gives the
		// button's centre 11 below the menu's top, moved to the screen by the viewport.
		int half = ImageCache.editmenuDirection.getWidth() / 2;
		GameRun.tap(game, BuildingMenu.menuX + offset + half - MapViewport.viewX, BuildingMenu.menuY + 11 + half - MapViewport.viewY);
	}

	@Test
	public void buildingsAreMovedTurnedStoredAndPlacedBackAsTheServerKeepsThem() throws Exception {
		ActivityController<GameActivity> game = GameRun.toMapAs("h3-edit", true);
		// The tile under screen point (400, 240), so the buildings are on screen wherever the view
		// starts.
		int x = TilePlotter.screenToTileX(MapViewport.viewX + 400, MapViewport.viewY + 240);
		int y = TilePlotter.screenToTileY(MapViewport.viewX + 400, MapViewport.viewY + 240);
		// The second building stands three tiles along x from the first.
		BaseBuilding moved = house(x, y), stored = house(x + 3, y);
		GameRun.press("EnterEditModeHandler");

		// Hold the house, then drag it three tiles up.
		long t = SystemClock.uptimeMillis();
		game.get().onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, sx(x, y), sy(x, y), 0));
		assertTrue(GameRun.until(() -> moved.mode == 3, 3));
		game.get().onTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, sx(x, y - 3), sy(x, y - 3), 0));
		game.get().onTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, sx(x, y - 3), sy(x, y - 3), 0));
		// The building now answers at its new tile, and its old tile is empty.
		assertEquals(moved, MapManager.getObject(x, y - 3));
		assertNull(MapManager.getObject(x, y));

		// A tap opens its menu; the direction button turns it.
		GameRun.tapTile(game, x, y - 3);
		assertTrue(BuildingMenu.isVisible());
		// One idle lets the loop draw the menu and lay out its buttons before one is tapped.
		GameRun.idle(1);
		menuButton(game, 95);
		// One press of the direction button gives direction 1.
		assertEquals(1, moved.direction);

		// The other house goes to the storage box.
		GameRun.tapTile(game, x + 3, y);
		GameRun.idle(1);
		menuButton(game, 176);
		assertNull(MapManager.getObject(x + 3, y));
		// The stored building waits in BuildQueue until the changes are submitted.
		assertEquals(1, BuildQueue.queue.size());

		// OK submits the queued changes. The server then drops the stored building, keeps the
		// moved one at y - 3 with direction 1, and lists one storage box item.
		GameRun.press("OkButtonHandler");
		assertTrue(GameRun.until(() -> GameRun.serverBuilding(PlayerData.userId, stored.uuid) == null, 5));
		PlacedBuilding onServer = GameRun.serverBuilding(PlayerData.userId, moved.uuid);
		assertEquals(y - 3, onServer.posY);
		assertEquals(1, onServer.direction);
		assertEquals(1, NetworkCenter.getInstance().getInitInfo().storageBoxItems.size());

		// Back in edit mode, the storage box's house is placed on a free tile.
		GameRun.press("EnterEditModeHandler");
		// Taps the centre of the storage box image drawn at (20, 370).
		GameRun.tap(game, 20 + ImageCache.storageBox.getWidth() / 2, 370 + ImageCache.storageBox.getHeight() / 2);
		GameRun.idle(1);
		StorageBoxDialog box = (StorageBoxDialog) ShadowDialog.getLatestDialog();
		assertTrue(box.isShowing());
		GridView cards = box.findViewById(R.id.cards);
		// Picking the card closes the box. Two taps on (x + 3, y + 3) then preview and place the
		// building, emptying the queue.
		cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
		assertFalse(box.isShowing());
		GameRun.tapTile(game, x + 3, y + 3);
		GameRun.tapTile(game, x + 3, y + 3);
		BaseBuilding back = (BaseBuilding) MapManager.getObject(x + 3, y + 3);
		assertEquals(1, back.type);
		assertEquals(0, BuildQueue.queue.size());
		GameRun.press("OkButtonHandler");
		// After OK the placed building is on the server and the storage box list is empty.
		assertTrue(GameRun.until(() -> GameRun.serverBuilding(PlayerData.userId, back.uuid) != null, 5));
		assertEquals(0, NetworkCenter.getInstance().getInitInfo().storageBoxItems.size());
		GameRun.leave(game);
	}

	@Test
	public void theStorageBoxShowsEachStoredBuildingAlsoInAReusedRow() throws Exception {
		ActivityController<GameActivity> game = GameRun.toMapAs("h3-edit-two", true);
		int x = TilePlotter.screenToTileX(MapViewport.viewX + 400, MapViewport.viewY + 240);
		int y = TilePlotter.screenToTileY(MapViewport.viewX + 400, MapViewport.viewY + 240);
		house(x, y);
		PlayerData.level = 10; // the second house of the shop is open from a higher level
		// Subtype 1, so the two stored buildings differ.
		assertTrue(MapObjectFactory.placeObject(1, 1, x + 3, y));
		BaseBuilding other = (BaseBuilding) MapManager.getObject(x + 3, y);
		assertTrue(GameRun.until(() -> other.mode == 1, 5));
		GameRun.press("EnterEditModeHandler");
		// dx takes 0, then 3, storing each building in turn from its menu.
		for (int dx = 0; dx <= 3; dx += 3) {
			GameRun.tapTile(game, x + dx, y);
			GameRun.idle(1);
			menuButton(game, 176);
		}
		assertEquals(2, BuildQueue.queue.size());
		GameRun.tap(game, 20 + ImageCache.storageBox.getWidth() / 2, 370 + ImageCache.storageBox.getHeight() / 2);
		GameRun.idle(1);
		GridView cards = ShadowDialog.getLatestDialog().findViewById(R.id.cards);
		// GameRun.rowText gives two name texts for row 1, and they must be the same.
		String[] card = GameRun.rowText(cards, 1, R.id.name);
		assertEquals(card[0], card[1]);
		GameRun.leave(game);
	}

	@Test
	public void theHintBannerSlidesInFromTheRightEdge() {
		// Loads the layout, shows a hint and advances one frame. The imageX field, read by
		// reflection, must still be right of stopX, so the banner has not yet reached its stop.
		ScrollingTextBanner.loadLayout();
		ScrollingTextBanner.show("Hold a building to move it");
		ScrollingTextBanner.update();
		int x = ReflectionHelpers.getStaticField(ScrollingTextBanner.class, "imageX");
		assertTrue(x > (int) ReflectionHelpers.getStaticField(ScrollingTextBanner.class, "stopX"));
	}
}
