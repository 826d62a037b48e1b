/*
 * Plays one long scene on shared static state. A new player's road and building are sent to the
 * game server, and a restart loads them back, checked pixel by pixel on the rendered screen. A
 * wanderer then walks the road, drags pan the view up to the map's edge, and taps go to the
 * wanderer and then the building. The game loop runs on its own thread, so most waits are sleeps
 * or capped polls rather than direct calls.
 */
package com.solbelor.empire.scene;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.mapobject.BaseBuilding;
import com.solbelor.empire.mapobject.EffectTile;
import com.solbelor.empire.mapobject.MapObjectFactory;
import com.solbelor.empire.network.sync.NetworkState;
import com.solbelor.empire.speech.Spawner;
import com.solbelor.empire.speech.Speeches;
import com.solbelor.empire.speech.Wanderer;
import com.solbelor.empire.state.GameState;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.MapSize;
import com.solbelor.engine.map.MapViewport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {
	/** The object's image shows on the screen at its map place less the view, at (dx, dy) within the image. */
	private static void assertDrawn(Bitmap screen, BaseBuilding object, int dx, int dy) {
		// Image pixel (dx, dy) lands at the map position less the viewport plus (dx, dy). For
		// example, posX 500, viewX 200 and dx 30 give screen x 330. The casts truncate to whole
		// pixels.
		assertEquals(object.getImage().getPixel(dx, dy), screen.getPixel((int) (object.posX - MapViewport.viewX) + dx,
				(int) (object.posY - MapViewport.viewY) + dy));
	}

	private static void touch(GameActivity game, int action, float x, float y) {
		// Down time, event time and meta state are all 0, and the event goes straight to the
		// activity's onTouchEvent.
		game.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void theCityIsDrawnPansByDragAndAWandererOnItsRoadSpeaksWhenTapped() throws Exception {
		// a new player builds two pieces of road and a house, as the shop places them
		ActivityController<GameActivity> game = GameRun.toMap();
		assertTrue(MapObjectFactory.placeObject(5, 0, 4, 10));
		assertTrue(MapObjectFactory.placeObject(5, 0, 6, 10));
		assertTrue(MapObjectFactory.placeObject(1, 0, 6, 7));
		// the game sends them to the server in one batch when its queue is idle
		for (int i = 0; i < 100 && !NetworkState.pendingBuildOps.isEmpty(); i++) {
			Thread.sleep(200);
		}
		Thread.sleep(1500);
		GameRun.leave(game);

		// the next start loads that city from the game server
		game = GameRun.toMap();
		assertFalse(GameState.inTutorial);
		// The lookup at tile (7, 8) must return the building placed at (6, 7), and its tileX
		// confirms the origin.
		BaseBuilding house = (BaseBuilding) MapManager.getObject(7, 8);
		EffectTile road = (EffectTile) MapManager.getObject(4, 10);
		assertEquals(6, house.tileX);
		Bitmap screen = GameRun.screen(game.get());
		assertDrawn(screen, house, house.width / 2, house.height / 2);
		// The road is sampled 8 pixels below its image's centre.
		assertDrawn(screen, road, road.width / 2, road.height / 2 + 8);

		// a wanderer walks along the road
		for (int i = 0; i < 20 && Spawner.speakers.isEmpty(); i++) {
			GameRun.idle(1);
		}
		Wanderer wanderer = (Wanderer) Spawner.speakers.get(0);
		int x = wanderer.posX;
		// A second of real time must change its x position.
		Thread.sleep(1000);
		assertNotEquals(x, wanderer.posX);

		// dragging pans the map under the finger, up to its edge
		float viewX = MapViewport.viewX, viewY = MapViewport.viewY;
		touch(game.get(), MotionEvent.ACTION_DOWN, 400, 300);
		touch(game.get(), MotionEvent.ACTION_MOVE, 300, 250);
		touch(game.get(), MotionEvent.ACTION_UP, 300, 250);
		assertEquals(viewX + 100, MapViewport.viewX, 0);
		assertEquals(viewY + 50, MapViewport.viewY, 0);
		assertDrawn(GameRun.screen(game.get()), house, house.width / 2, house.height / 2);
		// A drag of (-500, -300) overshoots, and on both axes the view stops at the map size less
		// the view size.
		touch(game.get(), MotionEvent.ACTION_DOWN, 600, 400);
		touch(game.get(), MotionEvent.ACTION_MOVE, 100, 100);
		touch(game.get(), MotionEvent.ACTION_UP, 100, 100);
		assertEquals(MapSize.width - MapViewport.viewWidth, MapViewport.viewX, 0);
		assertEquals(MapSize.height - MapViewport.viewHeight, MapViewport.viewY, 0);
		// Drags back by (+300, +200), away from the edge, before the taps.
		touch(game.get(), MotionEvent.ACTION_DOWN, 100, 100);
		touch(game.get(), MotionEvent.ACTION_MOVE, 400, 300);
		touch(game.get(), MotionEvent.ACTION_UP, 400, 300);

		// a tap on the wanderer makes it speak
		// (after a frame has placed it on the panned map, and once it is not speaking)
		for (int i = 0; i < 40 && (i == 0 || wanderer.finished || !Speeches.bubbles.isEmpty()); i++) {
			Thread.sleep(100);
		}
		// at its feet, which stand on the road that holds it; once more should it have just crossed
		// onto the next piece of road between reading its place and the tap
		for (int i = 0; i < 2 && !wanderer.finished; i++) {
			Rect bounds = new Rect(wanderer.getBounds());
			touch(game.get(), MotionEvent.ACTION_DOWN, bounds.centerX(), bounds.bottom - 3);
			touch(game.get(), MotionEvent.ACTION_UP, bounds.centerX(), bounds.bottom - 3);
			Thread.sleep(200);
		}
		assertTrue(wanderer.finished);
		// Exactly one bubble, the wanderer's answer to the tap.
		assertEquals(1, Speeches.bubbles.size());

		// a press marks the house only until its release: a stage it takes later stays through a
		// tap in the build mode
		GameRun.tapTile(game, 7, 8);
		assertEquals(1, house.mode);
		house.mode = 0;
		GameRun.press("EnterEditModeHandler");
		assertNull(MapManager.getObject(9, 5));
		GameRun.tapTile(game, 9, 5);
		assertEquals(0, house.mode);
		GameRun.leave(game);
	}
}
