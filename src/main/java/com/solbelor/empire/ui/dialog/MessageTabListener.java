/*
 * Click handler for the messages tab: plays the click sound and calls showMessages, which reloads
 * tab 1 in the open dialog.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class MessageTabListener implements View.OnClickListener
{
	final MessageDialog dialog;

	MessageTabListener(MessageDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void onClick(View v)
	{
		SoundEffects.playSound(SoundEffects.clickButton);
		dialog.showMessages();
	}
}
