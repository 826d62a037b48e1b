/*
 * Handles the Save button of ScreenshotsDialog: shows the progress dialog and starts
 * SaveToSdThread, which reports its status back through the dialog's handler.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.solbelor.empire.audio.SoundEffects;

final class SaveToSdListener implements OnClickListener {
	final ScreenshotsDialog dialog;

	SaveToSdListener(ScreenshotsDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View view) {
		SoundEffects.playSound(SoundEffects.clickButton);
		dialog.progressDialog.show();
		new SaveToSdThread(this).start();
	}
}
