/*
 * Mutable holder with public fields and no behaviour; ProductCardComparator orders lists of these
 * by sortValue.
 */
package com.solbelor.empire.ui.store;

import android.graphics.Bitmap;

/**
 * One product card. type is the kind passed to StoreItemFactory.createItem (always 0) and id the
 * product index 0..11.
 */
public final class ProductCard {
	public int type;
	public int id;
	public Bitmap icon;
	/** Cards are listed in ascending order of this value. */
	public int sortValue;
}
