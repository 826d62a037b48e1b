/*
 * Runs ScreenshotHelper.saveToSdCard off the calling thread and posts its integer status to
 * ScreenshotsDialog's handler, which closes the dialogs and shows a toast.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.helper.ScreenshotHelper;

final class SaveToSdThread extends Thread {
	final SaveToSdListener listener;

	SaveToSdThread(SaveToSdListener listener) {
		this.listener = listener;
	}

	public final void run() {
		int status = ScreenshotHelper.saveToSdCard();
		// The status becomes the message's what value; ScreenshotsHandler shows toasts for 1, 2
		// and 4 only.
		listener.dialog.handler.sendEmptyMessage(status);
	}
}
