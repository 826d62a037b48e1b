/*
 * Runs on the Looper the adapter was built on, and closes the news dialog or only its progress
 * dialog when a row's message arrives.
 */
package com.solbelor.empire.ui.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * Message 300 closes the dialog and its progress dialog, and 400 (a failed visit) only the progress
 * dialog. Other codes are ignored.
 */
final class NewsListHandler extends Handler {
	final NewsListAdapter	adapter;

	NewsListHandler( NewsListAdapter adapter ) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage( Message msg ) {
		switch ( msg.what ) {

		case 300:
			adapter.dialog.dismiss();
			// The progress dialog closes after the dialog itself; both steps need dialog to be
			// non-null.
			adapter.dialog.progressDialog.dismiss();
			break;

		case 400:
			adapter.dialog.progressDialog.dismiss();
			break;

		}
	}
}
