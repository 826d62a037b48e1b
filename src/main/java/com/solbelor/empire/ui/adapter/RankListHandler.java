/*
 * Turns message codes from rank rows into dialog dismissals, running on the handler's thread and
 * reaching the dialogs through its adapter.
 */
package com.solbelor.empire.ui.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * Message 300 closes the progress dialog first, then the social dialog, and 400 (a failed visit)
 * only the progress dialog. Other codes are ignored.
 */
final class RankListHandler extends Handler {
	/**
	 * The dialogs are looked up through adapter.dialog when each message is handled.
	 */
	final RankListAdapter	adapter;

	RankListHandler( RankListAdapter adapter ) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage( Message msg ) {
		switch ( msg.what ) {

		case 300:
			adapter.dialog.progressDialog.dismiss();
			adapter.dialog.dismiss();
			break;

		case 400:
			adapter.dialog.progressDialog.dismiss();
			break;

		}
	}
}
