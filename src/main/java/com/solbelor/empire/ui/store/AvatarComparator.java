package com.solbelor.empire.ui.store;

import java.util.Comparator;

/**
 * Orders product cards by ascending sortValue.
 */
final class AvatarComparator implements Comparator {
	@Override
	public final int compare(Object a, Object b) {
		int left = ((AvatarItem) a).sortValue;
		int right = ((AvatarItem) b).sortValue;
		return left < right ? -1 : (left == right ? 0 : 1);
	}
}
