package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.helper.ScreenshotHelper;

/**
 * Posts shareImage's status code to the handler, which then closes both dialogs.
 */
final class ShareThread2 extends Thread {
	final ShareListener listener;

	ShareThread2(ShareListener listener) {
		this.listener = listener;
	}

	public final void run() {
		int status = ScreenshotHelper.shareImage(listener.dialog.context);
		listener.dialog.handler.sendEmptyMessage(status);
	}
}
