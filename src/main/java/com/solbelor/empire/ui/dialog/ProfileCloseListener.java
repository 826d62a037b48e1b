package com.solbelor.empire.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.ui.UiManager;

/**
 * Closes the profile. While GameState.inTutorial it also shows the tutorial visit prompt, since the
 * back key is ignored in that state.
 */
final class ProfileCloseListener implements OnClickListener {
	final ProfileDialog dialog;

	ProfileCloseListener(ProfileDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View paramView) {
		SoundEffects.playSound(SoundEffects.clickButton);
		dialog.dismiss();
		if (GameState.inTutorial) {
			UiManager.sharedCommon.showTutorialVisit();
		}
	}
}
