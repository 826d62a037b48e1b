/*
 * Handles taps on the profile's change-name button, which ProfileDialog attaches in its
 * constructor; each tap plays the shared click sound first, then shows the name dialog.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.UiManager;

/**
 * Opens UiManager.sharedChangeName on top of the profile, which stays open.
 */
final class ChangeNameListener implements OnClickListener {
	final ProfileDialog dialog;

	ChangeNameListener(ProfileDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View view) {
		SoundEffects.playSound(SoundEffects.clickButton);
		UiManager.sharedChangeName.show();
	}
}
