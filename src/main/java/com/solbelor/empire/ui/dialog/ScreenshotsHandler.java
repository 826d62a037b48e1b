/*
 * Receives status codes for ScreenshotsDialog's save, share and Facebook actions, closes both the
 * progress dialog and the screenshot dialog, then shows a toast for known codes.
 */
package com.solbelor.empire.ui.dialog;

import android.os.Handler;
import android.os.Message;

import com.solbelor.empire.helper.ScreenshotHelper;
import com.solbelor.util.ToastUtil;

final class ScreenshotsHandler extends Handler {
	final ScreenshotsDialog dialog;

	ScreenshotsHandler(ScreenshotsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		int what = msg.what;
		// 100 is the delayed Facebook share request
		if (what == 100) {
			// The share result replaces code 100 and goes through the same switch.
			what = ScreenshotHelper.shareViaSocial(dialog.context);
		}
		// Both dialogs close for every message, including codes that show no toast.
		dialog.progressDialog.dismiss();
		dialog.dismiss();
		switch (what) {
		case 1:
			ToastUtil.showToast(dialog.context,
					"You photo has been saved to: /sdcard/ElfCity");
			break;
		case 2:
			ToastUtil.showToast(dialog.context,
					"Save failed,please check your sd card!");
			break;
		case 4:
			ToastUtil.showToast(dialog.context, "Please check your sd card!");
			break;
		// Any other code, such as a share result other than 1, 2 or 4, ends silently.
		default:
			break;
		}

	}
}
