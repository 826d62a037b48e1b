/*
 * Forwards the check result from the background thread to the activity's handler, ignoring the
 * count itself.
 */
package com.solbelor.kps;

final class DemoResultListener implements KpsEventListener {

	final Demo activity;

	DemoResultListener(Demo demo) {
		activity = demo;
	}

	@Override
	public final void onResult(int count) {
		activity.handler.sendEmptyMessage(0);
	}
}
