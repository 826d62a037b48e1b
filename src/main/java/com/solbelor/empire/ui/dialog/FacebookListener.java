/*
 * Handles the Facebook button of ScreenshotsDialog by showing its progress dialog and posting a
 * delayed message that ScreenshotsHandler turns into a social share.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.solbelor.empire.audio.SoundEffects;

final class FacebookListener implements OnClickListener {
	final ScreenshotsDialog dialog;

	FacebookListener(ScreenshotsDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View view) {

		try {
			SoundEffects.playSound(SoundEffects.clickButton);
			dialog.progressDialog.show();
			// Message code 100 reaches ScreenshotsHandler 300 ms later, where it runs
			// ScreenshotHelper.shareViaSocial and then closes both dialogs.
			dialog.handler.sendEmptyMessageDelayed(100, 300);
		} catch (OutOfMemoryError oom) {
			oom.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
