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
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	/** Runs the main looper's clock and real time together, for the worker threads, a second at a time. */
	public static void idle(int seconds) throws InterruptedException {
		for (int i = 0; i < seconds; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			Thread.sleep(100);
		}
	}

	/** Runs the clock until the activity starts another one; null when none comes within the seconds given. */
	public static Intent next(Activity activity, int seconds) throws InterruptedException {
		for (int i = 0; i < seconds * 2; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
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

	/** Ends the game screen, so that its loop stops. */
	public static void leave(ActivityController<GameActivity> game) {
		game.pause().stop().destroy();
	}
}
