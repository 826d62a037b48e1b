/*
 * Friends tab click: plays the click sound, hides the rank header, reloads the friend list through
 * showFriendsTab and closes the keyboard over the invite field.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.helper.GameHelper;

final class FriendsTabListener implements View.OnClickListener
{
	final SocialDialog dialog;

	FriendsTabListener(SocialDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View arg0)
	{
		SoundEffects.playSound(SoundEffects.clickButton);
		dialog.rankTop.setVisibility(View.GONE);
		dialog.showFriendsTab();
		GameHelper.hideKeyboard(dialog.getContext(), dialog.inviteInput);
	}

}
