package com.solbelor.util;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

/** Stores bytes as text: decode turns bytes into text, encode turns that text back into the bytes. */
public final class ByteCodec {
	public static String decode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	public static byte[] encode(String text) throws UnsupportedEncodingException {
		return Base64.getDecoder().decode(text.getBytes("US-ASCII"));
	}
}
