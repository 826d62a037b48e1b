/*
 * Single-method callback with no arguments and no result.
 */
package com.solbelor.util;

/** The action of a dialog button (see DialogUtil). */
public interface Callback {
	void onCallback();
}
