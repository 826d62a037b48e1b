/*
 * Shared helpers for the game's Robolectric tests. They start GameServerStandIn and ServiceServer,
 * advance the paused main looper in step with short real sleeps so background threads can make
 * progress, and drive LoadingActivity until it opens GameActivity. They then act on the running
 * game by sending buildings, pressing HUD handlers, tapping tiles and capturing the screen.
 * Polling helpers give up after a time limit and return null or false, or throw AssertionError.
 */
package com.solbelor.empire;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.solbelor.empire.network.GameServerStandIn;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.service.server.ServiceServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stand-ins on loopback, the device's clock, and a game brought up to the
 * city map as the start runs it (LoadingActivity, then GameActivity).
 */
public final class GameRun {
	/** Starts the game server's and the services' stand-ins, and lets the device play sounds. */
	public static void standIns() {
		GameServerStandIn.start();
		ServiceServer.start();
		// Every media source reports a 600000 ms duration with no preparation delay, so the game's
		// sound players can be prepared under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	/** Runs the main looper's clock and real time together, for the worker threads, a second at a time. */
	public static void idle(int seconds) throws InterruptedException {
		for (int i = 0; i < seconds; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// Each simulated second is followed by 100 ms of real time, in which other threads act
			// on what the looper ran.
			Thread.sleep(100);
		}
	}

	/** Runs the clock until the activity starts another one; null when none comes within the seconds given. */
	public static Intent next(Activity activity, int seconds) throws InterruptedException {
		// The clock moves in half-second steps, so a limit of 60 allows up to 120 checks.
		for (int i = 0; i < seconds * 2; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			// getNextStartedActivity removes the intent it returns, so a later call sees only
			// activities started after it.
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null) {
				return intent;
			}
			Thread.sleep(100);
		}
		return null;
	}

	/** Signs in afresh and loads, as the loading screen does, and returns the game screen it opens. */
	public static ActivityController<GameActivity> toMap() throws InterruptedException {
		standIns();
		// NetworkCenter is stopped first, so each call begins with the network stopped before the
		// loading screen is built.
		NetworkCenter.stop();
		Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		Intent intent = next(loading, 60);
		if (intent == null) {
			throw new AssertionError("the loading screen did not open the game");
		}
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, intent).setup();
		idle(1);
		return game;
	}

	/**
	 * Signs in as the device with this id (Settings.Secure.ANDROID_ID), twice when the id is new,
	 * so that the city opens as for a returning player (no tutorial); returns the game screen.
	 */
	public static ActivityController<GameActivity> toMapAs(String deviceId, boolean returning) throws InterruptedException {
		android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID, deviceId);
		ActivityController<GameActivity> game = toMap();
		// leave stops the first screen's loop before toMap builds a second one, so two game loops
		// never run at once.
		if (returning && com.solbelor.empire.state.GameState.inTutorial) {
			leave(game);
			game = toMap();
		}
		return game;
	}

	/**
	 * Runs the looper's clock (a second for each 100 ms of real time, for the worker threads and
	 * the network's send thread) until the condition holds; false when it still fails after the
	 * real seconds given.
	 */
	public static boolean until(java.util.function.BooleanSupplier done, int seconds) throws InterruptedException {
		// Each step idles one simulated second and sleeps 100 ms, so a limit of 10 allows up to
		// 100 steps; the condition is checked once more after the last step.
		for (int i = 0; i < seconds * 10; i++) {
			if (done.getAsBoolean()) {
				return true;
			}
			idle(1);
		}
		return done.getAsBoolean();
	}

	/**
	 * Sends a new building at the tile through the game's network code (NetworkCenter.createBuilding,
	 * as a confirmed placement does) and waits until the city the server keeps holds it; its uuid.
	 */
	public static String build(int category, int type, int tileX, int tileY) throws Exception {
		com.solbelor.empire.mapobject.BaseBuilding b = com.solbelor.empire.mapobject.MapObjectFactory.createObject(category, type, tileX, tileY, false, null);
		NetworkCenter.getInstance().createBuilding(com.solbelor.empire.helper.GameHelper.toBuildingInfo(b));
		// The server's copy is polled rather than checked once, because the request is sent from
		// another thread.
		if (!until(() -> serverBuilding(com.solbelor.empire.state.PlayerData.userId, b.uuid) != null, 10)) {
			throw new AssertionError("the building did not reach the server");
		}
		return b.uuid;
	}

	/** The building with this uuid in the city the server keeps for the device (as a visitor loads it), or null. */
	public static com.solbelor.empire.model.PlacedBuilding serverBuilding(String deviceId, String uuid) {
		try {
			// Reads the city as a friend's visit loads it, so the check sees what the server
			// stored, not the local map.
			for (Object o : NetworkCenter.getInstance().getFriendInitInfo(deviceId).buildings) {
				if (uuid.equals(((com.solbelor.empire.model.PlacedBuilding) o).unitId)) {
					return (com.solbelor.empire.model.PlacedBuilding) o;
				}
			}
			return null;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** A row's text at the position of a list: [in a new row, in the row of position 0 handed back for reuse]. */
	public static String[] rowText(android.widget.AdapterView<?> list, int position, int id) {
		android.widget.Adapter rows = list.getAdapter();
		// The second getView is given the row built for position 0 as its convertView, so the two
		// texts match only when a reused row is rebound to the new position.
		return new String[] {((android.widget.TextView) rows.getView(position, null, list).findViewById(id)).getText().toString(),
				((android.widget.TextView) rows.getView(position, rows.getView(0, null, list), list).findViewById(id)).getText().toString()};
	}

	/** Runs a HUD button's own press handler (a FrameTask of ui.handler, named by its class). */
	public static void press(String handler) throws Exception {
		java.lang.reflect.Constructor<?> c = Class.forName("com.solbelor.empire.ui.handler." + handler).getDeclaredConstructor();
		// setAccessible allows handlers whose no-argument constructor is not public.
		c.setAccessible(true);
		((com.solbelor.age.listener.FrameTask) c.newInstance()).execute();
	}

	/** A finger's tap on the game screen at the point given, as the device sends it. */
	public static void tap(ActivityController<GameActivity> game, float x, float y) {
		// Both events share the down time, and the up event is stamped 50 ms later so the pair
		// reads as a short tap.
		long now = android.os.SystemClock.uptimeMillis();
		game.get().onTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		game.get().onTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A tap on the middle of the map tile given (tile coordinates, as the map's grid counts them). */
	public static void tapTile(ActivityController<GameActivity> game, int tileX, int tileY) {
		// TilePlotter gives the tile's map pixel, half a tile is added to reach its middle, and
		// the viewport offset is subtracted; for example, x 200 plus 32 minus a viewX of 100 gives
		// a screen x of 132.
		tap(game, com.solbelor.engine.map.tile.TilePlotter.tileToScreenX(tileX, tileY) + com.solbelor.engine.map.MapManager.halfTileWidth
				- com.solbelor.engine.map.MapViewport.viewX, com.solbelor.engine.map.tile.TilePlotter.tileToScreenY(tileX, tileY)
				+ com.solbelor.engine.map.MapManager.halfTileHeight - com.solbelor.engine.map.MapViewport.viewY);
	}

	/** The game screen as the player sees it, after the loop has drawn a few frames. */
	public static android.graphics.Bitmap screen(GameActivity game) throws InterruptedException {
		// The real sleep gives the loop time to draw, and the simulated second runs main-thread
		// work before the decor view is drawn.
		Thread.sleep(200);
		idle(1);
		android.view.View window = game.getWindow().getDecorView();
		android.graphics.Bitmap screen = android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				android.graphics.Bitmap.Config.ARGB_8888);
		window.draw(new android.graphics.Canvas(screen));
		return screen;
	}

	/** Ends the game screen, so that its loop stops. */
	public static void leave(ActivityController<GameActivity> game) {
		// Pausing comes first because it is what stops the loop; stop and destroy then finish the
		// lifecycle in order.
		game.pause().stop().destroy();
	}
}
