/*
 * Fills the house catalog for 21 house indices. For each index i, entries[i][0] gets the alternate
 * image, entries[i][1] the main image, StatTables.primaryStats[i][0] the name string resource and
 * icons[i] the main image again. Unlike the decoration catalog, every row sets both image columns.
 * The names at indices 18 to 20 depend on GameState.lowMemory as read during the call, so that
 * flag must be set before initEntries runs; calling again after it changes rewrites those names.
 * BuildingImages fields are read at call time, so the images must be loaded first.
 */
package com.solbelor.empire.building.catalog;

import android.graphics.Bitmap;

import com.solbelor.empire.config.StatTables;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.buildings.BuildingImages;

public final class HouseCatalog
{
	/**
	 * Rows are house indices shared with primaryStats and icons. For all 21 rows, column 0 takes
	 * the Alt image and column 1 the plain one.
	 */
	public static final Object[][] entries = new Object[21][2];

	/**
	 * primaryStats needs at least 21 rows. Only column 0 of each row is written, so its other
	 * columns keep whatever they already held.
	 */
	public static final void initEntries()
	{

		entries[0][0] = BuildingImages.strawDomeAltImage;
		entries[0][1] = BuildingImages.strawDomeImage;

		entries[1][0] = BuildingImages.elfTentAltImage;
		entries[1][1] = BuildingImages.elfTentImage;

		entries[2][0] = BuildingImages.logCabinAltImage;
		entries[2][1] = BuildingImages.logCabinImage;

		entries[3][0] = BuildingImages.elfBananaLeafCabinAltImage;
		entries[3][1] = BuildingImages.elfBananaLeafCabinImage;

		entries[4][0] = BuildingImages.frameHouseAltImage;
		entries[4][1] = BuildingImages.frameHouseImage;

		entries[5][0] = BuildingImages.elfTreetopCabinAltImage;
		entries[5][1] = BuildingImages.elfTreetopCabinImage;

		entries[6][0] = BuildingImages.basicHouseAltImage;
		entries[6][1] = BuildingImages.basicHouseImage;

		entries[7][0] = BuildingImages.elfBasicHouseAltImage;
		entries[7][1] = BuildingImages.elfBasicHouseImage;

		entries[8][0] = BuildingImages.apartmentAltImage;
		entries[8][1] = BuildingImages.apartmentImage;

		entries[9][0] = BuildingImages.elfLodgeAltImage;
		entries[9][1] = BuildingImages.elfLodgeImage;

		entries[10][0] = BuildingImages.privateHouseAltImage;
		entries[10][1] = BuildingImages.privateHouseImage;

		entries[11][0] = BuildingImages.gardenHouseAltImage;
		entries[11][1] = BuildingImages.gardenHouseImage;

		entries[12][0] = BuildingImages.elfVillaAltImage;
		entries[12][1] = BuildingImages.elfVillaImage;

		entries[13][0] = BuildingImages.wealthyHouseAltImage;
		entries[13][1] = BuildingImages.wealthyHouseImage;

		entries[14][0] = BuildingImages.largeCountryHouseAltImage;
		entries[14][1] = BuildingImages.largeCountryHouseImage;

		entries[15][0] = BuildingImages.manorAltImage;
		entries[15][1] = BuildingImages.manorImage;

		entries[16][0] = BuildingImages.greatVillaAltImage;
		entries[16][1] = BuildingImages.greatVillaImage;

		entries[17][0] = BuildingImages.elfPalaceAltImage;
		entries[17][1] = BuildingImages.elfPalaceImage;

		entries[18][0] = BuildingImages.baseCastleAltImage;
		entries[18][1] = BuildingImages.baseCastleImage;

		entries[19][0] = BuildingImages.elfCastleAltImage;
		entries[19][1] = BuildingImages.elfCastleImage;

		entries[20][0] = BuildingImages.luxuryCastleAltImage;
		entries[20][1] = BuildingImages.luxuryCastleImage;

		// initialize stats
		StatTables.primaryStats[0][0] = R.string.bn_straw_dome;
		StatTables.primaryStats[1][0] = R.string.bn_elf_tent;
		StatTables.primaryStats[2][0] = R.string.bn_log_cabin;
		StatTables.primaryStats[3][0] = R.string.bn_elf_banana_leaf_cabin;
		StatTables.primaryStats[4][0] = R.string.bn_frame_house;
		StatTables.primaryStats[5][0] = R.string.bn_elf_treetop_cabin;
		StatTables.primaryStats[6][0] = R.string.bn_basic_house;
		StatTables.primaryStats[7][0] = R.string.bn_elf_basic_house;
		StatTables.primaryStats[8][0] = R.string.bn_apartment;
		StatTables.primaryStats[9][0] = R.string.bn_elf_lodge;
		StatTables.primaryStats[10][0] = R.string.bn_private_house;
		StatTables.primaryStats[11][0] = R.string.bn_garden_house;
		StatTables.primaryStats[12][0] = R.string.bn_elf_villa;
		StatTables.primaryStats[13][0] = R.string.bn_wealthy_house;
		StatTables.primaryStats[14][0] = R.string.bn_large_country_house;
		StatTables.primaryStats[15][0] = R.string.bn_manor;
		StatTables.primaryStats[16][0] = R.string.bn_great_villa;
		StatTables.primaryStats[17][0] = R.string.bn_elf_palace;

		// While GameState.lowMemory is true, houses 18 to 20 are named unknown. Their entries and
		// icons are still set in both cases, so only the names differ.
		if (!GameState.lowMemory)
		{
			StatTables.primaryStats[18][0] = R.string.bn_base_castle;
			StatTables.primaryStats[19][0] = R.string.bn_elf_castle;
			StatTables.primaryStats[20][0] = R.string.bn_luxury_castle;
		}
		else
		{
			// All three rows share R.string.unknown, so in this mode these houses cannot be told
			// apart by name.
			StatTables.primaryStats[18][0] = R.string.unknown;
			StatTables.primaryStats[19][0] = R.string.unknown;
			StatTables.primaryStats[20][0] = R.string.unknown;
		}

		// icons repeats column 1 of entries; for example, icons[20] and entries[20][1] refer to
		// the same Bitmap.
		icons[0] = BuildingImages.strawDomeImage;

		icons[1] = BuildingImages.elfTentImage;

		icons[2] = BuildingImages.logCabinImage;

		icons[3] = BuildingImages.elfBananaLeafCabinImage;

		icons[4] = BuildingImages.frameHouseImage;

		icons[5] = BuildingImages.elfTreetopCabinImage;

		icons[6] = BuildingImages.basicHouseImage;

		icons[7] = BuildingImages.elfBasicHouseImage;

		icons[8] = BuildingImages.apartmentImage;

		icons[9] = BuildingImages.elfLodgeImage;

		icons[10] = BuildingImages.privateHouseImage;

		icons[11] = BuildingImages.gardenHouseImage;

		icons[12] = BuildingImages.elfVillaImage;

		icons[13] = BuildingImages.wealthyHouseImage;

		icons[14] = BuildingImages.largeCountryHouseImage;

		icons[15] = BuildingImages.manorImage;

		icons[16] = BuildingImages.greatVillaImage;

		icons[17] = BuildingImages.elfPalaceImage;

		icons[18] = BuildingImages.baseCastleImage;

		icons[19] = BuildingImages.elfCastleImage;

		icons[20] = BuildingImages.luxuryCastleImage;
	}

	/**
	 * Created at class initialization, so it exists before initEntries runs even though it is
	 * declared after it. Its size of 21 matches entries.
	 */
	public final static Bitmap[] icons = new Bitmap[21];

}
