/*
 * Fills three tables that all use the same building number, 0 to 26: buildingEntries gets a side
 * view in slot 0 and an exterior view in slot 1, StatTables.buildingStats gets each name's string
 * resource id in column 0, and buildingIcons gets one exterior bitmap. initTables copies the
 * current references out of BuildingImages and reads GameState.lowMemory at call time, so the
 * images must be loaded and the flag set first. LevelTables.applyConfig can repoint
 * StatTables.buildingStats for edition 3, so which array receives the names depends on whether
 * that call came before this one.
 */
package com.solbelor.empire.building.catalog;

import android.graphics.Bitmap;

import com.solbelor.age.anim.Animation2;
import com.solbelor.age.anim.Animator;
import com.solbelor.age.anim.FrameUtils;
import com.solbelor.empire.buildings.BuildingImages;
import com.solbelor.empire.config.StatTables;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.state.GameState;

public final class BuildingTable {
	/**
	 * Elements are Object because a row holds either two bitmaps or, for the windmill at row 5,
	 * two Animator instances. Rows 6, 10, 17, 21 and 24 set only slot 1, so their slot 0 stays
	 * null.
	 */
	public static final Object[][]	buildingEntries	= new Object[27][2];

	/**
	 * Each icon is the same image as slot 1 of buildingEntries, except the windmill's, which is
	 * its first exterior frame.
	 */
	public static final Bitmap[]	buildingIcons	= new Bitmap[27];

	/**
	 * Every call builds two new windmill animators and adds them to GameState.events, on top of
	 * rewriting every table slot it touches.
	 */
	public static void initTables() {
		buildingEntries[0][0] = BuildingImages.stoneArborSide;
		buildingEntries[0][1] = BuildingImages.stoneArborExterior;
		buildingEntries[1][0] = BuildingImages.sawmillSide;
		buildingEntries[1][1] = BuildingImages.sawmillExterior;
		buildingEntries[2][0] = BuildingImages.operaHouseSide;
		buildingEntries[2][1] = BuildingImages.operaHouseExterior;
		buildingEntries[3][0] = BuildingImages.podiumSide;
		buildingEntries[3][1] = BuildingImages.podiumExterior;
		buildingEntries[4][0] = BuildingImages.barbershopSide;
		buildingEntries[4][1] = BuildingImages.barbershopExterior;
		// the windmill is animated, so its entries are animators instead of bitmaps
		final Animator s5 = new Animator('\0');
		// Side animation: FrameUtils.createFramesWithDelay wraps each windmill side frame with a
		// delay value of 2, and the result goes into a new Animation2.
		s5.setAnimation(new Animation2(FrameUtils.createFramesWithDelay(BuildingImages.windmillFramesSide, 2), 1, null));
		// Built the same way as the side animation, from the exterior frames.
		final Animation2 exteriorAnimation = new Animation2(
				FrameUtils.createFramesWithDelay(BuildingImages.windmillFramesExterior, 2), 1, null);
		final Animator e5 = new Animator('\0');
		e5.setAnimation(exteriorAnimation);
		// The table rows and GameState.events hold the same Animator objects, so any state change
		// made through the events list is seen by code that draws from buildingEntries.
		GameState.events.add(s5);
		GameState.events.add(e5);
		buildingEntries[5][0] = s5;
		buildingEntries[5][1] = e5;
		// The general shop has only one image, stored as its exterior, and slot 0 is not assigned.
		buildingEntries[6][1] = BuildingImages.generalShop;
		buildingEntries[7][0] = BuildingImages.barSide;
		buildingEntries[7][1] = BuildingImages.barExterior;
		buildingEntries[8][0] = BuildingImages.hotelSide;
		buildingEntries[8][1] = BuildingImages.hotelExterior;
		buildingEntries[9][0] = BuildingImages.blacksmithSide;
		buildingEntries[9][1] = BuildingImages.blacksmithExterior;
		buildingEntries[10][1] = BuildingImages.swimmingPool;
		buildingEntries[11][0] = BuildingImages.stadiumSide;
		buildingEntries[11][1] = BuildingImages.stadiumExterior;
		buildingEntries[12][0] = BuildingImages.churchSide;
		buildingEntries[12][1] = BuildingImages.churchExterior;
		buildingEntries[13][0] = BuildingImages.crystalMineSide;
		buildingEntries[13][1] = BuildingImages.crystalMineExterior;
		buildingEntries[14][0] = BuildingImages.magicInstituteSide;
		buildingEntries[14][1] = BuildingImages.magicInstituteExterior;
		buildingEntries[15][0] = BuildingImages.librarySide;
		buildingEntries[15][1] = BuildingImages.libraryExterior;
		buildingEntries[16][0] = BuildingImages.artInstituteSide;
		buildingEntries[16][1] = BuildingImages.artInstituteExterior;
		buildingEntries[17][1] = BuildingImages.researchInstitute;
		buildingEntries[18][0] = BuildingImages.cathedralSide;
		buildingEntries[18][1] = BuildingImages.cathedralExterior;
		buildingEntries[19][0] = BuildingImages.elfElderHallSide;
		buildingEntries[19][1] = BuildingImages.elfElderHallExterior;
		buildingEntries[20][0] = BuildingImages.townHallSide;
		buildingEntries[20][1] = BuildingImages.townHallExterior;
		buildingEntries[21][1] = BuildingImages.elfTower;
		buildingEntries[22][0] = BuildingImages.ancestorTempleSide;
		buildingEntries[22][1] = BuildingImages.ancestorTempleExterior;
		buildingEntries[23][0] = BuildingImages.dungeonSide;
		buildingEntries[23][1] = BuildingImages.dungeonExterior;
		buildingEntries[24][1] = BuildingImages.archerHall;
		// Rows 25 and 26 set the exterior before the side view; the order makes no difference
		// because each slot is written once.
		buildingEntries[25][1] = BuildingImages.witchCabinExterior;
		buildingEntries[25][0] = BuildingImages.witchCabinSide;
		buildingEntries[26][1] = BuildingImages.vampireCastleExterior;
		buildingEntries[26][0] = BuildingImages.vampireCastleSide;
		// Column 0 of each stat row holds the building's name as a string resource id; the other
		// columns are not written here.
		StatTables.buildingStats[0][0] = R.string.bn_stone_arbor;
		StatTables.buildingStats[1][0] = R.string.bn_sawmill;
		StatTables.buildingStats[2][0] = R.string.bn_opera_house;
		StatTables.buildingStats[3][0] = R.string.bn_podium;
		StatTables.buildingStats[4][0] = R.string.bn_barbershop;
		StatTables.buildingStats[5][0] = R.string.bn_windmill;
		StatTables.buildingStats[6][0] = R.string.bn_general_shop;
		StatTables.buildingStats[7][0] = R.string.bn_bar;
		StatTables.buildingStats[8][0] = R.string.bn_hotel;
		StatTables.buildingStats[9][0] = R.string.bn_blacksmith;
		StatTables.buildingStats[10][0] = R.string.bn_swimming_pool;
		StatTables.buildingStats[11][0] = R.string.bn_stadium;
		StatTables.buildingStats[12][0] = R.string.bn_church;
		StatTables.buildingStats[13][0] = R.string.bn_crystal_mine;
		StatTables.buildingStats[14][0] = R.string.bn_magic_institute;
		StatTables.buildingStats[15][0] = R.string.bn_library;
		StatTables.buildingStats[16][0] = R.string.bn_art_institute;
		StatTables.buildingStats[17][0] = R.string.bn_research_institute;
		StatTables.buildingStats[18][0] = R.string.bn_cathedral;
		StatTables.buildingStats[19][0] = R.string.bn_elf_elder_hall;
		StatTables.buildingStats[20][0] = R.string.bn_town_hall;
		StatTables.buildingStats[21][0] = R.string.bn_elf_tower;
		StatTables.buildingStats[22][0] = R.string.bn_ancestor_temple;
		StatTables.buildingStats[23][0] = R.string.bn_dungeon;
		StatTables.buildingStats[24][0] = R.string.bn_archer_hall;

		// In low-memory mode, the last six buildings show the unknown name. Rows 25 and 26 get a name
		// only in this if/else.
		if (GameState.lowMemory) {

			StatTables.buildingStats[21][0] = R.string.unknown;
			StatTables.buildingStats[22][0] = R.string.unknown;
			StatTables.buildingStats[23][0] = R.string.unknown;
			StatTables.buildingStats[24][0] = R.string.unknown;
			StatTables.buildingStats[25][0] = R.string.unknown;
			StatTables.buildingStats[26][0] = R.string.unknown;
		} else {
			// Both branches write rows 21 to 26, so the names set for rows 21 to 24 before the if
			// are replaced by these values.
			StatTables.buildingStats[21][0] = R.string.bn_elf_tower;
			StatTables.buildingStats[22][0] = R.string.bn_ancestor_temple;
			StatTables.buildingStats[23][0] = R.string.bn_dungeon;
			StatTables.buildingStats[24][0] = R.string.bn_archer_hall;
			StatTables.buildingStats[25][0] = R.string.bn_witch_cabin;
			StatTables.buildingStats[26][0] = R.string.bn_vampire_castle;
		}
		buildingIcons[0] = BuildingImages.stoneArborExterior;
		buildingIcons[1] = BuildingImages.sawmillExterior;
		buildingIcons[2] = BuildingImages.operaHouseExterior;
		buildingIcons[3] = BuildingImages.podiumExterior;
		buildingIcons[4] = BuildingImages.barbershopExterior;
		// Row 5 of buildingEntries holds animators, so the icon takes the first exterior frame as
		// a still image.
		buildingIcons[5] = BuildingImages.windmillFramesExterior[0];
		buildingIcons[6] = BuildingImages.generalShop;
		buildingIcons[7] = BuildingImages.barExterior;
		buildingIcons[8] = BuildingImages.hotelExterior;
		buildingIcons[9] = BuildingImages.blacksmithExterior;
		buildingIcons[10] = BuildingImages.swimmingPool;
		buildingIcons[11] = BuildingImages.stadiumExterior;
		buildingIcons[12] = BuildingImages.churchExterior;
		buildingIcons[13] = BuildingImages.crystalMineExterior;
		buildingIcons[14] = BuildingImages.magicInstituteExterior;
		buildingIcons[15] = BuildingImages.libraryExterior;
		buildingIcons[16] = BuildingImages.artInstituteExterior;
		buildingIcons[17] = BuildingImages.researchInstitute;
		buildingIcons[18] = BuildingImages.cathedralExterior;
		buildingIcons[19] = BuildingImages.elfElderHallExterior;
		buildingIcons[20] = BuildingImages.townHallExterior;
		buildingIcons[21] = BuildingImages.elfTower;
		buildingIcons[22] = BuildingImages.ancestorTempleExterior;
		buildingIcons[23] = BuildingImages.dungeonExterior;
		buildingIcons[24] = BuildingImages.archerHall;
		buildingIcons[25] = BuildingImages.witchCabinExterior;
		buildingIcons[26] = BuildingImages.vampireCastleExterior;
	}

};
