/*
 * Inflates a gzip byte array entirely in memory and decodes the whole result as text.
 */
package com.solbelor.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public final class GzipUtil {
	/** Inflates gzip data and reads it as text in the given charset. */
	public static String decompress(byte[] data, String charset) throws IOException {
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		// toString with a charset name throws UnsupportedEncodingException, which is an
		// IOException, when the charset is unknown.
		return out.toString(charset);
	}
}
