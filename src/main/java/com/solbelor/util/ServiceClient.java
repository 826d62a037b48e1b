/*
 * Sends one JSON request per call to AppConfig.services plus a path and parses the UTF-8 reply as
 * a JSON object. Every failure, whether a null address, a non-200 status or a reply that does not
 * parse, reaches the caller as an IOException.
 */
package com.solbelor.util;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Posts a JSON request to an outside service at AppConfig.services and returns its JSON reply. */
public final class ServiceClient {
	/**
	 * The path is appended to the base address as it is, so it must carry its own leading
	 * separator, as "/stats/click" does.
	 */
	public static JSONObject post(String path, JSONObject request) throws IOException {
		if (AppConfig.services == null) {
			throw new IOException("no address set for the services (solbelor.services)");
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.services + path).openConnection();
		try {
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(request.toString().getBytes("UTF-8"));
			// Closing the body stream ends the request body; getResponseCode then waits for the
			// reply.
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException(path + ": HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return new JSONObject(body.toString("UTF-8"));
		} catch (org.json.JSONException e) {
			// JSONException is not an IOException, so it is wrapped together with the path to keep
			// a single failure type for callers.
			throw new IOException(path + ": " + e.getMessage());
		} finally {
			connection.disconnect();
		}
	}
}
