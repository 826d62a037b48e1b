/*
 * Worker thread that runs PendingQueue.submit for a MessageDialog and then signals the dialog's
 * handler.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.cache.PendingQueue;

/**
 * Submits the pending queue off the UI thread, then posts 202 to close the dialog.
 */
final class AcceptGiftsThread extends Thread
{
	final MessageDialog dialog;

	AcceptGiftsThread(MessageDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void run()
	{
		PendingQueue.submit();
		// Sent only after submit returns, so the dialog does not close while submit is still
		// running.
		dialog.handler.sendEmptyMessage(202);
	}
}
