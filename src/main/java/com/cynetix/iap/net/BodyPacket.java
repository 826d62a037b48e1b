/*
 * Keeps every byte after the 12-byte header as the body, so the body also contains the status
 * byte; a 20-byte stream gives an 8-byte body.
 */
package com.cynetix.iap.net;

public final class BodyPacket extends StatusPacket
 {
	private byte[] body;

	@Override
	protected final void parse(final byte[] stream)
	 {
		super.parse(stream);
		final int bodyLength = stream.length - super.headerLength;
		body = new byte[bodyLength];
		System.arraycopy(stream, headerLength, body, 0, bodyLength);
	 }
 }
