/*
 * Adds the status byte read at offset 12, just after the header, so the stream must be at least 13
 * bytes long or parse throws.
 */
package com.cynetix.iap.net;

public class StatusPacket extends Packet
 {
	private byte status;

	@Override
	protected void parse(final byte[] stream)
	 {
		super.parse(stream);
		status = stream[headerLength];
	 }

	public final byte getStatus()
	{
		return status;
	}

	public final void setStatus(final byte status)
	{
		this.status = status;
	}
 }
