/*
 * Population icon click: plays the click sound and has the dialog highlight population and load
 * that ranking.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class RankPopulationListener implements View.OnClickListener
{
	final SocialDialog dialog;

	RankPopulationListener(SocialDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View arg0)
	{
		SoundEffects.playSound(SoundEffects.clickButton);
		dialog.showRankPopulation();
	}

}
