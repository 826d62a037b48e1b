/*
 * Raw Comparator; compare casts both arguments to ProductCard.
 */
package com.solbelor.empire.ui.store;

import java.util.Comparator;

/**
 * Orders product cards by ascending sortValue.
 */
final class ProductCardComparator implements Comparator {
	@Override
	public final int compare(Object a, Object b) {
		int left = ((ProductCard) a).sortValue;
		int right = ((ProductCard) b).sortValue;
		// Comparing rather than subtracting keeps extreme sortValues from overflowing.
		return left < right ? -1 : (left == right ? 0 : 1);
	}
}
