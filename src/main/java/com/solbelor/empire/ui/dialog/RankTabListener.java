/*
 * Rank tab click: plays the click sound, opens the level ranking through showRankTab and hides the
 * keyboard. Unlike the community and friends tabs, it leaves rankTop as it is.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.helper.GameHelper;

final class RankTabListener implements View.OnClickListener
{
	final SocialDialog dialog;

	RankTabListener(SocialDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View arg0)
	{
		SoundEffects.playSound(SoundEffects.clickButton);
		dialog.showRankTab();
		GameHelper.hideKeyboard(dialog.getContext(), dialog.inviteInput);
	}

}
