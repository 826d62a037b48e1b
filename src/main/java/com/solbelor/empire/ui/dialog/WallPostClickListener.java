/*
 * Handles the wall post button. Non-empty text shows the progress dialog and starts
 * WallPostThread; empty text shows the no-message toast instead.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.halloween.R;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.util.StringUtil;
import com.solbelor.util.ToastUtil;

final class WallPostClickListener implements View.OnClickListener
{
	final WallMessageDialog dialog;

	WallPostClickListener(WallMessageDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void onClick(View v)
	{
		SoundEffects.playSound(SoundEffects.clickButton);
		// Trimmed before the check, so input of only spaces is treated as empty and nothing is
		// posted.
		final String text = dialog.postMessage.getText().toString().trim();
		if (StringUtil.isNotEmpty(text))
		{
			dialog.progressDialog.show();
			new WallPostThread(dialog, text).start();
		}
		else
		{
			ToastUtil.show(dialog.getContext(), R.string.no_wall_msg);
		}
	}
}
