/*
 * Closes the wall dialog after the click sound; WallMessageDialog does not override dismiss, so
 * PendingQueue is left as it is.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class WallCloseClickListener implements View.OnClickListener
{
	final WallMessageDialog dialog;

	WallCloseClickListener(WallMessageDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void onClick(View v)
	{
		SoundEffects.playSound(SoundEffects.clickButton);
		dialog.dismiss();
	}
}
