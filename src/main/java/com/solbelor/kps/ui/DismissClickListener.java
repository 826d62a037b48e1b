/*
 * Closes the KpsClient it was built with; KpsClient attaches it to the OK button.
 */
package com.solbelor.kps.ui;

import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener {
	final KpsClient dialog;

	DismissClickListener(KpsClient dialog) {

		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
