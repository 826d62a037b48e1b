/*
 * Tests that time in the game is reported to the services server: each pause and resume of the
 * game screen must yield one usage record with the app, start and duration, and a record that
 * can't be sent is kept and sent with the next one.
 */
package com.solbelor.empire.helper;

import android.os.AsyncTask;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.service.server.ServiceServer;
import com.solbelor.util.AppConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UsageTrackerTest {
	@Test
	public void eachTimeInTheGameIsReportedWhenItStartsAgainAndKeptWhileTheServiceIsDown() throws Exception {
		// AsyncTask's serial queue may still hold a task of an earlier test's game screen.
		ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		ActivityController<GameActivity> game = GameRun.toMap();
		game.pause();
		// Cleared between pause and resume so only the session that just ended is counted.
		ServiceServer.clearReports();
		long away = System.currentTimeMillis();
		game.resume();
		List<JSONObject> sessions = reports(1);
		assertEquals(1, sessions.size());
		JSONObject session = sessions.get(0);
		assertEquals(game.get().getPackageName(), session.getString("app"));
		assertTrue(session.getLong("start") + session.getLong("duration") <= away);
		assertTrue(session.getLong("duration") >= 0);

		// The service can't be reached: the session stays stored and goes with the next one.
		String services = AppConfig.services;
		// Nothing listens on port 1 of loopback, so this send fails; the sleep lets the attempt
		// end before the address is restored.
		AppConfig.services = "http://127.0.0.1:1";
		try {
			game.pause();
			game.resume();
			Thread.sleep(500);
		} finally {
			AppConfig.services = services;
		}
		game.pause();
		game.resume();
		// Three: the first session, the one that failed, and this one.
		assertEquals(3, reports(3).size());
		GameRun.leave(game);
	}

	private static List<JSONObject> reports(int count) throws InterruptedException {
		// Waits up to 100 x 50 ms = 5 s, then 200 ms more so a surplus report would show in the
		// size.
		for (int i = 0; i < 100 && ServiceServer.reports("/analytics/usage").size() < count; i++) {
			Thread.sleep(50);
		}
		Thread.sleep(200);
		return ServiceServer.reports("/analytics/usage");
	}
}
