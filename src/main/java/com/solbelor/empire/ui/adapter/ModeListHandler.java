package com.solbelor.empire.ui.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * Message 300 closes the progress dialog first, then the social dialog. Other codes are ignored.
 */
final class ModeListHandler extends Handler {
	final ModeListAdapter	adapter;

	ModeListHandler( ModeListAdapter adapter ) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage( Message msg ) {
		switch ( msg.what ) {

		case 300:
			adapter.dialog.progressDialog.dismiss();
			adapter.dialog.dismiss();
			break;

		}
	}
}
