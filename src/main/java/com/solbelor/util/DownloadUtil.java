/*
 * Fetches a URL with HttpURLConnection and streams its body into a file in 4 KB chunks, failing
 * with IOException on any status but 200.
 */
package com.solbelor.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadUtil {
	/** Writes the body of the URL to the file, replacing it; makes the file's folder where it is missing. */
	public static void download(String url, String filePath) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Timeouts are in milliseconds: 10 s to connect and 30 s between reads, so a stalled
			// server ends in an exception rather than a hang.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(30000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException(url + ": HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			// The folder is made only after a 200 reply, so a failed request creates nothing on
			// disk.
			new File(filePath).getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(filePath);
			try {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			// disconnect runs on every path, including the status exception thrown above.
			connection.disconnect();
		}
	}
}
