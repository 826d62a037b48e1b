/*
 * Expands the land from the expand dialog twice. With 100 coins the next stage (22 × 22) is
 * refused with a not-enough-coins notice and the size stays at 20. With 70000 coins it is bought:
 * the map and the player's size both become 22, coins drop to 10000, the server profile holds 22,
 * and the dialog's list moves on to the next stage.
 */
package com.solbelor.empire.ui.dialog;

import android.widget.GridView;
import android.widget.TextView;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.engine.map.MapManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Expand the land (OpenExpandHandler, ExpandDialog, ExpandBuyThread). */
@RunWith(RobolectricTestRunner.class)
public class ExpandJobTest {
	@Test
	public void theLandGrowsByTheNextStageForItsCoinsAndTheServerKeepsIt() throws Exception {
		ActivityController<GameActivity> game = GameRun.toMapAs("h3-expand", true);
		// The account starts at size 20, so the first card is the 22 stage.
		assertEquals(20, PlayerData.mapSize);
		// The next stage (22 x 22) costs 60000 coins: with 100 the notice says so.
		PlayerData.coins = 100;
		GameRun.press("OpenExpandHandler");
		ExpandDialog stages = (ExpandDialog) ShadowDialog.getLatestDialog();
		assertTrue(stages.isShowing());
		GridView cards = stages.findViewById(R.id.cards);
		// A row the grid hands back for reuse shows the stage of its new position.
		String[] card = GameRun.rowText(cards, 1, R.id.name);
		assertEquals(card[0], card[1]);
		// Picks card 0, the next stage, using a freshly built row.
		cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
		assertFalse(stages.isShowing());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mess_notEnoughCoins),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
		// A refused purchase leaves the size unchanged.
		assertEquals(20, PlayerData.mapSize);

		// 70000 minus the stage's 60000 leaves the 10000 checked below.
		PlayerData.coins = 70000;
		GameRun.press("OpenExpandHandler");
		// The same dialog instance is shown again, so the grid read earlier is still valid.
		assertTrue(stages.isShowing());
		cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
		// The purchase completes asynchronously, so the test waits for both the new size and the
		// dialog to close, with a limit of 5.
		assertTrue(GameRun.until(() -> PlayerData.mapSize == 22 && !stages.isShowing(), 5));
		assertEquals(22, MapManager.gridSize);
		assertEquals(10000, PlayerData.coins);
		// The server's profile field msTime holds the new size, 22.
		assertEquals(22, NetworkCenter.getInstance().getFriendInitInfo(PlayerData.userId).profile.msTime);
		// The list now starts at the stage after.
		assertEquals(12, ((com.solbelor.empire.expand.ExpandData) stages.items.get(0)).slot);
		GameRun.leave(game);
	}
}
