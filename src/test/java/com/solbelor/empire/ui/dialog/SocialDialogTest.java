/*
 * Exercises the social dialog across two signed-in accounts, signing in and out in turn within one
 * test. invite signs in as the target to learn its friend code and name, then as the inviter to
 * send the invitation by that code, then as the target again. The tests then accept or decline the
 * invitation, visit the new friend's city, post on its wall, and delete it. Further tests cover
 * the coins ranking and the refusal of one's own code. Most steps wait for the dialog's
 * progressDialog to close, because every tab and action loads from the network.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.mapobject.BaseMapObject;
import com.solbelor.empire.model.PlacedBuilding;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.network.sync.NetworkState;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.sync2.PlayerSnapshot;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.engine.map.MapManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Friends by code between two devices, the invitation accepted, the friend deleted. */
@RunWith(RobolectricTestRunner.class)
public class SocialDialogTest {
	/**
	 * The activity of the latest sign-in; each toMapAs replaces it after the previous one was
	 * left.
	 */
	private ActivityController<GameActivity> game;

	/**
	 * game is null only if the first sign-in failed.
	 */
	@After
	public void tearDown() {
		if (game != null) {
			GameRun.leave(game);
		}
	}

	/** The row of the list whose name is the one given, or null. */
	private static View row(ListView list, String name) {
		// The adapter is checked on every pass, so a list with no adapter yet returns null like a
		// list without the name.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a fresh row, so the rows found are not
			// the ones on screen and clicks on them reach only the adapter's listeners.
			View row = list.getAdapter().getView(i, null, list);
			if (name.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
				return row;
			}
		}
		return null;
	}

	/**
	 * The player of the first device asks the second one to be friends, by the second one's code
	 * typed in the invite tab; then the second one signs in. Returns the first one's name.
	 */
	private String invite(String from, String to) throws Exception {
		// This sign-in serves only to read the target's friend code and name; the inviter needs
		// them.
		game = GameRun.toMapAs(to, true);
		String toFid = PlayerData.fid, toName = PlayerData.name;
		GameRun.leave(game);

		game = GameRun.toMapAs(from, true);
		String fromName = PlayerData.name;
		NetworkState.communityUsesLeft = 0; // the community list is kept for 8 openings: a list from before the devices above would not show them
		GameRun.press("OpenSocialHandler");
		SocialDialog social = UiManager.sharedSocial;
		// The social dialog opens on the community list and shows the progress dialog while it
		// loads.
		GameRun.until(() -> !social.progressDialog.isShowing(), 10);
		ListView list = (ListView) social.findViewById(R.id.list_item);
		// The target must already be listed before the invitation is sent.
		assertTrue(row(list, toName) != null);
		social.findViewById(R.id.tab_invite).performClick();
		// Lets the tab switch run before the invite layout's visibility is checked.
		GameRun.idle(1);
		assertEquals(View.VISIBLE, social.findViewById(R.id.invite_layout).getVisibility());
		((EditText) social.findViewById(R.id.invite_fid)).setText(toFid);
		social.findViewById(R.id.invite_button).performClick();
		GameRun.until(() -> !social.progressDialog.isShowing(), 10);
		// The add_friend toast confirms that the server accepted the invitation.
		assertEquals(game.get().getString(R.string.add_friend), ShadowToast.getTextOfLatestToast());
		GameRun.leave(game);

		// Signing in as the target again is what delivers the pending invitation.
		game = GameRun.toMapAs(to, true);
		assertTrue(GameRun.until(() -> GameState.connected, 10)); // an invitation came: the invite button shows
		return fromName;
	}

	@Test
	public void aFriendAddedByCodeAcceptsTheInvitationIsVisitedAndDeletedAgain() throws Exception {
		String aName = invite("h4-soc-a", "h4-soc-b");
		// Exactly one invitation is expected, because each test uses its own pair of accounts.
		UiManager.sharedInvitation.show();
		ListView invitations = (ListView) UiManager.sharedInvitation.findViewById(R.id.invitation_item);
		assertEquals(1, invitations.getAdapter().getCount());
		View invitation = invitations.getAdapter().getView(0, null, invitations);
		assertEquals(aName, ((TextView) invitation.findViewById(R.id.inviter_name)).getText().toString());
		// An invitation must be ticked before Accept acts on it.
		invitation.findViewById(R.id.check_box).performClick();
		UiManager.sharedInvitation.findViewById(R.id.accept_button).performClick();
		GameRun.until(() -> !UiManager.sharedInvitation.isShowing(), 10);
		assertFalse(UiManager.sharedInvitation.isShowing());
		// After accepting, the target has exactly one friend.
		assertEquals(1, PlayerData.friendCount);

		GameRun.press("OpenSocialHandler");
		SocialDialog own = UiManager.sharedSocial;
		GameRun.until(() -> !own.progressDialog.isShowing(), 10);
		own.findViewById(R.id.tab_friends).performClick();
		GameRun.until(() -> !own.progressDialog.isShowing(), 10);
		ListView list = (ListView) own.findViewById(R.id.list_item);
		// the friend's Visit opens the friend's city (found by the friend's code)
		row(list, aName).findViewById(R.id.visit_button).performClick();
		// Waits for the visit to take over the map; the snapshot's uid then names whose city is
		// loaded.
		assertTrue(GameRun.until(() -> GameState.phase == 3, 10));
		assertEquals("h4-soc-a", PlayerSnapshot.uid);
		// The friend's first building on the server must be the object at cell (6, 0), which shows
		// that the map drawn is the friend's.
		String market = ((PlacedBuilding) NetworkCenter.getInstance().getFriendInitInfo("h4-soc-a").buildings.get(0)).unitId;
		assertEquals(market, ((BaseMapObject) MapManager.getObject(6, 0)).uuid);
		// two posts on the friend's wall: the list shown keeps its rows until the post is told to it
		GameRun.press("VisitWallHandler");
		WallMessageDialog wall = UiManager.sharedWall;
		GameRun.until(() -> !wall.progressDialog.isShowing(), 10);
		// postedId changes once the server answers a post, so the inner loop waits up to 100 × 100
		// ms for it.
		for (String text : new String[] {"Hello", "Again"}) {
			long before = wall.postedId;
			wall.postMessage.setText(text);
			wall.findViewById(R.id.post_button).performClick();
			for (int i = 0; i < 100 && wall.postedId == before; i++) {
				Thread.sleep(100);
			}
			Thread.sleep(200);
			// Laying the list out one pixel larger forces a new layout, so the adapter's new rows
			// are applied.
			wall.messageItem.layout(0, 0, wall.messageItem.getWidth() + 1, wall.messageItem.getHeight() + 1);
			GameRun.until(() -> !wall.progressDialog.isShowing(), 10);
		}
		assertEquals(2, wall.messageItem.getAdapter().getCount());
		// The newest post comes first: "Again" at position 0.
		assertEquals("Again", ((com.solbelor.empire.social.news.NewsItem) wall.messageItem.getAdapter().getItem(0)).content);
		wall.dismiss();
		GameRun.press("VisitHomeHandler");
		GameRun.press("OpenSocialHandler");
		GameRun.until(() -> !own.progressDialog.isShowing(), 10);
		own.findViewById(R.id.tab_friends).performClick();
		GameRun.until(() -> !own.progressDialog.isShowing(), 10);
		// Coins before the deletion; deleting a friend costs 2000.
		int coins = PlayerData.coins;
		// A tap on the friend's name opens the shared confirmation dialog, and its OK deletes the
		// friend.
		row(list, aName).findViewById(R.id.name).performClick();
		assertTrue(UiManager.sharedCommon.isShowing());
		UiManager.sharedCommon.findViewById(R.id.btnOk).performClick();
		// An effectively final copy so the lambda below can use it.
		ListView friends = list;
		assertTrue(GameRun.until(() -> row(friends, aName) == null, 10));
		assertEquals(coins - 2000, PlayerData.coins);
		assertEquals(0, PlayerData.friendCount);
		own.findViewById(R.id.tab_friends).performClick(); // fetched again from the server
		GameRun.until(() -> !own.progressDialog.isShowing(), 10);
		assertEquals(null, row(list, aName));
		// One other row is left in the list fetched again.
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void anInvitationDeclinedIsGoneAndMakesNoFriends() throws Exception {
		// The inviter's name is not needed here.
		invite("h4-dec-a", "h4-dec-b");
		UiManager.sharedInvitation.show();
		UiManager.sharedInvitation.findViewById(R.id.accept_button).performClick(); // none ticked
		// Accept with nothing ticked only shows the no_invitation toast and leaves the dialog
		// open.
		assertEquals(game.get().getString(R.string.no_invitation), ShadowToast.getTextOfLatestToast());
		assertTrue(UiManager.sharedInvitation.isShowing());
		ListView invitations = (ListView) UiManager.sharedInvitation.findViewById(R.id.invitation_item);
		invitations.getAdapter().getView(0, null, invitations).findViewById(R.id.check_box).performClick();
		UiManager.sharedInvitation.findViewById(R.id.decline_button).performClick();
		assertTrue(GameRun.until(() -> !UiManager.sharedInvitation.isShowing(), 10));
		// After declining, GameState.connected is false again.
		assertFalse(GameState.connected);
		assertEquals(0, PlayerData.friendCount);
		GameRun.leave(game);

		game = GameRun.toMapAs("h4-dec-b", true);
		// A new sign-in as the target receives no messages, so the declined invitation is gone
		// from the server.
		assertTrue(NetworkCenter.getInstance().getInitMessages().messages.isEmpty());
	}

	@Test
	public void theCoinsRankingPutsTheRichestFirst() throws Exception {
		game = GameRun.toMapAs("h4-rich", true);
		// 1,000,000 added to the 5,000 a new player has gives the 1005000 the ranking shows,
		// written without grouping.
		NetworkCenter.getInstance().increaseCoins(1000000);
		NetworkState.topByCoinsUsesLeft = 0; // the coins ranking is kept for 30 openings
		GameRun.press("OpenSocialHandler");
		SocialDialog social = UiManager.sharedSocial;
		GameRun.until(() -> !social.progressDialog.isShowing(), 10);
		// The rank tab loads first, then rank_coins loads the coins ranking; both wait on the
		// progress dialog.
		social.findViewById(R.id.tab_rank).performClick();
		GameRun.until(() -> !social.progressDialog.isShowing(), 10);
		assertEquals(View.VISIBLE, social.findViewById(R.id.rank_layout).getVisibility());
		social.findViewById(R.id.rank_coins).performClick();
		GameRun.until(() -> !social.progressDialog.isShowing(), 10);
		ListView ranking = (ListView) social.findViewById(R.id.rank_list_item);
		// Row 0 must be this player, whose coins are the highest.
		View first = ranking.getAdapter().getView(0, null, ranking);
		assertEquals(PlayerData.name, ((TextView) first.findViewById(R.id.name)).getText().toString());
		assertEquals("1005000", ((TextView) first.findViewById(R.id.coins)).getText().toString());
	}

	@Test
	public void inviteRefusesTheOwnCode() throws Exception {
		game = GameRun.toMapAs("h4-soc-self", true);
		GameRun.press("OpenSocialHandler");
		GameRun.until(() -> !UiManager.sharedSocial.progressDialog.isShowing(), 10);
		UiManager.sharedSocial.findViewById(R.id.tab_invite).performClick();
		GameRun.idle(1);
		((EditText) UiManager.sharedSocial.findViewById(R.id.invite_fid)).setText(PlayerData.fid);
		UiManager.sharedSocial.findViewById(R.id.invite_button).performClick();
		assertEquals(game.get().getString(R.string.invite_self_error), ShadowToast.getTextOfLatestToast());
		assertFalse(UiManager.sharedSocial.progressDialog.isShowing());
	}
}
