/*
 * Handles taps on the profile's change-picture button, attached in ProfileDialog's constructor;
 * the click sound plays before the shared avatar picker is shown.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.UiManager;

/**
 * Opens UiManager.sharedChangeAvatar on top of the profile without dismissing it.
 */
final class ChangePicListener implements OnClickListener {
	final ProfileDialog dialog;

	ChangePicListener(ProfileDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View paramView) {
		SoundEffects.playSound(SoundEffects.clickButton);
		UiManager.sharedChangeAvatar.show();
	}
}
