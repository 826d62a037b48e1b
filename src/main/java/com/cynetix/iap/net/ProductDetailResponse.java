/*
 * Parses a product detail reply. After the dynamic-data block come three fixed fields: a 30-byte
 * name and two 10-byte dates, each decoded as MS949 and trimmed.
 */
package com.cynetix.iap.net;

import java.io.UnsupportedEncodingException;

/**
 * 상품상세내역정보 요청 결과 데이터를 처리하는 클래스
 */
public final class ProductDetailResponse extends DataResponse {
	String productName;
	String startDate;
	String endDate;

	@Override
	protected final void parse(byte[] result) {
		super.parse(result);
		// With dataLength 0, the name is at 14-43, the start date at 44-53 and the end date at
		// 54-63; only an unsupported-charset error is caught.
		int pos = 14 + getDataLength();
		try {
			byte[] b = new byte[30];
			System.arraycopy(result, pos, b, 0, 30);
			productName = new String(b,"MS949").trim();
			pos += 30;
			b = new byte[10];
			System.arraycopy(result, pos, b, 0, 10);
			startDate = new String(b, "MS949").trim();
			pos += 10;
			b = new byte[10];
			System.arraycopy(result, pos, b, 0, 10);
			endDate = new String(b, "MS949").trim();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public final String getProductName() {
		return productName;
	}
	public final String getStartDate() {
		return startDate;
	}
	public final String getEndDate() {
		return endDate;
	}
}
