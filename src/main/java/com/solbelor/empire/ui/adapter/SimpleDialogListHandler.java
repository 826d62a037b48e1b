package com.solbelor.empire.ui.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * Only message 300 is handled: it closes the dialog and its progress dialog. Other codes are
 * ignored.
 */
final class SimpleDialogListHandler extends Handler {
	final SimpleDialogListAdapter	adapter;

	SimpleDialogListHandler( SimpleDialogListAdapter adapter ) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage( Message msg ) {
		switch ( msg.what ) {

		case 300:
			adapter.dialog.dismiss();
			adapter.dialog.progressDialog.dismiss();
			break;

		}
	}
}
