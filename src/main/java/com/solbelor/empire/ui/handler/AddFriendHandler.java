/*
 * Frame task that plays the click sound and picks one of three outcomes from global state. At or
 * above GameState.maxFriends it calls notifyPause; at level zero or below it opens the add-friend
 * prompt for PlayerSnapshot.fid; otherwise it calls notifyStart. For example, friendCount 10 with
 * maxFriends 10 pauses at any level.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.sync2.PlayerSnapshot;
import com.solbelor.empire.ui.UiManager;

final class AddFriendHandler extends FrameTask {
	@Override
	public final void execute() {
		SoundEffects.playSound(SoundEffects.clickButton);

		// The friend limit is checked first, so reaching it pauses even when level is zero or below.
		if (PlayerData.friendCount >= GameState.maxFriends) {
			GameState.notifyPause();
		} else if (GameState.level <= 0) {
			// A level of zero or below offers to add the visited player as a friend instead of starting.
			UiManager.sharedCommon.showAddFriend(PlayerSnapshot.fid);
		} else {
			GameState.notifyStart();
		}
	}
}
