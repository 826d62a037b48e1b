/*
 * Click handler for the news tab: plays the click sound, switches the open dialog to tab 3 with
 * showNews, then hides the soft keyboard left by the post field.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.audio.SoundEffects;

final class NewsTabListener implements View.OnClickListener
{
	final MessageDialog dialog;

	NewsTabListener(MessageDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void onClick(View v)
	{
		SoundEffects.playSound(SoundEffects.clickButton);
		dialog.showNews();
		GameHelper.hideKeyboard(dialog.getContext(), dialog.postMessage);
	}
}
