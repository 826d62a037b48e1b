/*
 * Worker thread that runs PendingQueue.cancel for a MessageDialog and then signals the dialog's
 * handler.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.cache.PendingQueue;

/**
 * Cancels the pending queue off the UI thread, then posts 200 to rebind the current tab.
 */
final class DeclineGiftsThread extends Thread
{
	final MessageDialog dialog;

	DeclineGiftsThread(MessageDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void run()
	{
		PendingQueue.cancel();
		// Sent only after cancel returns, so the handler never acts while the cancel is still
		// running.
		dialog.handler.sendEmptyMessage(200);
	}
}
