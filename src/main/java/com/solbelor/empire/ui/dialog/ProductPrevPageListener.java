/*
 * Backward-paging click handler for a ProductDialog: it plays the click sound, moves the dialog's
 * page indicator back one page and redraws the cards for that page.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.solbelor.empire.audio.SoundEffects;

final class ProductPrevPageListener implements OnClickListener {
	final ProductDialog dialog;

	ProductPrevPageListener(ProductDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * The indicator must step back before refreshCards, because refreshCards reads the current
	 * page.
	 */
	public final void onClick(View view) {
		SoundEffects.playSound(SoundEffects.clickButton);
		dialog.pageIndicator.prevPage();
		dialog.refreshCards();
	}
}
