/*
 * Close-button handler for one BannerDialog.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Dismisses the BannerDialog it was built with. It plays no click sound.
 */
final class BannerDismissListener implements OnClickListener {
	final BannerDialog dialog;

	BannerDismissListener(BannerDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View paramView) {
		// This only dismisses. Any dismiss listener set on the dialog still runs.
		this.dialog.dismiss();
	}
}
