/*
 * Forwards to ContextUtil.getDeviceId, so promo code and util code report the same device id.
 */
package com.solbelor.promo.device;

import android.content.Context;

import com.solbelor.util.ContextUtil;

public final class DeviceInfo {
	/** The device id of ContextUtil, under the name the promo clients use. */
	public static String getDeviceId(Context context) {
		return ContextUtil.getDeviceId(context);
	}
}
