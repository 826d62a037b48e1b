/*
 * Callback for the progress check; onResult runs on the CheckThread, not the main thread.
 */
package com.solbelor.kps;

public interface KpsEventListener {
	public void onResult(int count);
}
