/*
 * Holds the building, decoration and seasonal sprites as public static Bitmap fields that other
 * code reads directly once loadBitmaps has filled them. loadBitmaps fetches named assets through
 * ImageUtil in a fixed sequence of batches, calling collectGarbage between batches and once more
 * at the end. Most fields hold one bitmap; three arrays hold animation frames whose lengths come
 * from ImageCache's frame-count fields. GameState.lowMemory decides whether the last batch fills
 * the castle, temple and Halloween fields or instead fills defaultBitmaps from Android drawable
 * resources.
 */
package com.solbelor.empire.buildings;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.solbelor.age.bitmap.BitmapUtil;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.state.GameState;
import com.solbelor.imageConvert.ImageUtil;

/**
 * Every member is static, so the whole program shares one set of bitmaps. Fields stay null until
 * loadBitmaps assigns them, and readers must not assume a castle field is set when only the
 * low-memory branch has ever run.
 */
public final class BuildingImages {

    /**
     * Allocated and filled only when loadBitmaps runs while GameState.lowMemory is true. Otherwise it
     * keeps its earlier value, which is null if that branch never ran.
     */
    public static Bitmap[] defaultBitmaps;
    // Sheets Bitmaps
    public static Bitmap strawDomeImage,strawDomeAltImage,elfTentImage,elfTentAltImage,logCabinImage,logCabinAltImage,elfBananaLeafCabinImage,elfBananaLeafCabinAltImage,frameHouseImage,frameHouseAltImage,
	 elfTreetopCabinImage,elfTreetopCabinAltImage,basicHouseImage,basicHouseAltImage,elfBasicHouseImage,elfBasicHouseAltImage,apartmentImage,apartmentAltImage,elfLodgeImage,elfLodgeAltImage,
	 privateHouseImage,privateHouseAltImage,gardenHouseImage,gardenHouseAltImage,elfVillaImage,elfVillaAltImage,wealthyHouseImage,wealthyHouseAltImage,largeCountryHouseImage,largeCountryHouseAltImage,
	 manorImage,manorAltImage,greatVillaImage,greatVillaAltImage,elfPalaceImage,elfPalaceAltImage, marketImage,marketBusyImage,reserveBitmap,treeImage,parterre1Image,parterre2Image,elfTree1Image,elfTree2Image,lampImage,
	 benchImage,benchAltImage,yellowFlowerImage,orangeFlowerImage,roseFlowerImage,cyanFlowerImage,redFlowerImage,
	 greenFlowerImage,romanColumnImage,elfColumnImage,trees1Image,trees2Image,elfBreathImage,archImage,archAltImage,purpleElfRosemaryImage,blueElfRosemaryImage,floatGardenImage,moonGardenImage,moonGardenAltImage,
	 centralFountainImage,swimmingPool, stoneArborExterior,stoneArborSide,operaHouseExterior,operaHouseSide,podiumExterior,podiumSide,barbershopExterior,barbershopSide,generalShop,barExterior,barSide,
	 hotelExterior,hotelSide,blacksmithExterior,blacksmithSide,sawmillExterior,sawmillSide,stadiumExterior,stadiumSide,churchExterior,churchSide,crystalMineExterior,crystalMineSide,magicInstituteExterior,magicInstituteSide,libraryExterior,
	 librarySide,artInstituteExterior,artInstituteSide,researchInstitute,cathedralExterior,cathedralSide,elfElderHallExterior,elfElderHallSide,townHallExterior,townHallSide,
	 baseCastleImage,baseCastleAltImage,elfCastleImage,elfCastleAltImage,luxuryCastleImage,luxuryCastleAltImage,ancestorTempleExterior, ancestorTempleSide,eElfArch,sElfArch,dungeonExterior,dungeonSide,
	 elfTower,archerHall,sunflowerImage,witchCabinExterior,witchCabinSide,vampireCastleExterior,vampireCastleSide,pumpkinLightImage,pumpkinMoppetImage,pumpkinsImage;
    
    /**
     * The same asset names are always fetched; only the last block depends on GameState.lowMemory at
     * call time. The set left unloaded keeps whatever it held before. res is used only in the
     * low-memory branch.
     */
    public static final void loadBitmaps(Resources res)
    {
    	    // Fields are assigned one statement at a time, so if a fetch throws partway through,
    	    // fields set before it hold new bitmaps and those after it keep their old ones. Each
    	    // house type gets a pair: the plain field reads the e_ asset and its Alt partner reads
    	    // the s_ asset.
    	    strawDomeImage = ImageUtil.getBitmap( "e_straw_dome");strawDomeAltImage = ImageUtil.getBitmap("s_straw_dome");
	    elfTentImage = ImageUtil.getBitmap("e_elf_tent");elfTentAltImage = ImageUtil.getBitmap("s_elf_tent");
	    logCabinImage = ImageUtil.getBitmap("e_log_cabin"); logCabinAltImage = ImageUtil.getBitmap("s_log_cabin"); 
	    elfBananaLeafCabinImage = ImageUtil.getBitmap("e_elf_banana_leaf_cabin"); elfBananaLeafCabinAltImage = ImageUtil.getBitmap("s_elf_banana_leaf_cabin");
	    frameHouseImage = ImageUtil.getBitmap("e_frame_house");frameHouseAltImage = ImageUtil.getBitmap("s_frame_house");
	    elfTreetopCabinImage = ImageUtil.getBitmap("e_elf_treetop_cabin");elfTreetopCabinAltImage = ImageUtil.getBitmap("s_elf_treetop_cabin");
	    basicHouseImage = ImageUtil.getBitmap("e_basic_house"); basicHouseAltImage = ImageUtil.getBitmap("s_basic_house");
	    elfBasicHouseImage = ImageUtil.getBitmap("e_elf_basic_house");elfBasicHouseAltImage = ImageUtil.getBitmap("s_elf_basic_house");
	    apartmentImage = ImageUtil.getBitmap("e_apartment");apartmentAltImage = ImageUtil.getBitmap("s_apartment");
	    elfLodgeImage = ImageUtil.getBitmap("e_elf_lodge"); elfLodgeAltImage = ImageUtil.getBitmap("s_elf_lodge"); 
	    privateHouseImage = ImageUtil.getBitmap("e_private_house");privateHouseAltImage = ImageUtil.getBitmap("s_private_house");
	    gardenHouseImage = ImageUtil.getBitmap("e_garden_house"); gardenHouseAltImage = ImageUtil.getBitmap("s_garden_house");
	    elfVillaImage = ImageUtil.getBitmap("e_elf_villa"); elfVillaAltImage = ImageUtil.getBitmap("s_elf_villa");
	    wealthyHouseImage = ImageUtil.getBitmap("e_wealthy_house");wealthyHouseAltImage = ImageUtil.getBitmap("s_wealthy_house");
	    largeCountryHouseImage = ImageUtil.getBitmap("e_large_country_house");largeCountryHouseAltImage = ImageUtil.getBitmap("s_large_country_house");
	    manorImage = ImageUtil.getBitmap("e_manor"); manorAltImage = ImageUtil.getBitmap("s_manor"); 
	    greatVillaImage = ImageUtil.getBitmap("e_great_villa");greatVillaAltImage = ImageUtil.getBitmap("s_great_villa");
	    elfPalaceImage = ImageUtil.getBitmap("e_elf_palace"); elfPalaceAltImage = ImageUtil.getBitmap("s_elf_palace"); 
	    // Requests collection after the house pairs and before the market batch. The same step
	    // recurs at each batch boundary, so a new batch added here should keep a collectGarbage
	    // call beside it.
	    collectGarbage();
	    marketImage = ImageUtil.getBitmap("market");marketBusyImage = ImageUtil.getBitmap("market_busy");
	    // No expired-market image is packed: the idle market stands in, and drawLabel adds the
	    // expiry icon.
	    reserveBitmap = marketImage;
	    // By this point reserveBitmap and marketImage refer to the same Bitmap object, so
	    // recycling either one leaves both unusable, while reassigning one field leaves the other
	    // unchanged.
	    collectGarbage();
	    // Field names and asset names do not always match in this batch: lampImage reads elf_lamp
	    // and roseFlowerImage reads pink_flower, so search by asset name when swapping a sprite.
	    treeImage = ImageUtil.getBitmap("tree"); parterre1Image = ImageUtil.getBitmap("parterre1"); 
	    parterre2Image = ImageUtil.getBitmap("parterre2"); elfTree1Image = ImageUtil.getBitmap("elf_tree1"); elfTree2Image = ImageUtil.getBitmap("elf_tree2");
	    lampImage = ImageUtil.getBitmap("elf_lamp"); benchImage = ImageUtil.getBitmap("e_bench"); benchAltImage = ImageUtil.getBitmap("s_bench");
	    yellowFlowerImage = ImageUtil.getBitmap("yellow_flower");orangeFlowerImage = ImageUtil.getBitmap("orange_flower"); 
	    roseFlowerImage = ImageUtil.getBitmap("pink_flower");cyanFlowerImage = ImageUtil.getBitmap("cyan_flower"); redFlowerImage = ImageUtil.getBitmap("red_flower"); 
	    greenFlowerImage = ImageUtil.getBitmap("green_flower");romanColumnImage = ImageUtil.getBitmap("roman_column"); 
	    elfColumnImage = ImageUtil.getBitmap("elf_column"); trees1Image = ImageUtil.getBitmap("trees1"); 
	    trees2Image = ImageUtil.getBitmap("trees2"); elfBreathImage = ImageUtil.getBitmap("elf_breath");
	    archImage = ImageUtil.getBitmap("e_arch");archAltImage = ImageUtil.getBitmap("s_arch");
	    purpleElfRosemaryImage = ImageUtil.getBitmap("purple_elf_rosemary");
	    blueElfRosemaryImage = ImageUtil.getBitmap("blue_elf_rosemary");floatGardenImage = ImageUtil.getBitmap("float_garden");
	    moonGardenImage = ImageUtil.getBitmap("e_moon_garden");moonGardenAltImage = ImageUtil.getBitmap("s_moon_garden");
	    // Unlike the single images, this returns an array whose requested length is
	    // ImageCache.avatarFrameCount, while the windmill arrays below use
	    // ImageCache.peopleFrameCount; changing either count changes how many frames are
	    // requested.
	    crystalFountainFrames = ImageUtil.getBitmapArray("crystal_fountain", ImageCache.avatarFrameCount);
	    centralFountainImage = ImageUtil.getBitmap("central_fountain") ;
	    collectGarbage();
	    // The public buildings follow an Exterior/Side pattern: each Exterior field reads the e_
	    // asset and its Side field the s_ asset. swimmingPool, generalShop and researchInstitute
	    // each have a single asset.
	    swimmingPool = ImageUtil.getBitmap("swimming_pool");stoneArborExterior = ImageUtil.getBitmap( "e_stone_arbor");
	    stoneArborSide = ImageUtil.getBitmap("s_stone_arbor");operaHouseExterior = ImageUtil.getBitmap("e_opera_house");
	    operaHouseSide = ImageUtil.getBitmap("s_opera_house");podiumExterior = ImageUtil.getBitmap("e_podium");
	    podiumSide = ImageUtil.getBitmap("s_podium"); barbershopExterior = ImageUtil.getBitmap("e_barbershop");
	    barbershopSide = ImageUtil.getBitmap("s_barbershop"); generalShop = ImageUtil.getBitmap( "general_shop");
	    barExterior = ImageUtil.getBitmap( "e_bar"); barSide = ImageUtil.getBitmap( "s_bar");
	    hotelExterior = ImageUtil.getBitmap( "e_hotel");hotelSide = ImageUtil.getBitmap( "s_hotel"); 
	    blacksmithExterior = ImageUtil.getBitmap( "e_blacksmith"); blacksmithSide = ImageUtil.getBitmap( "s_blacksmith"); 
	    sawmillExterior = ImageUtil.getBitmap( "e_sawmill"); sawmillSide = ImageUtil.getBitmap(  "s_sawmill"); 
	    stadiumExterior = ImageUtil.getBitmap( "e_stadium"); stadiumSide = ImageUtil.getBitmap( "s_stadium"); 
	    churchExterior = ImageUtil.getBitmap( "e_church"); churchSide = ImageUtil.getBitmap( "s_church"); 
	    crystalMineExterior = ImageUtil.getBitmap( "e_crystal_mine"); crystalMineSide = ImageUtil.getBitmap( "s_crystal_mine"); 
	    magicInstituteExterior = ImageUtil.getBitmap( "e_magic_institute"); magicInstituteSide = ImageUtil.getBitmap( "s_magic_institute"); 
	    libraryExterior = ImageUtil.getBitmap( "e_library");librarySide = ImageUtil.getBitmap( "s_library"); 
	    artInstituteExterior = ImageUtil.getBitmap( "e_art_institute");artInstituteSide = ImageUtil.getBitmap( "s_art_institute"); 
	    researchInstitute = ImageUtil.getBitmap( "research_institute"); 
	    cathedralExterior = ImageUtil.getBitmap( "e_cathedral");	cathedralSide = ImageUtil.getBitmap( "s_cathedral"); 
	    elfElderHallExterior = ImageUtil.getBitmap( "e_elf_elder_hall"); elfElderHallSide = ImageUtil.getBitmap( "s_elf_elder_hall");
	    townHallExterior = ImageUtil.getBitmap( "e_town_hall"); townHallSide = ImageUtil.getBitmap( "s_town_hall"); 
	    
	    stoneArborExterior = ImageUtil.getBitmap( "e_stone_arbor");stoneArborExterior = ImageUtil.getBitmap( "e_stone_arbor");stoneArborExterior = ImageUtil.getBitmap( "e_stone_arbor");stoneArborExterior = ImageUtil.getBitmap( "e_stone_arbor");stoneArborExterior = ImageUtil.getBitmap( "e_stone_arbor");
	    // Both windmill views use the same frame count, so the two arrays are requested at equal
	    // lengths.
	    windmillFramesExterior = ImageUtil.getBitmapArray(  "e_windmill", ImageCache.peopleFrameCount);
	    windmillFramesSide = ImageUtil.getBitmapArray(  "s_windmill", ImageCache.peopleFrameCount);
	    
	    // Outside low-memory mode, the castle, temple, Halloween and related images load, and
	    // defaultBitmaps is left untouched. In low-memory mode, only the five default images load, and
	    // the castle fields keep their previous values.
	    if(!GameState.lowMemory)
	    { 
	    // These loads run only when GameState.lowMemory is false at this moment. The flag is
	    // checked here, after all earlier batches, so changing it during loading affects only this
	    // block.
	    baseCastleImage = ImageUtil.getBitmap( "e_base_castle"); baseCastleAltImage = ImageUtil.getBitmap( "s_base_castle");
	    ancestorTempleExterior = ImageUtil.getBitmap( "e_ancestor_temple"); ancestorTempleSide = ImageUtil.getBitmap( "s_ancestor_temple");
	    elfCastleImage = ImageUtil.getBitmap( "e_elf_castle"); elfCastleAltImage = ImageUtil.getBitmap( "s_elf_castle");
	    luxuryCastleImage = ImageUtil.getBitmap( "e_luxury_castle");  luxuryCastleAltImage = ImageUtil.getBitmap( "s_luxury_castle");
	    eElfArch = ImageUtil.getBitmap( "e_elf_arch"); sElfArch = ImageUtil.getBitmap( "s_elf_arch");
	    dungeonExterior = ImageUtil.getBitmap( "e_dungeon"); dungeonSide = ImageUtil.getBitmap( "s_dungeon");
	    elfTower = ImageUtil.getBitmap( "elf_tower"); archerHall = ImageUtil.getBitmap(  "archer_hall"); 
	    sunflowerImage = ImageUtil.getBitmap( "sunflower"); witchCabinExterior = ImageUtil.getBitmap( "e_witch_cabin"); 
	    witchCabinSide = ImageUtil.getBitmap( "s_witch_cabin"); vampireCastleExterior = ImageUtil.getBitmap( "e_vampire_castle");
	    vampireCastleSide = ImageUtil.getBitmap( "s_vampire_castle"); pumpkinLightImage = ImageUtil.getBitmap( "pumpkin_light");
	    pumpkinMoppetImage = ImageUtil.getBitmap( "pumpkin_moppet"); pumpkinsImage = ImageUtil.getBitmap( "pumpkins");
	    }
	    else
	    {
	    	// A new array is made on each low-memory call, so each slot is still null when it is
	    	// handed to BitmapUtil.loadBitmap just below.
	    	defaultBitmaps = new Bitmap[5];
	    	// Each call gets the slot's current value, a drawable id and res, and whatever it
	    	// returns is stored back into the same slot; indices 0 to 4 match default_unknown1 to
	    	// default_unknown5.
	    	defaultBitmaps[0]= BitmapUtil.loadBitmap(defaultBitmaps[0], R.drawable.default_unknown1, res);
	    	defaultBitmaps[1]= BitmapUtil.loadBitmap(defaultBitmaps[1], R.drawable.default_unknown2, res);
	    	defaultBitmaps[2]= BitmapUtil.loadBitmap(defaultBitmaps[2], R.drawable.default_unknown3, res);
	    	defaultBitmaps[3]= BitmapUtil.loadBitmap(defaultBitmaps[3], R.drawable.default_unknown4, res);
	    	defaultBitmaps[4]= BitmapUtil.loadBitmap(defaultBitmaps[4], R.drawable.default_unknown5, res);// Default Bitmap
	    }
    	// Runs after either branch, so every loadBitmaps call ends with the same three collection
    	// requests.
    	collectGarbage();
    }

	/**
	 * Declared after the method but, as static fields, null from class load like the others.
	 * loadBitmaps reassigns all three on every call, whatever the memory mode.
	 */
	public static Bitmap[] crystalFountainFrames, windmillFramesExterior, windmillFramesSide;

    /**
     * Only loadBitmaps calls this, at its batch boundaries and at its end.
     */
    private static final void collectGarbage()
    {
    	// System.gc is only a request that the runtime may ignore; looping three times repeats the
    	// request, with no guarantee that any memory has been freed by the time loading continues.
    	for (int i = 0; i < 3; i++) {System.gc();}
    }
}
