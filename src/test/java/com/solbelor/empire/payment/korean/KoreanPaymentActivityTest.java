/*
 * Runs KoreanPaymentActivity twice against a local BillingServer with the same pack index. The
 * first run is unpaid and must end with a payment_error toast and no gems. The second is paid and
 * must add 12 gems after sending an LP command for the pack. Before either run, the active network
 * is made a connected mobile one. Each activity goes through pause, stop and destroy before the
 * next step, and finally clears the paid flag and leaves the game.
 */
package com.solbelor.empire.payment.korean;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cynetix.iap.server.BillingServer;
import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.state.PlayerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KoreanPaymentActivityTest {
	@Test
	public void theBillingServiceCreditsThePackOnlyWhenPaid() throws Exception {
		// Started before the game and both payment activities.
		BillingServer.start();
		ActivityController<GameActivity> game = GameRun.toMap();
		try {
			// the client speaks plain TCP (the stand-in's way) on a mobile network
			ConnectivityManager cm = (ConnectivityManager) game.get().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
					ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
			// The type name is written into the field directly, so getTypeName reports MOBILE
			// along with the TYPE_MOBILE type.
			ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
			shadowOf(cm).setActiveNetworkInfo(mobile);
			// Index 0 selects the pack the paid run expects to add 12 gems.
			Intent intent = new Intent(game.get(), KoreanPaymentActivity.class).putExtra("buy_gems_index", 0);
			int gems = PlayerData.gems;
			ActivityController<KoreanPaymentActivity> unpaid = Robolectric.buildActivity(KoreanPaymentActivity.class, intent).setup();
			// Polls for up to 30 idles until the activity gives up.
			for (int i = 0; i < 30 && !unpaid.get().isFinishing(); i++) {
				GameRun.idle(1);
			}
			assertTrue(unpaid.get().isFinishing());
			assertEquals(unpaid.get().getString(R.string.payment_error), ShadowToast.getTextOfLatestToast());
			assertEquals(gems, PlayerData.gems);
			// The unpaid activity is torn down before the paid one starts.
			unpaid.pause().stop().destroy();

			BillingServer.setPaid(true);
			ActivityController<KoreanPaymentActivity> paid = Robolectric.buildActivity(KoreanPaymentActivity.class, intent).setup();
			for (int i = 0; i < 30 && !paid.get().isFinishing(); i++) {
				GameRun.idle(1);
			}
			assertTrue(paid.get().isFinishing());
			assertEquals(gems + 12, PlayerData.gems);
			// BillingServer records the commands it received; the paid run must have sent LP
			// gems12.
			assertTrue(BillingServer.commands.contains("LP gems12"));
			paid.pause().stop().destroy();
		} finally {
			BillingServer.setPaid(false);
			GameRun.leave(game);
		}
	}
}
