/*
 * Toggles a gift row's selection on each click: plays the click sound, swaps the check box image
 * and adds or removes the owner's gift in PendingQueue under its key.
 */
package com.solbelor.empire.ui.customized;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.cache.PendingQueue;

final class GiftCheckListener implements View.OnClickListener {

	GiftCheckListener(GiftListItemView owner) {
		this.owner = owner;
	}

	final GiftListItemView owner;

	@Override
	public final void onClick(View v) {
		SoundEffects.playSound(SoundEffects.clickButton);

		 // The flag is set by bind from PendingQueue, so a recycled row starts in the right state
		 // and the branch matches what the queue holds.
		 if (owner.checked == false) {
			 owner.checkBox.setImageBitmap(ImageCache.giftSelectButtonPressed);
			 PendingQueue.add(Long.valueOf(owner.gift.key), this.owner.gift);
			 owner.checked = true;
		 } else {
			 owner.checkBox.setImageBitmap(ImageCache.giftSelectButton);
			 PendingQueue.remove(Long.valueOf(owner.gift.key));
			 owner.checked = false;
		 }

	}
}
