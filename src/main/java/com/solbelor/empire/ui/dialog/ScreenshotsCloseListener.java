/*
 * Close button of ScreenshotsDialog: plays the click sound and dismisses the dialog.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.solbelor.empire.audio.SoundEffects;

final class ScreenshotsCloseListener implements OnClickListener {
	final ScreenshotsDialog dialog;

	ScreenshotsCloseListener(ScreenshotsDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View view) {
		SoundEffects.playSound(SoundEffects.clickButton);
		dialog.dismiss();
	}
}
