/*
 * Fills the static decoration catalog for 29 decoration indices. For each index i it stores the
 * drawable in entries[i][1], an optional alternate in entries[i][0], the name string resource in
 * StatTables.unitStats[i][0] and a Bitmap in icons[i]. The shared index ties these tables
 * together, so a new decoration must go at the same index in all of them, with the array sizes
 * kept in step. initEntries reads the BuildingImages fields when it runs, so those images must be
 * loaded first, or nulls are stored.
 */
package com.solbelor.empire.building.catalog;

import android.graphics.Bitmap;

import com.solbelor.age.anim.Animation2;
import com.solbelor.age.anim.Animator;
import com.solbelor.age.anim.FrameAnimation;
import com.solbelor.age.anim.FrameUtils;
import com.solbelor.empire.config.StatTables;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.buildings.BuildingImages;

public final class DecorationCatalog
{
	/**
	 * Typed as Object rather than Bitmap because index 26 holds an Animator. Column 0 is set only
	 * at indices 6, 21 and 25 and stays null elsewhere, so readers of column 0 must handle null.
	 */
	public static final Object[][] entries = new Object[29][2];

	/**
	 * unitStats must have at least 29 rows, or this throws ArrayIndexOutOfBoundsException partway
	 * through and leaves the tables half filled.
	 */
	public static final void initEntries()
	{

		entries[0][1] = BuildingImages.treeImage;

		entries[1][1] = BuildingImages.parterre1Image;

		entries[2][1] = BuildingImages.parterre2Image;

		entries[3][1] = BuildingImages.elfTree1Image;

		entries[4][1] = BuildingImages.elfTree2Image;

		entries[5][1] = BuildingImages.lampImage;

		entries[6][1] = BuildingImages.benchImage;
		entries[6][0] = BuildingImages.benchAltImage;

		entries[7][1] = BuildingImages.yellowFlowerImage;

		entries[8][1] = BuildingImages.orangeFlowerImage;

		entries[9][1] = BuildingImages.pumpkinMoppetImage;

		entries[10][1] = BuildingImages.cyanFlowerImage;

		entries[11][1] = BuildingImages.redFlowerImage;

		entries[12][1] = BuildingImages.roseFlowerImage;

		entries[13][1] = BuildingImages.greenFlowerImage;

		entries[14][1] = BuildingImages.romanColumnImage;

		entries[15][1] = BuildingImages.elfColumnImage;

		entries[16][1] = BuildingImages.trees1Image;

		entries[17][1] = BuildingImages.trees2Image;

		entries[18][1] = BuildingImages.pumpkinsImage;

		entries[19][1] = BuildingImages.elfBreathImage;

		entries[20][1] = BuildingImages.pumpkinLightImage;

		entries[21][1] = BuildingImages.archImage;
		entries[21][0] = BuildingImages.archAltImage;

		entries[22][1] = BuildingImages.purpleElfRosemaryImage;

		entries[23][1] = BuildingImages.blueElfRosemaryImage;

		entries[24][1] = BuildingImages.floatGardenImage;

		entries[25][1] = BuildingImages.moonGardenImage;
		entries[25][0] = BuildingImages.moonGardenAltImage;

		// The crystal fountain is the only animated entry. Its frames are wrapped in an Animator,
		// which is both added to GameState.events and stored as the entry, so both hold the same
		// object. Each call to initEntries creates and adds another Animator.
		Animator anm = new Animator('\0');
		FrameAnimation[] frames = FrameUtils.createFramesWithDelay(
				BuildingImages.crystalFountainFrames, 2);
		anm.setAnimation(new Animation2(frames, 1, null));
		GameState.events.add(anm);
		entries[26][1] = anm;

		entries[27][1] = BuildingImages.centralFountainImage;

		entries[28][1] = BuildingImages.sunflowerImage;

		// initialize stat
		StatTables.unitStats[0][0] = R.string.bn_tree;
		StatTables.unitStats[1][0] = R.string.bn_parterre1;
		StatTables.unitStats[2][0] = R.string.bn_parterre2;
		StatTables.unitStats[3][0] = R.string.bn_elf_tree1;
		StatTables.unitStats[4][0] = R.string.bn_elf_tree2;

		StatTables.unitStats[5][0] = R.string.bn_lamp;
		StatTables.unitStats[6][0] = R.string.bn_bench;
		StatTables.unitStats[7][0] = R.string.bn_yellow_flower;
		StatTables.unitStats[8][0] = R.string.bn_orange_flower;
		StatTables.unitStats[9][0] = R.string.bn_pumpkin_moppet;
		StatTables.unitStats[10][0] = R.string.bn_cyan_flower;
		StatTables.unitStats[11][0] = R.string.bn_red_flower;
		StatTables.unitStats[12][0] = R.string.bn_rose_flower;
		StatTables.unitStats[13][0] = R.string.bn_green_flower;
		StatTables.unitStats[14][0] = R.string.bn_roman_column;
		StatTables.unitStats[15][0] = R.string.bn_elf_column;
		StatTables.unitStats[16][0] = R.string.bn_trees1;
		StatTables.unitStats[17][0] = R.string.bn_trees2;
		StatTables.unitStats[18][0] = R.string.bn_pumpkins;
		StatTables.unitStats[19][0] = R.string.bn_elf_breath;
		StatTables.unitStats[20][0] = R.string.bn_pumpkin_light;
		StatTables.unitStats[21][0] = R.string.bn_arch;
		StatTables.unitStats[22][0] = R.string.bn_purple_elf_rosemary;
		StatTables.unitStats[23][0] = R.string.bn_blue_elf_rosemary;
		StatTables.unitStats[24][0] = R.string.bn_float_garden;
		StatTables.unitStats[25][0] = R.string.bn_moon_garden;
		StatTables.unitStats[26][0] = R.string.bn_crystal_fountain;
		StatTables.unitStats[27][0] = R.string.bn_central_fountain;
		StatTables.unitStats[28][0] = R.string.bn_sunflower;

		// icons holds Bitmaps only, so it takes the main image of each entry and never the
		// alternates from column 0.
		icons[0] = BuildingImages.treeImage;

		icons[1] = BuildingImages.parterre1Image;

		icons[2] = BuildingImages.parterre2Image;

		icons[3] = BuildingImages.elfTree1Image;

		icons[4] = BuildingImages.elfTree2Image;

		icons[5] = BuildingImages.lampImage;

		icons[6] = BuildingImages.benchImage;

		icons[7] = BuildingImages.yellowFlowerImage;

		icons[8] = BuildingImages.orangeFlowerImage;

		icons[9] = BuildingImages.pumpkinMoppetImage;

		icons[10] = BuildingImages.cyanFlowerImage;

		icons[11] = BuildingImages.redFlowerImage;

		icons[12] = BuildingImages.roseFlowerImage;

		icons[13] = BuildingImages.greenFlowerImage;

		icons[14] = BuildingImages.romanColumnImage;

		icons[15] = BuildingImages.elfColumnImage;

		icons[16] = BuildingImages.trees1Image;

		icons[17] = BuildingImages.trees2Image;

		icons[18] = BuildingImages.pumpkinsImage;

		icons[19] = BuildingImages.elfBreathImage;

		icons[20] = BuildingImages.pumpkinLightImage;

		icons[21] = BuildingImages.archImage;

		icons[22] = BuildingImages.purpleElfRosemaryImage;

		icons[23] = BuildingImages.blueElfRosemaryImage;

		icons[24] = BuildingImages.floatGardenImage;

		icons[25] = BuildingImages.moonGardenImage;

		// entries[26][1] is an Animator, not a Bitmap, so this icon is the first fountain frame
		// instead. An empty frame array would throw here.
		icons[26] = BuildingImages.crystalFountainFrames[0];

		icons[27] = BuildingImages.centralFountainImage;
		icons[28] = BuildingImages.sunflowerImage;
	}

	/**
	 * Created during class initialization, so it already exists when initEntries fills it, even
	 * though it is declared below that method. Its size of 29 matches entries.
	 */
	public final static Bitmap[] icons = new Bitmap[29];

}
