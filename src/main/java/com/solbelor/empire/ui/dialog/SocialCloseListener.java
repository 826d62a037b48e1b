/*
 * Click handler holding one SocialDialog, which it dismisses after the shared click sound, with no
 * other change of state.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

/**
 * Plays the click sound and dismisses the whole social dialog.
 */
final class SocialCloseListener implements View.OnClickListener
{
	final SocialDialog dialog;

	SocialCloseListener(SocialDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View arg0)
	{
		SoundEffects.playSound(SoundEffects.clickButton);
		this.dialog.dismiss();
	}
}
