/*
 * Shows short Android toasts, either from a string resource id or from literal text.
 */
package com.solbelor.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
	/** Shows the string resource in a short toast. */
	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/** Shows the text in a short toast. */
	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
