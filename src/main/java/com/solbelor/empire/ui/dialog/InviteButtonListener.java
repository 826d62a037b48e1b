package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.util.StringUtil;
import com.solbelor.util.ToastUtil;

/**
 * Checks run in this order: own fid set, trimmed target non-empty, target not own fid, target not
 * the last fid added, friendCount below GameState.maxFriends. Only then is a request sent.
 */
final class InviteButtonListener implements View.OnClickListener
{
	final SocialDialog dialog;

	InviteButtonListener(SocialDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View arg0)
	{
		SoundEffects.playSound(SoundEffects.clickButton);

		if (!StringUtil.isNotEmpty(PlayerData.fid))
		{
			ToastUtil.show(dialog.getContext(), R.string.invite_no_self_fid);
		}
		else
		{
			String destFid = dialog.inviteInput.getText().toString().trim();

			if (StringUtil.isNotEmpty(destFid))
			{
				if (destFid.equals(PlayerData.fid))
				{
					ToastUtil.show(dialog.getContext(), R.string.invite_self_error);
				}
				else if (destFid.equals(dialog.invitedFid))
				{
					ToastUtil.show(dialog.getContext(), R.string.invite_already_invite);
				}
				else if (PlayerData.friendCount >= GameState.maxFriends)
				{
					ToastUtil.show(dialog.getContext(), R.string.add_friend_max_error);
				}
				else
				{
					// Dismissed by SocialHandler on 200 or 400.
					dialog.progressDialog.show();
					new AddFriendThread(dialog, destFid).start();
				}
			}
			else
			{
				ToastUtil.show(dialog.getContext(), R.string.invite_no_fid);
			}
		}
	}

}
