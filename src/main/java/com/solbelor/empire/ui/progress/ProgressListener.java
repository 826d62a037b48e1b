/*
 * The two callbacks TimedProgressBar calls, from start and from draw.
 */
package com.solbelor.empire.ui.progress;

/**
 * Callbacks of a TimedProgressBar: onStart when the bar starts, onFinish once it is full.
 */
public interface ProgressListener {
	void onStart();

	void onFinish();
}
