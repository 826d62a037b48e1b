/*
 * Queues server notices before sign-in and checks that the single shared CommonDialog shows them
 * one after another. Each reward is credited only when its OK is tapped, and the link notice opens
 * a browser intent and sets the HTTP_GEMS preference. The second test shows a discount notice,
 * then drives the three rows of the free gems list: an offer wall call, a rating prompt that opens
 * the market, and a wall post that pays 5000 coins. Each test resets the server's notices or
 * discount in finally, because that state is static and would reach later tests.
 */
package com.solbelor.empire.ui.dialog;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.FacebookService;
import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.network.GameServerStandIn;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.util.prefs.Prefs;
import com.tapjoy.TapjoyOffers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogNoticesTest {
	@Test
	public void theServersRewardsAreShownOneAfterAnotherAndCreditedOnOk() throws Exception {
		// Set up before the notices are registered, so that they are delivered at the sign-in
		// below.
		GameRun.standIns();
		// The asserts below show these notices in the order queued: a 500-coin return reward
		// titled day 3, then 7 gems, then a link offer.
		GameServerStandIn.notice(3, "", 500, 3, "");
		GameServerStandIn.notice(4, "", 7, 0, "");
		GameServerStandIn.notice(6, "Visit our page for 5 gems", 5, 0, "http://127.0.0.1/page");
		ActivityController<GameActivity> game = null;
		try {
			game = GameRun.toMapAs("h5-returning", true);
			CommonDialog notice = UiManager.sharedCommon;
			// Read while the first notice is already showing but before OK, so the +500 proves the
			// credit happens on OK.
			int coins = PlayerData.coins;
			int gems = PlayerData.gems;
			assertTrue(notice.isShowing());
			assertEquals("Day 3 in a row!", text(notice, R.id.title));
			assertEquals("Thanks for coming back. Here are 500 coins.", text(notice, R.id.message));
			notice.findViewById(R.id.btnOk).performClick();
			GameRun.idle(1);
			assertEquals(coins + 500, PlayerData.coins);

			// The same dialog instance shows the next notice once the previous one is confirmed.
			assertTrue(notice.isShowing());
			assertEquals("You got 7 gems.", text(notice, R.id.message));
			notice.findViewById(R.id.btnOk).performClick();
			GameRun.idle(1);
			assertEquals(gems + 7, PlayerData.gems);

			assertTrue(notice.isShowing());
			assertEquals("Visit our page for 5 gems", text(notice, R.id.message));
			notice.findViewById(R.id.btnOk).performClick();
			// OK on the link notice starts an ACTION_VIEW intent carrying the notice's link.
			Intent visit = shadowOf(game.get()).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, visit.getAction());
			assertEquals("http://127.0.0.1/page", visit.getDataString());
			// The HTTP_GEMS preference reads 1 after the link opens.
			assertEquals(1, Prefs.getInt(game.get(), "HTTP_GEMS"));
			GameRun.idle(1);
			assertFalse(notice.isShowing());
		} finally {
			// Withdraws the queued notices even when an assertion fails, so other tests do not see
			// them.
			GameServerStandIn.withdraw();
			if (game != null) {
				GameRun.leave(game);
			}
		}
	}

	@Test
	public void aDiscountIsToldAndTheFreeGemsListOffersGemsRatingAndAWallPost() throws Exception {
		GameRun.standIns();
		// The discount 0.5 is told as "50.0% off". The finally block puts it back to 1.0.
		GameServerStandIn.discount = 0.5;
		ActivityController<GameActivity> game = GameRun.toMap();
		try {
			CommonDialog discount = UiManager.sharedCommon;
			assertEquals("Everything in the shop is 50.0% off now!", text(discount, R.id.message));
			discount.findViewById(R.id.btnOk).performClick();
			// OK on the discount notice leads to the gem shop.
			assertTrue(UiManager.sharedPay.isShowing());
			UiManager.sharedPay.dismiss();

			GameRun.press("OpenFreeGemsHandler");
			FreeGemsDialog list = UiManager.sharedFreeGems;
			assertTrue(list.isShowing());
			// The list dialog has no id for its ListView, so the first child of the content view
			// is taken.
			ListView rows = (ListView) ((android.view.ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
			// The call count taken before the tap, so growth proves the tap made a new call and
			// "offers" is its last entry.
			int calls = TapjoyOffers.calls.size();
			rows.performItemClick(null, 0, 0);
			assertFalse(list.isShowing());
			assertEquals("offers", TapjoyOffers.calls.get(TapjoyOffers.calls.size() - 1));
			assertTrue(TapjoyOffers.calls.size() > calls);
			assertEquals(game.get().getString(R.string.tapjoy_toast_before), ShadowToast.getTextOfLatestToast());

			list.show();
			// Row 1 leads to the rating prompt, and its OK starts a market intent for this package
			// and records that the rating was shown.
			rows.performItemClick(null, 1, 1);
			CommonDialog rate = UiManager.sharedCommon;
			assertEquals(game.get().getString(R.string.title_rate), text(rate, R.id.title));
			rate.findViewById(R.id.btnOk).performClick();
			Intent market = shadowOf(game.get()).getNextStartedActivity();
			assertTrue(market.getDataString().endsWith("pname:" + game.get().getPackageName()));
			assertTrue(GameHelper.isRateShown(game.get()));

			// a post to the player's wall for 5000 coins
			int coins = PlayerData.coins;
			int posts = FacebookService.posts.size();
			list.show();
			rows.performItemClick(null, 2, 2);
			// The post arrives asynchronously, so the test waits for the list to grow and reads
			// the entry at the old size.
			assertTrue(GameRun.until(() -> FacebookService.posts.size() > posts, 10));
			FacebookService.Post post = FacebookService.posts.get(posts);
			assertEquals("me/feed", post.graphPath);
			assertEquals(game.get().getString(R.string.share_status), post.params.getString("message"));
			// The wall post pays 5000 coins, measured from the value read before the tap.
			assertEquals(coins + 5000, PlayerData.coins);
			assertEquals("Posting your game status to your Wall...", ShadowToast.getTextOfLatestToast());
		} finally {
			GameServerStandIn.discount = 1.0;
			GameRun.leave(game);
		}
	}

	private static String text(CommonDialog dialog, int id) {
		// Reads a dialog text view's current text as a plain String.
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
