/*
 * Small string checks that accept null, and a three-part join.
 */
package com.solbelor.util;

import android.util.Patterns;

public final class StringUtil {
	/** True for null and for "". */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	public static boolean isValidEmail(String s) {
		// Null gives false rather than an exception; any other string must match Android's
		// EMAIL_ADDRESS pattern in full.
		return s != null && Patterns.EMAIL_ADDRESS.matcher(s).matches();
	}

	/** first + separator + second. */
	public static String join(String first, String separator, String second) {
		// This is plain Java concatenation, so a null part becomes the text "null".
		return first + separator + second;
	}
}
