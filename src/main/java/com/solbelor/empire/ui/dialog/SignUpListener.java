package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.UiManager;

/**
 * Opens UiManager.sharedSignUp and closes this dialog. The button is hidden once the player has a
 * fid.
 */
final class SignUpListener implements View.OnClickListener
{
	final SocialDialog dialog;

	SignUpListener(SocialDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View arg0)
	{
		SoundEffects.playSound(SoundEffects.clickButton);
		UiManager.sharedSignUp.show();
		dialog.dismiss();
	}

}
