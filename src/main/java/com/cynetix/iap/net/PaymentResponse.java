/*
 * Parses a purchase reply. After the dynamic-data block it reads a 10-byte id, a 30-byte MS949
 * message that is trimmed, and one status byte.
 */
package com.cynetix.iap.net;

import java.io.UnsupportedEncodingException;

/**
 * 구매요청 결과를 담는 Class
 */
public final class PaymentResponse extends DataResponse {
	/** 상세코드 */
	String id = null;
	String message = null;
	int status2 = 0;

	public final int getStatus2() {
		return status2;
	}

	public final String getId() {
		return id;
	}

	public final String getMessage() {
		return message;
	}

	@Override
	protected final void parse(byte[] result) {
		super.parse(result);

		String strdata = "";

		try {
			strdata = new String(getData(), "MS949");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		strdata += "1";

		// With dataLength 4, the id is at 18-27, the message at 28-57 and status2 at 58.
		int pos = 14 + getDataLength();

		byte[] b = new byte[10];
		System.arraycopy(result, pos, b, 0, 10);
		// Decoded with the default charset and not trimmed, so any padding stays in id.
		id = new String(b);
		pos += 10;
		b = new byte[30];
		System.arraycopy(result, pos, b, 0, 30);
		pos += 30;
		try {
			message = new String(b,"MS949").trim();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		status2 = result[pos];
	}
}
