/*
 * Fills the one-entry market catalog: both image columns and icons[0] get the same market image,
 * and its name goes into StatTables.specialStats[0][0].
 */
package com.solbelor.empire.building.catalog;

import android.graphics.Bitmap;

import com.solbelor.empire.config.StatTables;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.buildings.BuildingImages;

public final class MarketCatalog
{
	public static final Object[][] entries = new Object[1][2];

	public static final void initEntries()
	{
		entries[0][0] = BuildingImages.marketImage;
		entries[0][1] = BuildingImages.marketImage;

		StatTables.specialStats[0][0] = R.string.bn_market;

		icons[0] = BuildingImages.marketImage;
	}

	public final static Bitmap[] icons = new Bitmap[1];
}
