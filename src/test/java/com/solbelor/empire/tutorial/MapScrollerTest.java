/*
 * Leads a new player through the tutorial with taps alone and checks MapScroller.mode after each
 * stage, from 1 to 6, with subMode 101 and 102 inside stage 5. The stages share static state:
 * MapScroller's mode and tiles, GameState's flags and the dialogs held by UiManager and Tooltip.
 * The pointer's yellow is read from ImageCache.tutorial1 before that image is recycled. It is then
 * counted on the rendered screen, showing the pointer drawn at the start and gone at the end.
 */
package com.solbelor.empire.tutorial;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.GridView;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.mapobject.RequestBubble;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.empire.ui.hint.Tooltip;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.MapViewport;
import com.solbelor.engine.map.tile.TilePlotter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapScrollerTest {
	/** Pixels of the pointer's colour in a column through it, above the start tile (it bobs). */
	private static int pointerPixels(Bitmap screen, int color) {
		// The column runs 10 pixels left of tile (6, 6)'s screen x, from 80 to 5 pixels above its
		// screen y. At 75 rows, it catches the pointer anywhere in its bob.
		int x = (int) (TilePlotter.tileToScreenX(6, 6) - MapViewport.viewX) - 10;
		int bottom = (int) (TilePlotter.tileToScreenY(6, 6) - MapViewport.viewY) - 5;
		int count = 0;
		for (int y = bottom - 75; y < bottom; y++) {
			count += screen.getPixel(x, y) == color ? 1 : 0;
		}
		return count;
	}

	/** Taps the screen at the centre of a tile. */
	private static void tapTile(GameActivity game, int tileX, int tileY) {
		// The tile's map origin plus half a tile is its centre in map pixels; subtracting the
		// viewport gives screen pixels.
		float x = TilePlotter.tileToScreenX(tileX, tileY) + MapManager.halfTileWidth - MapViewport.viewX;
		float y = TilePlotter.tileToScreenY(tileX, tileY) + MapManager.halfTileHeight - MapViewport.viewY;
		game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void aNewPlayerIsLedByTapsThroughEveryStageToItsEnd() throws Exception {
		ActivityController<GameActivity> game = GameRun.toMap();
		assertTrue(GameState.inTutorial);
		assertEquals(1, MapScroller.mode);
		// The colour comes from the pointer image itself at (22, 40), so the count matches
		// whatever the image holds.
		int yellow = ImageCache.tutorial1.getPixel(22, 40);
		// More than 20 of the column's 75 pixels must have that colour.
		assertTrue(pointerPixels(GameRun.screen(game.get()), yellow) > 20);

		// 1: another tile does not open the shop; the start tile does, and its first card builds there
		tapTile(game.get(), 9, 9);
		assertFalse(Tooltip.buildingDialog.isShowing());
		tapTile(game.get(), 6, 6);
		assertTrue(Tooltip.buildingDialog.isShowing());
		((GridView) Tooltip.buildingDialog.findViewById(R.id.cards)).performItemClick(null, 0, 0);
		assertFalse(Tooltip.buildingDialog.isShowing());
		assertNotNull(MapManager.getObject(6, 6));
		assertEquals(2, MapScroller.mode);

		// 2: the market that a new city has on the default tile makes a product at once, and a tap collects it
		RequestBubble market = (RequestBubble) MapManager.getObject(MapScroller.defaultTile[0], MapScroller.defaultTile[1]);
		GameRun.tapTile(game, 7, 1);
		GridView products = ShadowDialog.getLatestDialog().findViewById(R.id.cards);
		// The first product row is built from the adapter and clicked. The market must become
		// ready within the limit of 5, and a second tap collects the product.
		products.performItemClick(products.getAdapter().getView(0, null, products), 0, 0);
		assertTrue(GameRun.until(() -> market.isReady(), 5));
		GameRun.tapTile(game, 7, 1);
		assertEquals(3, MapScroller.mode);

		// 3: the portrait opens the profile; closing it offers a visit, which opens a city
		GameRun.tap(game, 20, 20);
		assertTrue(UiManager.sharedProfile.isShowing());
		UiManager.sharedProfile.findViewById(R.id.btn_close).performClick();
		// After the profile closes, the common dialog's OK starts the visit. Phase 3 and mode 4
		// arrive only once the visited city loads, so they are polled.
		UiManager.sharedCommon.findViewById(R.id.btnOk).performClick();
		assertTrue(GameRun.until(() -> GameState.phase == 3 && MapScroller.mode == 4, 10));

		// 4: home
		GameRun.tap(game, 733 + ImageCache.visitHome.getWidth() / 2, 390 + ImageCache.visitHome.getHeight() / 2);
		assertEquals(5, MapScroller.mode);

		// 5: the task, a second building on the other tile, the task again
		GameRun.tap(game, 25 + ImageCache.taskButton.getWidth() / 2, 80 + ImageCache.taskButton.getHeight() / 2);
		assertTrue(UiManager.sharedTask.isShowing());
		UiManager.sharedTask.findViewById(R.id.btn_close).performClick();
		assertEquals(101, MapScroller.subMode);
		// Building on altTile moves subMode to 102, and the second task dialog then ends stage 5.
		tapTile(game.get(), MapScroller.altTile[0], MapScroller.altTile[1]);
		((GridView) Tooltip.buildingDialog.findViewById(R.id.cards)).performItemClick(null, 0, 0);
		assertNotNull(MapManager.getObject(MapScroller.altTile[0], MapScroller.altTile[1]));
		assertEquals(102, MapScroller.subMode);
		GameRun.tap(game, 25 + ImageCache.taskButton.getWidth() / 2, 80 + ImageCache.taskButton.getHeight() / 2);
		UiManager.sharedTask.findViewById(R.id.btn_close).performClick();

		// the end: its notice, and the tutorial is left
		assertEquals(6, MapScroller.mode);
		assertTrue(UiManager.sharedCommon.isShowing());
		UiManager.sharedCommon.findViewById(R.id.btnOk).performClick();
		assertFalse(UiManager.sharedCommon.isShowing());
		assertFalse(GameState.inTutorial);
		// Leaving the tutorial recycles the pointer image, and the yellow count in the column
		// falls to 0.
		assertTrue(ImageCache.tutorial1.isRecycled());
		assertEquals(0, pointerPixels(GameRun.screen(game.get()), yellow));
		GameRun.leave(game);
	}
}
