/*
 * Reads a 12-byte header: 2 prefix bytes, then 10 characters of padded digits. The number minus
 * one is stored as the sequence; for example, "        05" gives 4.
 */
package com.cynetix.iap.net;

public class Packet
 {
	public final int headerLength = 12;
	private byte[] prefix = new byte[2];
	private int sequence;

	protected void parse(final byte[] stream)
	 {
		System.arraycopy(stream, 0, prefix, 0, 2);
		byte[] id = new byte[10];
		System.arraycopy(stream, 2, id, 0, 10);
		// Text that is not a number after trimming throws NumberFormatException.
		sequence = (Integer.parseInt(new String(id).trim()) - 1);
	 }
 }
