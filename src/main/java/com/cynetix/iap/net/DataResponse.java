/*
 * Reads the dynamic-data block of a reply: byte 13 gives its length, and that many bytes from
 * offset 14 are copied out. Subclasses continue parsing from 14 + getDataLength().
 */
package com.cynetix.iap.net;

/**
 * 동적 데이터 결과 전문을 담기 위한 클래스
 */
public class DataResponse extends StatusPacket {
	private int dataLength;
	private byte[] data;

	/** 전문을 파싱하여 멤버변수에 값을 넣어준다 */
	@Override
	protected void parse(byte[] result) {
		super.parse(result);
		dataLength = result[13];
		data = new byte[dataLength];
		System.arraycopy(result, 14, data, 0, dataLength);
	}

	/** Dynamic Data 반환 */
	public final byte[] getData() {
		return data;
	}

	/** Dynamic Data 길이 반환 */
	public final int getDataLength() {
		return dataLength;
	}
}
