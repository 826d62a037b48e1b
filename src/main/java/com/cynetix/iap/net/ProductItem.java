package com.cynetix.iap.net;

/**
 * 상품 정보를 담는 Class
 * 상품ID, 상품명
 */
public final class ProductItem {
    /** 상품ID */
    public String productId;

    /** 상품명 */
    public String productName;
}
