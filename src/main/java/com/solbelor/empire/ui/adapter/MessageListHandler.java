/*
 * Handles the wall rows' messages on the adapter's Looper thread. Every branch closes the progress
 * dialog, and 777 also edits the list and refreshes the dialog.
 */
package com.solbelor.empire.ui.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * Message 300 closes the dialog and its progress dialog, and 400 (a failed visit) only the progress
 * dialog. Message 777 removes the row whose index is in arg1.
 */
final class MessageListHandler extends Handler {
	final MessageListAdapter	adapter;

	MessageListHandler( MessageListAdapter adapter ) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage( Message msg ) {
		switch ( msg.what ) {
		case 300:
			adapter.dialog.dismiss();
			adapter.dialog.progressDialog.dismiss();
			break;

		case 400:
			adapter.dialog.progressDialog.dismiss();
			break;

		case 777:
			final int index = msg.arg1;

			// A negative arg1 removes nothing, but the dialog still refreshes and the progress
			// dialog still closes.
			if ( index >= 0 ) {
				// index is an int, so List.remove(int) removes by position; an index past the end
				// throws IndexOutOfBoundsException.
				adapter.items.remove( index );
			}
			// Runs after the removal, so the dialog shows the shorter list.
			adapter.dialog.refresh();
			adapter.dialog.progressDialog.dismiss();
			break;
		}
	}
}
