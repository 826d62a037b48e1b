/*
 * Closes the wall message dialog when a result code arrives, reading the dialog through the
 * adapter at message time.
 */
package com.solbelor.empire.ui.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * Code 200 closes the dialog and its progress dialog. Code 100 closes only the dialog, and other
 * codes are ignored.
 */
final class WallListHandler extends Handler {
	final WallListAdapter	adapter;

	WallListHandler( WallListAdapter adapter ) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage( Message msg ) {
		switch ( msg.what ) {
		// The dialog is dismissed before its progress dialog, the reverse of the order
		// RankListHandler uses.
		case 200:
			adapter.dialog.dismiss();
			adapter.dialog.progressDialog.dismiss();
			break;


		case 100:
			adapter.dialog.dismiss();
			break;

		}
	}
}
