/*
 * Base64 text codec built on java.util.Base64: toText uses the basic encoder, and toBytes decodes
 * the ASCII bytes of the text back to the original array, throwing IllegalArgumentException on
 * invalid text.
 */
package com.solbelor.util;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

/** Stores bytes as text: toText turns bytes into text, toBytes turns that text back into the bytes. */
public final class ByteCodec {
	public static String toText(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	public static byte[] toBytes(String text) throws UnsupportedEncodingException {
		return Base64.getDecoder().decode(text.getBytes("US-ASCII"));
	}
}
