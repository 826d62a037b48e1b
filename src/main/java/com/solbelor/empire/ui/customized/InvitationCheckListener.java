/*
 * Toggles an invitation row's selection on each click: plays the click sound, swaps the check box
 * image and puts or removes the owner's invitation in RecordCache under its key.
 */
package com.solbelor.empire.ui.customized;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.sync2.RecordCache;

final class InvitationCheckListener implements View.OnClickListener {

	InvitationCheckListener(InvitationListItemView owner) {
		this.owner = owner;
	}

	final InvitationListItemView owner;

	@Override
	public final void onClick(View v) {
		SoundEffects.playSound(SoundEffects.clickButton);

		// The checked flag comes from bind, which reads RecordCache, so the branch and the cache
		// agree.
		if (owner.checked == false) {
			owner.checkBox.setImageBitmap(ImageCache.giftSelectButtonPressed);
			RecordCache.put(owner.invitation.key, this.owner.invitation);
			owner.checked = true;
		} else {
			owner.checkBox.setImageBitmap(ImageCache.giftSelectButton);
			RecordCache.remove(owner.invitation.key);
			owner.checked = false;
		}

	}
}
