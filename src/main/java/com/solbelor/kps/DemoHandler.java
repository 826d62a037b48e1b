/*
 * Main-thread handler that answers any message by opening a new KpsClient built from freshly
 * loaded games, so days credited by the check appear.
 */
package com.solbelor.kps;

import android.os.Handler;
import android.os.Message;

import com.solbelor.kps.ui.KpsClient;

final class DemoHandler extends Handler {

	final Demo activity;

	DemoHandler(Demo demo) {
		activity = demo;
	}

	@Override
	public final void handleMessage(Message msg) {
		new KpsClient(activity, KpsManager.loadGames()).show();
	}
}
