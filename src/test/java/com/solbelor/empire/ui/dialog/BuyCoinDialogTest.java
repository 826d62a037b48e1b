/*
 * Opens the coin shop from the building dialog with 10 gems. A 35-gem pack is refused with a
 * not-enough-gems notice whose OK leads to the gem shop. The 10-gem pack is bought through the
 * game server, leaving 0 gems and 2500 more coins.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.ui.UiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BuyCoinDialogTest {
	@Test
	public void gemsBuyACoinPackAndTooFewGemsOfferTheGemShop() throws Exception {
		ActivityController<GameActivity> game = GameRun.toMap();
		try {
			// Ten gems is enough for the first pack at 10 but not the second at 35.
			PlayerData.gems = 10;
			int coins = PlayerData.coins;
			UiManager.sharedBuilding.show();
			UiManager.sharedBuilding.findViewById(R.id.coins).performClick();
			BuyCoinDialog dialog = UiManager.sharedBuyCoin;
			assertTrue(dialog.isShowing());
			GridView packs = (GridView) dialog.findViewById(R.id.cards);

			// the second pack costs 35 gems: the shop says so and offers gems
			packs.performItemClick(null, 1, 1);
			// Lets the main looper run so the refusal notice posted by the click is shown.
			GameRun.idle(1);
			assertFalse(dialog.isShowing());
			CommonDialog notice = UiManager.sharedCommon;
			assertTrue(notice.isShowing());
			assertEquals(game.get().getString(R.string.mess_notEnoughGems),
					((TextView) notice.findViewById(R.id.message)).getText().toString());
			assertEquals(10, PlayerData.gems);
			// OK on this notice opens the gem shop, sharedPay.
			notice.findViewById(R.id.btnOk).performClick();
			assertTrue(UiManager.sharedPay.isShowing());
			UiManager.sharedPay.dismiss();

			// the first pack: 10 gems for 2500 coins, through the game server
			dialog.show();
			packs.performItemClick(null, 0, 0);
			// The purchase waits on the server, so the looper idles up to 30 rounds and stops
			// early once the dialog closes.
			for (int i = 0; i < 30 && dialog.isShowing(); i++) {
				GameRun.idle(1);
			}
			assertFalse(dialog.isShowing());
			// 10 gems minus the pack's 10 leaves 0.
			assertEquals(0, PlayerData.gems);
			assertEquals(coins + 2500, PlayerData.coins);
		} finally {
			GameRun.leave(game);
		}
	}
}
