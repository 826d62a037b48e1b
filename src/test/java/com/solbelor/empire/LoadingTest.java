/*
 * Tests how LoadingActivity reacts to what GameServerStandIn answers at sign-in. With the server
 * down, an error dialog that cannot be dismissed offers try again or quit; a retry after the
 * server is back signs in, loads images and the city, and opens GameActivity. Status 1 shows a
 * maintenance dialog that only quits, and status 2 shows an upgrade dialog whose button opens the
 * download.
 */
package com.solbelor.empire;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.network.GameServerStandIn;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.state.PlayerData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest {
	@After
	public void serverBack() {
		// Each test stops the server or changes its status, so this restores status 0 and restarts
		// the server and services for the next test.
		GameServerStandIn.serverStatus(0);
		GameRun.standIns();
	}

	/** The latest dialog once it is showing and is not the one given; null if none comes in time. */
	static Dialog nextDialog(Dialog before, int seconds) throws InterruptedException {
		// Ten steps a second, each advancing the looper 100 ms and sleeping as long. A dialog
		// counts only if it differs from the one given, so an error shown again after a retry is
		// told apart from the old one.
		for (int i = 0; i < seconds * 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog != before && dialog.isShowing()) {
				return dialog;
			}
		}
		return null;
	}

	@Test
	public void aNetworkErrorOffersRetryAndTryAgainSignsInAndLoadsOnceTheServerIsUp() throws Exception {
		GameRun.standIns();
		GameServerStandIn.stop();
		NetworkCenter.stop();
		// Coins start at -1, so the 5000 checked at the end can only come from the city loaded in
		// this run.
		PlayerData.coins = -1;
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		AlertDialog error = (AlertDialog) nextDialog(null, 20);
		assertEquals(loading.getString(R.string.title_network_error), shadowOf(error).getTitle());
		assertFalse(shadowOf(error).isCancelable());
		assertEquals(loading.getString(R.string.quit), error.getButton(AlertDialog.BUTTON_NEGATIVE).getText());

		// trying again while the server is still down only shows the error again
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AlertDialog again = (AlertDialog) nextDialog(error, 20);
		assertEquals(loading.getString(R.string.try_again), again.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// Nothing was started while the server was still down.
		assertNull(shadowOf(loading).getNextStartedActivity());

		GameServerStandIn.start();
		again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Allows up to 60 s for sign-in and loading once the retry goes through.
		Intent intent = GameRun.next(loading, 60);
		assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(loading.isFinishing());
		// signed in, the images loaded and the stand-in's city (a new player's 5000 coins) loaded
		assertNotNull(PlayerData.initResult);
		assertNotNull(ImageCache.dialogBgDrawable);
		assertEquals(5000, PlayerData.coins);
	}

	@Test
	public void maintenanceAndUpgradeMessagesShowTheirDialogs() throws Exception {
		GameRun.standIns();
		GameServerStandIn.serverStatus(1);
		NetworkCenter.stop();
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		Dialog maintenance = nextDialog(null, 20);
		assertEquals(loading.getString(R.string.title_server_mantain), text(maintenance, R.id.title));
		assertEquals(loading.getString(R.string.quit), text(maintenance, R.id.btnOk));
		// Maintenance never moves on to the game.
		assertNull(GameRun.next(loading, 1));

		GameServerStandIn.serverStatus(2);
		// A fresh LoadingActivity is needed to sign in again under the new status.
		loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		Dialog upgrade = nextDialog(maintenance, 20);
		assertEquals(loading.getString(R.string.title_upgrade), text(upgrade, R.id.title));
		assertEquals("Version 2 is out.", text(upgrade, R.id.message));
		upgrade.findViewById(R.id.btnOk).performClick();
		Intent market = shadowOf(loading).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertTrue(market.getDataString().endsWith("/new.apk"));
		assertFalse(upgrade.isShowing());
		// Following the upgrade link does not move on to the game either.
		assertNull(GameRun.next(loading, 1));
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
