/*
 * Package-private static wrappers that forward unchanged to ByteCodec, so kps code and util code
 * encode bytes the same way.
 */
package com.solbelor.kps;

import com.solbelor.util.ByteCodec;

import java.io.UnsupportedEncodingException;

/** The numbers of kps.db as TEXT: util.ByteCodec under this package's names. */
final class ByteStringCodec {
	static String encode(byte[] data) {
		return ByteCodec.toText(data);
	}

	static byte[] decode(String text) throws UnsupportedEncodingException {
		return ByteCodec.toBytes(text);
	}
}
