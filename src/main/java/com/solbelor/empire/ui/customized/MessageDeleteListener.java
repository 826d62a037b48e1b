/*
 * Handles a message row's delete button: plays the click sound, shows the shared progress dialog,
 * then starts a MessageDeleteThread for the owning row.
 */
package com.solbelor.empire.ui.customized;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class MessageDeleteListener implements View.OnClickListener {

	MessageDeleteListener(MessageListItemView owner) {
		this.owner = owner;
	}

	private final MessageListItemView owner;

	@Override
	public final void onClick(View v) {
		SoundEffects.playSound(SoundEffects.clickButton);

		owner.progressDialog.show();
		new MessageDeleteThread(owner).start();
	}
}
