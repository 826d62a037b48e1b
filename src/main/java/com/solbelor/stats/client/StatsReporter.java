/*
 * Singleton that sends one install click as a JSON post to the stats service and ignores the
 * reply.
 */
package com.solbelor.stats.client;

import com.solbelor.util.ServiceClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/** Reports clicks on the install buttons of advertised games to the stats service. */
public final class StatsReporter {
	public static StatsReporter tracker = new StatsReporter();

	public void reportInstallClick(String appPackage, String userId, String targetPackage, int source,
			String displayLanguage, String country) throws IOException, JSONException {
		// Any IOException or JSONException from building or posting the body reaches the caller;
		// ServiceApi wraps both.
		ServiceClient.post("/stats/click", new JSONObject().put("app", appPackage).put("user", userId)
				.put("target", targetPackage).put("source", source).put("language", displayLanguage)
				.put("country", country));
	}
}
