package com.cynetix.iap.net;

/**
 * 구매내역을 담는 Class
 * 상품ID, 상품수량, 상품명
 */
public final class PurchaseItem {
	/** 상품ID */
	public String itemId;

	/** 상품수량 */
	public int quantity;

	/** 상품명 */
	public String itemName;
}
