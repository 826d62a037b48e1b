/*
 * Parses the registration reply that connect and register return. After the dynamic-data block it
 * reads a period byte, a 14-byte expiry field and a length-prefixed extra block.
 */
package com.cynetix.iap.net;

/**
 * 클라이언트 등록요청 결과 데이터를 처리하는 클래스
 */
public final class SubscriptionResponse extends DataResponse {
	/** 기간 */
	private int period = 0;

	/** 가변 정보 */
	private byte[] extraData;
	private byte[] expireDate;
	private int extraLength = 0;

	/** 전문을 파싱하여 멤버변수에 값을 넣어준다 */
	@Override
	protected final void parse(byte[] result) {
		super.parse(result);
		// With dataLength 3, the period is at 17, the expiry at 18-31, the extra length at 32 and
		// the extra data from 33.
		int pos = 14 + getDataLength();

		if( IapConnection.isDebug() ) {
			String debugStr;
		}

		try {
			if( IapConnection.isDebug() ) {
				String debugStr = "result code : " + getStatus();
			}

			period = result[pos++];
			if( IapConnection.isDebug() ) {
				String debugStr = "period : " + period;
			}

			expireDate = new byte[14];
			System.arraycopy(result, pos, expireDate, 0, 14);
			pos += 14;
			if( IapConnection.isDebug() ) {
				String debugStr = "expire : " + new String(expireDate, "MS949");
			}

			extraLength = result[pos++];

			// Extra data is kept only when its length exceeds 4, so lengths 0-4 leave extraData
			// null.
			if (extraLength > 4) {
				extraData = new byte[extraLength];
				/* 가변 정보의 값 저장 */
				System.arraycopy(result, pos, extraData, 0, extraLength);
			}
		} catch (Exception e) {
			// Any exception, such as a reply too short for these offsets, sets the status to -10
			// and leaves the remaining fields at their earlier values.
			this.setStatus((byte) -10);
			return;
		}

		if( IapConnection.isDebug() ) {
			String debugStr = "";
		}
	}
	public final byte[] getExpireDate() {
		return expireDate;
	}

	public final int getPeriod() {
		return period;
	}

	public final byte[] getExtraData() {
		return extraData;
	}
}
