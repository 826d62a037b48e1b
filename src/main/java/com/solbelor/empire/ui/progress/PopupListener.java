package com.solbelor.empire.ui.progress;

/**
 * Callbacks of a ProgressBar2: onConfirm when the bar starts, onCancel once it is full.
 */
public interface PopupListener {
	void onConfirm();

	void onCancel();
}
