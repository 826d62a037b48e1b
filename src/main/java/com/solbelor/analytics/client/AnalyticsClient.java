/*
 * Sends one usage record per call as a JSON post; the shared instance keeps no state, so calls are
 * independent.
 */
package com.solbelor.analytics.client;

import com.solbelor.util.ServiceClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/** Reports the game's usage sessions to the analytics service. */
public final class AnalyticsClient {
	public static AnalyticsClient instance = new AnalyticsClient();

	/** One session: its length and start in milliseconds. Throws when the service did not take it. */
	public void report(String appPackage, String deviceId, String timeZone, long durationMs, long startTimeMs,
			String params) throws IOException, JSONException {
		// A null string leaves its key out, as JSONObject.put with a null value removes the key;
		// errors from the post reach the caller and are not retried.
		ServiceClient.post("/analytics/usage", new JSONObject().put("app", appPackage).put("device", deviceId)
				.put("timeZone", timeZone).put("duration", durationMs).put("start", startTimeMs)
				.put("params", params));
	}
}
