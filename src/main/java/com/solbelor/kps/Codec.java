/*
 * Turns ints and longs into big-endian byte arrays and back, using ByteStringCodec to move between
 * bytes and the strings that KpsDatabase stores in TEXT columns. encodeInt already returns a
 * string, while encodeLong returns raw bytes that the caller must pass through
 * ByteStringCodec.encode before decodeLong can read them back. A decoding exception is printed and
 * yields 0.
 */
package com.solbelor.kps;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class Codec {
	public static String encodeInt(int value) {
		byte[] resultBuffer = new byte[4];
		final int bit8 = 8;
		// big-endian: the first byte holds the highest 8 bits
		final int topShift = (resultBuffer.length - 1) * bit8;
		for (int i = 0; i < resultBuffer.length; i++) {
			// For value 10 the shifts are 24, 16, 8 and 0, giving bytes 00 00 00 0A.
			resultBuffer[i] = (byte) (value >>> (topShift - bit8 * i));
		}
		return ByteStringCodec.encode(resultBuffer);
	}

	public static int decodeInt(final String in) {

		int decoded = 0;

		try {
			byte[] decodedBytes = ByteStringCodec.decode(in);
			final int decodedByteNum = 4;
			// Only the first four bytes are read; a shorter array throws
			// ArrayIndexOutOfBoundsException, which is not caught here.
			for (int i = 0; i < decodedByteNum; i++) {
				decoded <<= 8;
				// The mask stops a negative byte such as 0xFF from sign-extending and setting
				// every upper bit of decoded.
				decoded |= decodedBytes[i] & 0xFF;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return decoded;
	}

	public static long decodeLong(final String in) {
		long decoded = 0;
		try {
			decoded = readLong(ByteStringCodec.decode(in));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return decoded;
	}

	public static byte[] encodeLong(final long in) {
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(byteStream);
		try {
			out.writeLong(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return byteStream.toByteArray();
	}

	private static long readLong(byte[] in) {
		long ret = 0;
		ByteArrayInputStream byteStream = new ByteArrayInputStream(in);
		DataInputStream backIn = new DataInputStream(byteStream);
		try {
			// readLong needs eight bytes; with fewer it throws EOFException, which lands in the
			// catch and leaves 0.
			ret = backIn.readLong();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}
}
