package com.solbelor.empire.ui.adapter;

import android.os.Handler;
import android.os.Message;

import com.solbelor.empire.halloween.R;
import com.solbelor.empire.network.sync.NetworkState;
import com.solbelor.util.ToastUtil;

/**
 * Message 300 closes both dialogs, and 400 (a failed visit) only the progress dialog. Message 888
 * reports a friend deletion, with the row index in arg1.
 */
final class FriendListHandler extends Handler {
	final PlayerListAdapter	adapter;

	FriendListHandler( PlayerListAdapter adapter ) {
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

		case 888:

			final int index = msg.arg1;
			// For an index of 0 or more, the row leaves the shared list, friendUsesLeft is reset to 0
			// and the social dialog lowers its friend count. A negative index shows a failure toast
			// instead.
			if ( index >= 0 ) {
				PlayerListAdapter.items.remove( index );
				NetworkState.friendUsesLeft = 0;
				adapter.dialog.onFriendDeleted();
			} else {
				ToastUtil.show( adapter.context,
						R.string.delete_friend_failure );
			}
			adapter.dialog.progressDialog.dismiss();

			break;
		}
	}
}
