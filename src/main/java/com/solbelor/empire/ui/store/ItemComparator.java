/*
 * Raw Comparator; compare casts both arguments to BuildingData.
 */
package com.solbelor.empire.ui.store;

import java.util.Comparator;

/**
 * Orders build-shop cards by ascending sortValue.
 */
final class ItemComparator implements Comparator {
	@Override
	public final int compare(Object a, Object b) {
		int left = ((BuildingData) a).sortValue;
		int right = ((BuildingData) b).sortValue;
		// Comparing rather than subtracting keeps extreme sortValues from overflowing.
		return left < right ? -1 : (left == right ? 0 : 1);
	}
}
