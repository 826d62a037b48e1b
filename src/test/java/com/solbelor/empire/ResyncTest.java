/*
 * Tests what happens when the server drops after the map is open. A change the player makes cannot
 * be sent, and a sync error dialog offers a retry. Once the server is back, a retry signs in again
 * and reloads the city from the server, so the unsent change is lost.
 */
package com.solbelor.empire;

import android.app.AlertDialog;
import android.widget.GridView;

import com.solbelor.empire.halloween.R;
import com.solbelor.empire.network.GameServerStandIn;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.ui.UiManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResyncTest {
	@After
	public void serverBack() {
		GameRun.standIns();
	}

	@Test
	public void aLostConnectionOffersRetryAndRetryResyncsTheCity() throws Exception {
		ActivityController<GameActivity> game = GameRun.toMap();
		// The server is stopped only after toMap, so the city is fully loaded before the
		// connection goes.
		GameServerStandIn.stop();
		// the player changes the avatar; the change can't reach the server
		UiManager.sharedChangeAvatar.show();
		GridView avatars = (GridView) UiManager.sharedChangeAvatar.findViewById(R.id.cards);
		// Picks the avatar at position 2; PlayerData changes at once even though the server never
		// receives the change.
		avatars.performItemClick(null, 2, 2);
		assertEquals(2, PlayerData.avatar);
		AlertDialog lost = (AlertDialog) LoadingTest.nextDialog(null, 20);
		assertEquals(game.get().getString(R.string.title_network_sync_error), shadowOf(lost).getTitle());

		// trying again while the server is still down shows the error once more
		lost.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AlertDialog again = (AlertDialog) LoadingTest.nextDialog(lost, 20);
		assertEquals(game.get().getString(R.string.title_network_sync_error), shadowOf(again).getTitle());
		GameRun.idle(1);
		assertFalse(UiManager.progressDialog.isShowing());
		// Exactly one AlertDialog showing means a failed retry replaces the error dialog instead
		// of stacking a second one.
		assertEquals(1, showing());

		GameServerStandIn.start();
		again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Waits up to 30 simulated seconds for the reload to restore the avatar the server holds,
		// 0.
		for (int i = 0; i < 30 && PlayerData.avatar != 0; i++) {
			GameRun.idle(1);
		}
		GameRun.idle(1);
		assertFalse(UiManager.progressDialog.isShowing());
		// signed in anew and the city reloaded from the server, where the avatar change never came
		assertNotNull(PlayerData.initResult);
		assertEquals(0, PlayerData.avatar);
		GameRun.leave(game);
	}

	/** The network error dialogs showing. */
	private static int showing() {
		int count = 0;
		for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
			count += dialog instanceof AlertDialog && dialog.isShowing() ? 1 : 0;
		}
		return count;
	}
}
