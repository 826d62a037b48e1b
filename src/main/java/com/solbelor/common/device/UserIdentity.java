/*
 * Delegates straight to ContextUtil, adding no caching or change of its own.
 */
package com.solbelor.common.device;

import android.content.Context;

import com.solbelor.util.ContextUtil;

public final class UserIdentity {
	/** The device id of ContextUtil, under the name the KPS client uses. */
	public static String getUserId(Context context) {
		return ContextUtil.getDeviceId(context);
	}
}
