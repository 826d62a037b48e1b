/*
 * Parses a product list reply: a count byte after the dynamic-data block, then that many 40-byte
 * records, each a 10-byte id followed by a 30-byte name.
 */
package com.cynetix.iap.net;

import java.io.UnsupportedEncodingException;

/**
 * 상품 리스트 요청 요청 내역을 담는 클래스
 * 상품 리스트 개수, 상품 리스트 값을 담는 변수
 */
public final class ProductListResponse extends DataResponse {
	/** 등록된 상품List를 포함하는 배열 */
	ProductItem[] items = null;

	/** 상품List개수 */
	int count = 0;

	/** 상품List 반환 */
	public final ProductItem[] getItems() {
		return items;
	}

	@Override
	protected final void parse(byte[] result) {
		super.parse(result);
		int pos = 14 + getDataLength();

		// With dataLength 0, the count is at 14 and the records start at 15, so two items span
		// 15-54 and 55-94.
		count = result[pos++];
		items = new ProductItem[count];

		for (int i = 0; i < count; i++) {
			items[i] = new ProductItem();

			byte[] b = new byte[10];
			System.arraycopy(result, pos, b, 0, 10);
			// The id uses the default charset and is not trimmed; only the name is decoded as
			// MS949 and trimmed.
			items[i].productId = new String(b);
			pos += 10;

			b = new byte[30];
			System.arraycopy(result, pos, b, 0, 30);
			pos += 30;
			try {
				items[i].productName = new String(b,"MS949").trim();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
}
