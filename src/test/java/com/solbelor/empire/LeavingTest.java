/*
 * Tests the back key on the map. With promoted games loaded into GameState.entries, back opens a
 * BannerDialog whose rows open a store page and report a click to ServiceServer, and whose Yes
 * finishes the game. With an empty list, back asks a plain quit question instead: No keeps
 * playing, and Yes finishes and stores false under IS_ON_FRONT.
 */
package com.solbelor.empire;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.solbelor.empire.halloween.R;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.ui.dialog.BannerDialog;
import com.solbelor.service.server.ServiceServer;
import com.solbelor.util.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeavingTest {
	private static ActivityController<GameActivity> mapWithGamesLoaded() throws InterruptedException {
		ActivityController<GameActivity> game = GameRun.toMap();
		// Waits up to 20 s of real time (200 steps of 100 ms) for the promoted games list, since
		// the dialog that back opens depends on it.
		for (int i = 0; i < 200 && GameState.entries == null; i++) {
			Thread.sleep(100);
		}
		return game;
	}

	@Test
	public void backOnTheMapOffersOtherGamesAndYesQuits() throws Exception {
		ActivityController<GameActivity> game = mapWithGamesLoaded();
		// Reports from earlier tests are cleared, so the single click counted below belongs to
		// this test.
		ServiceServer.clearReports();
		game.get().onBackPressed();
		GameRun.idle(1);
		BannerDialog banner = (BannerDialog) ShadowDialog.getLatestDialog();
		assertTrue(banner.isShowing());
		ListView list = (ListView) banner.findViewById(R.id.banner_list);
		assertEquals(2, list.getAdapter().getCount());
		// a row the list hands back for reuse shows the game of its new position
		String[] row = GameRun.rowText(list, 1, R.id.game_name);
		assertEquals(row[0], row[1]);

		// trying one of the other games opens its page and reports the click
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent page = shadowOf(game.get()).getNextStartedActivity();
		assertEquals("market://search?q=pname:com.example.promo1", page.getDataString());
		assertFalse(banner.isShowing());
		// The click report arrives from another thread, so it is polled for up to 10 s.
		for (int i = 0; i < 100 && ServiceServer.reports("/stats/click").isEmpty(); i++) {
			Thread.sleep(100);
		}
		assertEquals(1, ServiceServer.reports("/stats/click").size());
		// Opening a game's page closes the banner but leaves the game running.
		assertFalse(game.get().isFinishing());

		game.get().onBackPressed();
		GameRun.idle(1);
		// The same banner object shows again, so the dialog is reused rather than rebuilt.
		assertTrue(banner.isShowing());
		banner.findViewById(R.id.btnYes).performClick();
		assertTrue(game.get().isFinishing());
		GameRun.leave(game);
	}

	@Test
	public void withNoOtherGamesBackAsksToQuitNoStaysAndYesSavesAndEnds() throws Exception {
		ActivityController<GameActivity> game = mapWithGamesLoaded();
		// An empty list, rather than null, is the case that brings up the plain quit question.
		GameState.entries = new LinkedList();
		game.get().onBackPressed();
		GameRun.idle(1);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.get().getString(R.string.ask_quit), shadowOf(ask).getMessage());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		GameRun.idle(1);
		assertFalse(ask.isShowing());
		assertFalse(game.get().isFinishing());

		game.get().onBackPressed();
		GameRun.idle(1);
		ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		GameRun.idle(1);
		assertTrue(game.get().isFinishing());
		// With a default of true, this passes only if quitting stored false under IS_ON_FRONT.
		assertFalse(Prefs.getBoolean(game.get(), "IS_ON_FRONT", true));
		GameRun.leave(game);
	}
}
