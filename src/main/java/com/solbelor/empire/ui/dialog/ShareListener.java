package com.solbelor.empire.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.solbelor.empire.audio.SoundEffects;

/**
 * Starts the share on ShareImageThread behind the progress dialog. Errors while starting are only
 * printed.
 */
final class ShareListener implements OnClickListener {
	final ScreenshotsDialog dialog;

	ShareListener(ScreenshotsDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View view) {
		
		try {
			SoundEffects.playSound(SoundEffects.clickButton);
			dialog.progressDialog.show();
			new ShareImageThread(this).start();

		} catch (OutOfMemoryError oom) {
			oom.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
