/*
 * A mutable holder with public fields and no behaviour; ItemComparator casts list elements to this
 * type, so lists sorted with it must hold only these cards.
 */
package com.solbelor.empire.ui.store;

import android.graphics.Bitmap;

/**
 * One card of the build shop. type is the category (1 house, 2 market, 3 building, 4 decoration,
 * 5 terrain) and id the index inside it; the two together name the building for
 * MapObjectFactory.createObjectOfType.
 */
public final class BuildingData {
	public int type;
	public int id;
	public Bitmap icon;
	/** Cards are listed in ascending order of this value. */
	public int sortValue;
}
