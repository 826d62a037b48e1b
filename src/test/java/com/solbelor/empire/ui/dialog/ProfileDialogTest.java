/*
 * Drives the profile dialog from the top bar through a real sign-in, as the Robolectric test
 * runner allows. The first test renames the player, picks an avatar and waits until the server's
 * copy shows both. It then signs in again and checks the loaded PlayerData. The second test checks
 * that confirming an empty name changes nothing. Each test keeps its running activity in the game
 * field so that tearDown can leave it even after a failed assertion.
 */
package com.solbelor.empire.ui.dialog;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.ui.UiManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The profile from the top bar; the name and the avatar changed there, as the next sign-in loads them. */
@RunWith(RobolectricTestRunner.class)
public class ProfileDialogTest {
	/**
	 * The activity of the current sign-in; it is replaced when a test signs in again, so tearDown
	 * only ever leaves the latest one.
	 */
	private ActivityController<GameActivity> game;

	/**
	 * Runs after every test; game stays null when the sign-in itself failed, and then there is
	 * nothing to leave.
	 */
	@After
	public void tearDown() {
		if (game != null) {
			GameRun.leave(game);
		}
	}

	/**
	 * Reads the text of a view inside the shared profile dialog, so that dialog must already be
	 * open.
	 */
	private static String shown(int id) {
		return ((TextView) UiManager.sharedProfile.findViewById(id)).getText().toString();
	}

	/** Whether the profile the server keeps for this device has the name and avatar. */
	private static boolean onServer(String name, int avatar) {
		// Any exception from the network call becomes an AssertionError, so a failed fetch stops
		// the test instead of being polled again as a plain false.
		try {
			com.solbelor.empire.model.PlayerData p = NetworkCenter.getInstance().getFriendInitInfo(PlayerData.userId).profile;
			return name.equals(p.name) && p.portrait == avatar;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void theNameAndAvatarChangedInTheProfileAreThoseOfTheNextSignIn() throws Exception {
		game = GameRun.toMapAs("h4-profile", true);
		GameRun.press("HumanManAvatarListener");
		assertTrue(UiManager.sharedProfile.isShowing());
		assertEquals(PlayerData.name, shown(R.id.show_name));
		// A new player starts at level 1 with 5,000 coins; the coins are shown with a grouping
		// comma.
		assertEquals("1", shown(R.id.level));
		assertEquals("5,000", shown(R.id.coins));

		UiManager.sharedProfile.findViewById(R.id.btn_change_name).performClick();
		EditText name = (EditText) UiManager.sharedChangeName.findViewById(R.id.changeName);
		assertTrue(UiManager.sharedChangeName.isShowing());
		assertEquals(PlayerData.name, name.getText().toString());
		name.setText("Pumpkin King");
		UiManager.sharedChangeName.findViewById(R.id.btnOk).performClick();
		assertFalse(UiManager.sharedChangeName.isShowing());
		assertEquals("Pumpkin King", shown(R.id.show_name));

		UiManager.sharedProfile.findViewById(R.id.btn_change_pic).performClick();
		assertTrue(UiManager.sharedChangeAvatar.isShowing());
		GridView avatars = (GridView) UiManager.sharedChangeAvatar.findViewById(R.id.cards);
		// Clicks the grid item at position 3 with id 3; the assertions below expect avatar 3 and
		// the avatar dialog closed.
		avatars.performItemClick(null, 3, 3);
		assertFalse(UiManager.sharedChangeAvatar.isShowing());
		assertEquals(3, PlayerData.avatar);
		// The change reaches the server asynchronously, so the test polls until the server's
		// profile holds both new values before it leaves the game.
		assertTrue(GameRun.until(() -> onServer("Pumpkin King", 3), 10));
		GameRun.leave(game);

		// A fresh sign-in, whose name and avatar must come from what was saved above.
		game = GameRun.toMap();
		assertEquals("Pumpkin King", PlayerData.name);
		assertEquals(3, PlayerData.avatar);
	}

	@Test
	public void anEmptyNameKeepsTheName() throws Exception {
		game = GameRun.toMapAs("h4-profile-empty", true);
		String before = PlayerData.name;
		GameRun.press("HumanManAvatarListener");
		UiManager.sharedProfile.findViewById(R.id.btn_change_name).performClick();
		((EditText) UiManager.sharedChangeName.findViewById(R.id.changeName)).setText("");
		UiManager.sharedChangeName.findViewById(R.id.btnOk).performClick();
		assertFalse(UiManager.sharedChangeName.isShowing());
		assertEquals(before, PlayerData.name);
		assertEquals(before, shown(R.id.show_name));
	}
}
