/*
 * Worker that calls ScreenshotHelper.shareImage with the share dialog's context. It forwards
 * whatever status that call returns, unchanged, as the message code on the dialog's handler.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.helper.ScreenshotHelper;

/**
 * Posts shareImage's status code to the handler, which then closes both dialogs.
 */
final class ShareImageThread extends Thread {
	final ShareListener listener;

	ShareImageThread(ShareListener listener) {
		this.listener = listener;
	}

	public final void run() {
		int status = ScreenshotHelper.shareImage(listener.dialog.context);
		listener.dialog.handler.sendEmptyMessage(status);
	}
}
