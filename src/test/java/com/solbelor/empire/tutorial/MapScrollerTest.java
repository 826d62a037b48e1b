package com.solbelor.empire.tutorial;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.GridView;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapScrollerTest {
	/** Pixels of the pointer's colour in a column through it, above the start tile (it bobs). */
	private static int pointerPixels(Bitmap screen, int color) {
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
		float x = TilePlotter.tileToScreenX(tileX, tileY) + MapManager.halfTileWidth - MapViewport.viewX;
		float y = TilePlotter.tileToScreenY(tileX, tileY) + MapManager.halfTileHeight - MapViewport.viewY;
		game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void aNewPlayerIsPointedToTheStartTileAndBuildsThere() throws Exception {
		ActivityController<GameActivity> game = GameRun.toMap();
		assertTrue(GameState.loading);
		assertEquals(1, MapScroller.mode);
		int yellow = ImageCache.tutorial1.getPixel(22, 40);
		assertTrue(pointerPixels(GameRun.screen(game.get()), yellow) > 20);

		// another tile does not open the shop
		tapTile(game.get(), 9, 9);
		assertFalse(Tooltip.popup.isShowing());
		tapTile(game.get(), 6, 6);
		assertTrue(Tooltip.popup.isShowing());

		GridView cards = (GridView) Tooltip.popup.findViewById(R.id.cards);
		cards.performItemClick(null, 0, 0);
		assertFalse(Tooltip.popup.isShowing());
		assertNotNull(MapManager.getObject(6, 6));
		assertEquals(2, MapScroller.mode);
		GameRun.leave(game);
	}

	@Test
	public void closingTheLastTaskEndsTheTutorialWithANotice() throws Exception {
		ActivityController<GameActivity> game = GameRun.toMap();
		int yellow = ImageCache.tutorial1.getPixel(22, 40);
		// the last step: the task shown after the second building is closed
		MapScroller.mode = 5;
		MapScroller.subMode = 102;
		UiManager.sharedChoice.dismiss();
		assertTrue(UiManager.sharedShop.isShowing());
		UiManager.sharedShop.findViewById(R.id.btnOk).performClick();
		assertFalse(UiManager.sharedShop.isShowing());
		assertFalse(GameState.loading);
		assertTrue(ImageCache.tutorial1.isRecycled());
		assertEquals(0, pointerPixels(GameRun.screen(game.get()), yellow));
		GameRun.leave(game);
	}
}
