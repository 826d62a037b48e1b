/*
 * Sends one add-friend request off the UI thread, then posts 200 to the dialog's handler on
 * success or 400 on any exception.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.network.NetworkCenter;

final class AddFriendThread extends Thread
{
	final SocialDialog dialog;
	private final String     friendFid;

	AddFriendThread(SocialDialog dialog, String destFid)
	{
		this.dialog = dialog;
		friendFid = destFid;
	}

	@Override
	public final void run()
	{
		try
		{
			NetworkCenter.getInstance().addFriend(friendFid);
			dialog.friendAdded = true;
			// InviteButtonListener compares later input against this value and refuses to send the
			// same fid twice in a row.
			dialog.invitedFid = friendFid;
			dialog.handler.sendEmptyMessage(200);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			dialog.handler.sendEmptyMessage(400);
		}
	}
}
