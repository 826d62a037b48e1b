/*
 * Forwards to ToastUtil.show, so the message appears as a short toast.
 */
package com.solbelor.util;

import android.content.Context;

public final class MessageUtil {
	/** ToastUtil.show under the name DeleteFriendListener uses. */
	public static void show(Context context, int resId) {
		ToastUtil.show(context, resId);
	}
}
