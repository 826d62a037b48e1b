/*
 * Message handler for SocialDialog that handles codes 200, 400 and 777. For 200 it reads the
 * dialog's tabIndex to choose which of the user, invite and rank layouts is visible, rebuilds that
 * tab's list and shows the friend-added toast at most once. Every handled code dismisses the
 * shared progress dialog; any other code leaves it showing.
 */
package com.solbelor.empire.ui.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solbelor.empire.halloween.R;
import com.solbelor.util.ToastUtil;

/**
 * Applies worker results to the views. It runs on the looper SocialDialog was built on, so view
 * calls here happen on that thread.
 */
final class SocialHandler extends Handler
{
	final SocialDialog dialog;

	SocialHandler(SocialDialog socialDialog)
	{
		this.dialog = socialDialog;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			// tab data loaded
			case 200:
				// Tabs 1 and 2 share the user layout. Tab 4 also shows the rank header that the
				// tab listeners hide.
				switch (dialog.tabIndex)
				{
					// tabIndex is read when the message is handled, not when the request was made,
					// so it must still name the tab whose data was loaded. An index outside 1 to 4
					// changes no layout but still rebuilds the list.
					case 1:
						dialog.inviteLayout.setVisibility(View.INVISIBLE);
						dialog.rankLayout.setVisibility(View.INVISIBLE);
						dialog.userLayout.setVisibility(View.VISIBLE);
						break;
					case 2:
						dialog.inviteLayout.setVisibility(View.INVISIBLE);
						dialog.rankLayout.setVisibility(View.INVISIBLE);
						dialog.userLayout.setVisibility(View.VISIBLE);
						break;
					case 3:
						dialog.userLayout.setVisibility(View.INVISIBLE);
						dialog.rankLayout.setVisibility(View.INVISIBLE);
						dialog.inviteLayout.setVisibility(View.VISIBLE);
						break;
					case 4:
						dialog.userLayout.setVisibility(View.INVISIBLE);
						dialog.inviteLayout.setVisibility(View.INVISIBLE);
						dialog.rankTop.setVisibility(View.VISIBLE);
						dialog.rankLayout.setVisibility(View.VISIBLE);
						break;
					default:
						break;
				}

				// Lists are rebuilt before the progress dialog is dismissed.
				dialog.refreshList(dialog.tabIndex);

				dialog.progressDialog.dismiss();

				if (dialog.friendAdded)
				{
					ToastUtil.show(dialog.getContext(), R.string.add_friend);
					// Cleared so that later 200 messages do not repeat the toast.
					dialog.friendAdded = false;
				}
				break;
			// request failed
			case 400:
				// Lists and layouts are left as they were.
				dialog.progressDialog.dismiss();
				ToastUtil.show(dialog.getContext(), R.string.network_error);
				break;
			// rank list loaded
			case 777:
				// Only the rank list is rebuilt here; the layouts keep whatever visibility they
				// had.
				dialog.refreshRankList();
				dialog.progressDialog.dismiss();
				break;
			default:
				break;
		}
	}
}
