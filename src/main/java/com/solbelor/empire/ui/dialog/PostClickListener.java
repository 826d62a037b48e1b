/*
 * Handles the post button on the messages tab. Non-empty text shows the progress dialog and hands
 * the text to PostMessageThread; otherwise a toast says there is no message.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.halloween.R;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.util.StringUtil;
import com.solbelor.util.ToastUtil;

final class PostClickListener implements View.OnClickListener
{
	final MessageDialog dialog;

	PostClickListener(MessageDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void onClick(View v)
	{
		SoundEffects.playSound(SoundEffects.clickButton);
		// Trimmed first, so text of only spaces counts as empty and gets the toast instead of a
		// post.
		final String text = dialog.postMessage.getText().toString().trim();
		if (StringUtil.isNotEmpty(text))
		{
			dialog.progressDialog.show();
			new PostMessageThread(dialog, text).start();
		}
		else
		{
			ToastUtil.show(dialog.getContext(), R.string.no_wall_msg);
		}
	}
}
