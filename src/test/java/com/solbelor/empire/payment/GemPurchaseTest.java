/*
 * Follows a gem purchase from the shop to the credit. The building menu's gems button opens the
 * pay dialog, and picking a pack starts CheckoutPayment. That activity adds gems only when
 * StoreBilling reports the payment as paid. The same intent drives a refused run and then a paid
 * run, and finally resets the paid flag so later tests start unpaid.
 */
package com.solbelor.empire.payment;

import android.content.Intent;
import android.widget.ListView;

import com.android.vending.billing.StoreBilling;
import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.ui.UiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GemPurchaseTest {
	@Test
	public void aGemPackFromTheShopIsCreditedOnlyWhenTheStoreSaysPaid() throws Exception {
		ActivityController<GameActivity> game = GameRun.toMap();
		try {
			UiManager.sharedBuilding.show();
			UiManager.sharedBuilding.findViewById(R.id.gems).performClick();
			assertTrue(UiManager.sharedPay.isShowing());
			ListView packs = (ListView) UiManager.sharedPay.findViewById(R.id.pay_item);
			// Clicks position 1, the second pack, whose price is checked after the paid run.
			packs.performItemClick(null, 1, 1);
			Intent intent = shadowOf(game.get()).getNextStartedActivity();
			// The pay dialog must have started CheckoutPayment and closed itself.
			assertEquals(CheckoutPayment.class.getName(), intent.getComponent().getClassName());
			assertEquals(false, UiManager.sharedPay.isShowing());

			// The gem count before either payment; the refused run must leave it unchanged.
			int gems = PlayerData.gems;
			CheckoutPayment unpaid = Robolectric.buildActivity(CheckoutPayment.class, intent).setup().get();
			GameRun.idle(2);
			// Unpaid, the activity finishes after two idles and shows payment_error.
			assertTrue(unpaid.isFinishing());
			assertEquals(unpaid.getString(R.string.payment_error), ShadowToast.getTextOfLatestToast());
			assertEquals(gems, PlayerData.gems);

			StoreBilling.setPaid(true);
			CheckoutPayment paid = Robolectric.buildActivity(CheckoutPayment.class, intent).setup().get();
			// The paid run is polled for up to 30 idles and stops as soon as the activity
			// finishes.
			for (int i = 0; i < 30 && !paid.isFinishing(); i++) {
				GameRun.idle(1);
			}
			assertTrue(paid.isFinishing());
			// edition 3 sells the second pack at 30 gems (LevelTables.salePriceTable)
			assertEquals(gems + 30, PlayerData.gems);
			assertEquals("You got 30 gems.", ShadowToast.getTextOfLatestToast());
			// The last request StoreBilling received names the pack bought.
			assertEquals("gems30", StoreBilling.requests.get(StoreBilling.requests.size() - 1));
		} finally {
			StoreBilling.setPaid(false);
			GameRun.leave(game);
		}
	}
}
