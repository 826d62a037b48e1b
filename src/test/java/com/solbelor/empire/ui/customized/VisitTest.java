/*
 * Runs two scenarios, each across several accounts, by signing in with GameRun.toMapAs under a
 * fixed account name and leaving before the next sign-in. What one account leaves on the server is
 * checked after signing in as another. In the first scenario an owner builds, a guest visits from
 * the community list and praises the building, and the owner collects the coins and sees the guest
 * in the news. In the second a guest sends a gift card, and the recipient accepts it from the gift
 * tab into BuildQueue.
 */
package com.solbelor.empire.ui.customized;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.mapobject.BaseMapObject;
import com.solbelor.empire.network.sync.NetworkState;
import com.solbelor.empire.queue.BuildQueue;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.sync2.PlayerSnapshot;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.MapViewport;
import com.solbelor.engine.map.tile.TilePlotter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Visit a city from the community list, praise a building, send a gift, go home. */
@RunWith(RobolectricTestRunner.class)
public class VisitTest {
	/**
	 * Holds the controller of the latest sign-in only. Each test reassigns it and leaves earlier
	 * sign-ins itself, so tearDown leaves just the last.
	 */
	private ActivityController<GameActivity> game;

	@After
	public void tearDown() {
		// Still null when the first toMapAs throws before it is assigned.
		if (game != null) {
			GameRun.leave(game);
		}
	}

	/** A tap on the middle of a tile, as the player's finger gives it. */
	private static void tapTile(GameActivity a, int tx, int ty) {
		// Starts from the tile's screen origin and adds half a tile to reach its middle. It then
		// subtracts the viewport offset, because touches are given in view coordinates. For
		// example, an origin x of 300 with a half width of 32 and viewX 100 gives 232.
		float x = TilePlotter.tileToScreenX(tx, ty) + MapManager.halfTileWidth - MapViewport.viewX;
		float y = TilePlotter.tileToScreenY(tx, ty) + MapManager.halfTileHeight - MapViewport.viewY;
		long t = SystemClock.uptimeMillis();
		// The down and up land on the same point 50 ms apart with no move between them, so the
		// activity receives a tap and not a drag.
		a.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		a.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Opens the social dialog and visits the player of that name from the community list. */
	private static void visit(String name) throws Exception {
		NetworkState.communityUsesLeft = 0; // the community list is kept for 8 openings: one from before this test's devices would not show them
		GameRun.press("OpenSocialHandler");
		// The progress dialog closing is taken as the community list having loaded. The value 10
		// is the wait limit passed to until.
		GameRun.until(() -> !UiManager.sharedSocial.progressDialog.isShowing(), 10);
		ListView community = (ListView) UiManager.sharedSocial.findViewById(R.id.list_item);
		// Each row is built fresh from the adapter with no view to reuse, so rows that are not
		// laid out are checked too. If no name matches, nothing is clicked and the assertion below
		// fails once the wait runs out.
		for (int i = 0; i < community.getAdapter().getCount(); i++) {
			View row = community.getAdapter().getView(i, null, community);
			if (name.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
				row.findViewById(R.id.visit_button).performClick();
			}
		}
		// In these tests the phase reads 3 while on a visit and 1 after going home.
		assertTrue(GameRun.until(() -> GameState.phase == 3 && !UiManager.sharedSocial.isShowing(), 10));
	}

	@Test
	public void aBuildingPraisedOnAVisitIsCollectedByItsOwner() throws Exception {
		game = GameRun.toMapAs("h4-visit-owner", true);
		String owner = PlayerData.userId, ownerName = PlayerData.name;
		// Keeps the building's uuid so the same building can be matched on the map and on the
		// server.
		String house = GameRun.build(1, 0, 6, 6);
		GameRun.leave(game);

		game = GameRun.toMapAs("h4-visit-guest", true);
		String guestName = PlayerData.name;
		visit(ownerName);
		// PlayerSnapshot.uid holds the id of the player whose city is shown, which must be the
		// owner's.
		assertEquals(owner, PlayerSnapshot.uid);
		BaseMapObject visited = (BaseMapObject) MapManager.getObject(6, 6);
		assertEquals(house, visited.uuid);
		// Read before the tap, so the check below shows that one praise costs exactly one from the
		// count.
		int praisesLeft = PlayerSnapshot.praisesLeft;
		tapTile(game.get(), 6, 6);
		assertTrue(visited.isBusy());
		assertEquals(praisesLeft - 1, PlayerSnapshot.praisesLeft);
		// The server copy's buildingId turns 1 once the praise is stored. The owner's collection
		// turns it back to 0 further down.
		assertTrue(GameRun.until(() -> GameRun.serverBuilding(owner, house).buildingId == 1, 10));

		GameRun.press("VisitHomeHandler");
		assertEquals(1, GameState.phase);
		// Back home, tile 6,6 is empty because only the owner built there.
		assertEquals(null, MapManager.getObject(6, 6));
		GameRun.leave(game);

		game = GameRun.toMapAs("h4-visit-owner", true);
		BaseMapObject praised = (BaseMapObject) MapManager.getObject(6, 6);
		// The building praised by the guest comes up selected on the owner's sign-in. A tap
		// collects it, which clears the flag and adds 10 coins.
		assertTrue(praised.selected);
		int coins = PlayerData.coins;
		tapTile(game.get(), 6, 6);
		assertTrue(GameRun.until(() -> !praised.selected, 10));
		assertEquals(coins + 10, PlayerData.coins);
		assertTrue(GameRun.until(() -> GameRun.serverBuilding(owner, house).buildingId == 0, 10));

		NetworkState.newsUsesLeft = 0; // the news is kept for 8 openings: this device's own must be fetched
		UiManager.sharedMessage.showTab(3); // the news: who praised
		ListView news = (ListView) UiManager.sharedMessage.findViewById(R.id.news_item);
		// Waits for the adapter to exist and to hold exactly one news row, the single praise.
		assertTrue(GameRun.until(() -> news.getAdapter() != null && news.getAdapter().getCount() == 1, 10));
		View praise = news.getAdapter().getView(0, null, news);
		assertEquals(guestName, ((TextView) praise.findViewById(R.id.message_leaver)).getText().toString());
	}

	@Test
	public void aGiftSentOnAVisitIsAcceptedIntoTheStorageBox() throws Exception {
		// This sign-in only learns the recipient's display name, for picking them from the
		// community list.
		game = GameRun.toMapAs("h4-gift-to", true);
		String toName = PlayerData.name;
		GameRun.leave(game);

		game = GameRun.toMapAs("h4-gift-from", true);
		visit(toName);
		GameRun.press("VisitGiftHandler");
		assertTrue(UiManager.sharedGift.isShowing());
		((GridView) UiManager.sharedGift.findViewById(R.id.cards)).performItemClick(null, 0, 0);
		assertTrue(GameRun.until(() -> !UiManager.sharedGift.isShowing(), 10));
		// The gift dialog closing alone does not prove success, so the latest toast must be the
		// success text.
		assertEquals(game.get().getString(R.string.gift_send_success), ShadowToast.getTextOfLatestToast());
		GameRun.leave(game);

		game = GameRun.toMapAs("h4-gift-to", true);
		// The gift reaches the recipient as one pending item after sign-in.
		assertTrue(GameRun.until(() -> GameState.pendingItems.size() == 1, 10));
		// The queue size before accepting, so the single accepted gift shows as a growth of
		// exactly one.
		int stored = BuildQueue.queue.size();
		UiManager.sharedMessage.showTab(2);
		ListView received = (ListView) UiManager.sharedMessage.findViewById(R.id.gift_item);
		assertTrue(GameRun.until(() -> received.getAdapter() != null && received.getAdapter().getCount() == 1, 10));
		// Only rows whose check box is ticked are accepted, so the box is clicked before accept.
		// Afterwards pendingItems empties and the queue grows by one.
		received.getAdapter().getView(0, null, received).findViewById(R.id.check_box).performClick();
		UiManager.sharedMessage.findViewById(R.id.accept_button).performClick();
		assertTrue(GameRun.until(() -> GameState.pendingItems.isEmpty(), 10));
		assertEquals(stored + 1, BuildQueue.queue.size());
	}
}
