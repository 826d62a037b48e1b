/*
 * Holds one public static int counter that starts at zero and has no logic of its own.
 */
package com.solbelor.empire.helper;

public final class SessionCounter {
	public static int count = 0;

}
