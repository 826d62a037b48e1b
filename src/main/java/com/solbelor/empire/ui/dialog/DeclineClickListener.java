/*
 * Handles the decline button: after the click sound, and only when PendingQueue is non-empty, it
 * shows the shared progress dialog and starts DeclineGiftsThread for the dialog.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.cache.PendingQueue;
import com.solbelor.empire.audio.SoundEffects;

final class DeclineClickListener implements View.OnClickListener
{
	final MessageDialog dialog;

	DeclineClickListener(MessageDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void onClick(View v)
	{
		SoundEffects.playSound(SoundEffects.clickButton);
		if (!PendingQueue.isEmpty())
		{
			dialog.progressDialog.show();
			new DeclineGiftsThread(dialog).start();
		}
	}
}
