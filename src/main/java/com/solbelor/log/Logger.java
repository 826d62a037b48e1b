/*
 * Logs at debug level under the source's simple class name; String.valueOf turns a null message
 * into "null".
 */
package com.solbelor.log;

import android.util.Log;

/** Debug logging, tagged with the caller's class. */
public class Logger {
	public void log(Class<?> source, String message) {
		Log.d(source.getSimpleName(), String.valueOf(message));
	}
}
