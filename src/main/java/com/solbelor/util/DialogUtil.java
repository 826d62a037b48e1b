/*
 * Builds the game's two-button alert dialogs from string resource ids. Both public methods share
 * one builder, and each button gets a ButtonListener that closes the dialog and then runs that
 * button's Callback.
 */
package com.solbelor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class DialogUtil {
	/**
	 * Shows a dialog with the message, the title and two buttons; a button runs its callback, and
	 * a null callback only closes the dialog.
	 */
	public static void showConfirmDialog(Activity activity, int messageId, int titleId, int positiveId,
			int negativeId, Callback onPositive, Callback onNegative) {
		build(activity, messageId, titleId, positiveId, negativeId, onPositive, onNegative).show();
	}

	/** The same dialog, which only its buttons close: the player must retry or quit. */
	public static void showNetworkErrorDialog(Activity activity, int messageId, int titleId, int positiveId,
			int negativeId, Callback onPositive, Callback onNegative) {
		// setCancelable(false) stops the back key and a touch outside from closing the dialog, so
		// the only way out is through one of the two buttons.
		build(activity, messageId, titleId, positiveId, negativeId, onPositive, onNegative).setCancelable(false)
				.show();
	}

	private static AlertDialog.Builder build(Activity activity, int messageId, int titleId, int positiveId,
			int negativeId, Callback onPositive, Callback onNegative) {
		return new AlertDialog.Builder(activity).setMessage(messageId).setTitle(titleId)
				.setPositiveButton(positiveId, new ButtonListener(onPositive))
				.setNegativeButton(negativeId, new ButtonListener(onNegative));
	}

	private static final class ButtonListener implements DialogInterface.OnClickListener {
		private final Callback callback;

		ButtonListener(Callback callback) {
			this.callback = callback;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The dialog is closed before the callback runs, so a dialog the callback shows in
			// turn, such as the same error shown again, stays open.
			dialog.dismiss();
			if (callback != null) {
				callback.onCallback();
			}
		}
	}
}
