/*
 * Close-button handler for one MessageDialog. It plays the click sound and then closes the dialog,
 * doing no other work of its own.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class MessageCloseListener implements View.OnClickListener
{
	final MessageDialog dialog;

	MessageCloseListener(MessageDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void onClick(View v)
	{
		SoundEffects.playSound(SoundEffects.clickButton);
		// Goes through MessageDialog.dismiss, so the pending queue is cleared on close.
		dialog.dismiss();
	}
}
