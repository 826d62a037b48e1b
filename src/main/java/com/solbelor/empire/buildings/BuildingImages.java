package com.solbelor.empire.buildings;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.solbelor.age.bitmap.BitmapUtil;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.state.GameState;
import com.solbelor.imageConvert.ImageUtil;

/**
 * Holds every building and decoration image as a static field. All of them are null until
 * loadBitmaps runs, and each one is replaced on every later call.
 */
public final class BuildingImages {

    /**
     * Allocated and filled only when loadBitmaps runs while GameState.paused is true. Otherwise it
     * keeps its earlier value, which is null if that branch never ran.
     */
    public static Bitmap[] defaultBitmaps;
    // Sheets Bitmaps
    public static Bitmap eStrawDome,sStrawDome,eElfTent,sElfTent,eLogCabin,sLogCabin,eElfBananaLeafCabin,sElfBananaLeafCabin,eFrameHouse,sFrameHouse,
	 eElfTreetopCabin,sElfTreetopCabin,eBasicHouse,sBasicHouse,eElfBasicHouse,sElfBasicHouse,eApartment,sApartment,eElfLodge,sElfLodge,
	 ePrivateHouse,sPrivateHouse,eGardenHouse,sGardenHouse,eElfVilla,sElfVilla,eWealthyHouse,sWealthyHouse,eLargeCountryHouse,sLargeCountryHouse,
	 eManor,sManor,eGreatVilla,sGreatVilla,eElfPalace,sElfPalace, market,marketBusy,spareBitmap,tree,parterre1,parterre2,elfTree1,elfTree2,elfLamp,
	 eBench,sBench,yellowFlower,orangeFlower,pinkFlower,cyanFlower,redFlower,
	 greenFlower,romanColumn,elfColumn,trees1,trees2,elfBreath,eArch,sArch,purpleElfRosemary,blueElfRosemary,floatGarden,eMoonGarden,sMoonGarden,
	 centralFountain,swimmingPool, eStoneArbor,sStoneArbor,eOperaHouse,sOperaHouse,ePodium,sPodium,eBarbershop,sBarbershop,generalShop,eBar,sBar,
	 eHotel,sHotel,eBlacksmith,sBlacksmith,eSawmill,sSawmill,eStadium,sStadium,eChurch,sChurch,eCrystalMine,sCrystalMine,eMagicInstitute,sMagicInstitute,eLibrary,
	 sLibrary,eArtInstitute,sArtInstitute,researchInstitute,eCathedral,sCathedral,eElfElderHall,sElfElderHall,eTownHall,sTownHall,
	 eBaseCastle,sBaseCastle,eElfCastle,sElfCastle,eLuxuryCastle,sLuxuryCastle,eAncestorTemple, sAncestorTemple,eElfArch,sElfArch,eDungeon,sDungeon,
	 elfTower,archerHall,sunflower,eWitchCabin,sWitchCabin,eVampireCastle,sVampireCastle,pumpkinLight,pumpkinMoppet,pumpkins;
    
    /**
     * The same asset names are always fetched; only the last block depends on GameState.paused at
     * call time. The set left unloaded keeps whatever it held before. res is used only in the
     * paused branch.
     */
    public static final void loadBitmaps(Resources res)
    {
    	    eStrawDome = ImageUtil.getBitmap( "e_straw_dome");sStrawDome = ImageUtil.getBitmap("s_straw_dome");
	    eElfTent = ImageUtil.getBitmap("e_elf_tent");sElfTent = ImageUtil.getBitmap("s_elf_tent");
	    eLogCabin = ImageUtil.getBitmap("e_log_cabin"); sLogCabin = ImageUtil.getBitmap("s_log_cabin"); 
	    eElfBananaLeafCabin = ImageUtil.getBitmap("e_elf_banana_leaf_cabin"); sElfBananaLeafCabin = ImageUtil.getBitmap("s_elf_banana_leaf_cabin");
	    eFrameHouse = ImageUtil.getBitmap("e_frame_house");sFrameHouse = ImageUtil.getBitmap("s_frame_house");
	    eElfTreetopCabin = ImageUtil.getBitmap("e_elf_treetop_cabin");sElfTreetopCabin = ImageUtil.getBitmap("s_elf_treetop_cabin");
	    eBasicHouse = ImageUtil.getBitmap("e_basic_house"); sBasicHouse = ImageUtil.getBitmap("s_basic_house");
	    eElfBasicHouse = ImageUtil.getBitmap("e_elf_basic_house");sElfBasicHouse = ImageUtil.getBitmap("s_elf_basic_house");
	    eApartment = ImageUtil.getBitmap("e_apartment");sApartment = ImageUtil.getBitmap("s_apartment");
	    eElfLodge = ImageUtil.getBitmap("e_elf_lodge"); sElfLodge = ImageUtil.getBitmap("s_elf_lodge"); 
	    ePrivateHouse = ImageUtil.getBitmap("e_private_house");sPrivateHouse = ImageUtil.getBitmap("s_private_house");
	    eGardenHouse = ImageUtil.getBitmap("e_garden_house"); sGardenHouse = ImageUtil.getBitmap("s_garden_house");
	    eElfVilla = ImageUtil.getBitmap("e_elf_villa"); sElfVilla = ImageUtil.getBitmap("s_elf_villa");
	    eWealthyHouse = ImageUtil.getBitmap("e_wealthy_house");sWealthyHouse = ImageUtil.getBitmap("s_wealthy_house");
	    eLargeCountryHouse = ImageUtil.getBitmap("e_large_country_house");sLargeCountryHouse = ImageUtil.getBitmap("s_large_country_house");
	    eManor = ImageUtil.getBitmap("e_manor"); sManor = ImageUtil.getBitmap("s_manor"); 
	    eGreatVilla = ImageUtil.getBitmap("e_great_villa");sGreatVilla = ImageUtil.getBitmap("s_great_villa");
	    eElfPalace = ImageUtil.getBitmap("e_elf_palace"); sElfPalace = ImageUtil.getBitmap("s_elf_palace"); 
	    // Sits between loading batches. It is a request to the VM, so nothing is promised to be
	    // freed at this point.
	    collectGarbage();
	    market = ImageUtil.getBitmap("market");marketBusy = ImageUtil.getBitmap("market_busy");
	    collectGarbage();
	    tree = ImageUtil.getBitmap("tree"); parterre1 = ImageUtil.getBitmap("parterre1"); 
	    parterre2 = ImageUtil.getBitmap("parterre2"); elfTree1 = ImageUtil.getBitmap("elf_tree1"); elfTree2 = ImageUtil.getBitmap("elf_tree2");
	    elfLamp = ImageUtil.getBitmap("elf_lamp"); eBench = ImageUtil.getBitmap("e_bench"); sBench = ImageUtil.getBitmap("s_bench");
	    yellowFlower = ImageUtil.getBitmap("yellow_flower");orangeFlower = ImageUtil.getBitmap("orange_flower"); 
	    pinkFlower = ImageUtil.getBitmap("pink_flower");cyanFlower = ImageUtil.getBitmap("cyan_flower"); redFlower = ImageUtil.getBitmap("red_flower"); 
	    greenFlower = ImageUtil.getBitmap("green_flower");romanColumn = ImageUtil.getBitmap("roman_column"); 
	    elfColumn = ImageUtil.getBitmap("elf_column"); trees1 = ImageUtil.getBitmap("trees1"); 
	    trees2 = ImageUtil.getBitmap("trees2"); elfBreath = ImageUtil.getBitmap("elf_breath");
	    eArch = ImageUtil.getBitmap("e_arch");sArch = ImageUtil.getBitmap("s_arch");
	    purpleElfRosemary = ImageUtil.getBitmap("purple_elf_rosemary");
	    blueElfRosemary = ImageUtil.getBitmap("blue_elf_rosemary");floatGarden = ImageUtil.getBitmap("float_garden");
	    eMoonGarden = ImageUtil.getBitmap("e_moon_garden");sMoonGarden = ImageUtil.getBitmap("s_moon_garden");
	    // The array length comes from ImageCache.avatarFrameCount, so changing that count changes
	    // how many fountain frames are fetched.
	    crystalFountain = ImageUtil.getBitmapArray("crystal_fountain", ImageCache.avatarFrameCount);
	    centralFountain = ImageUtil.getBitmap("central_fountain") ;
	    collectGarbage();
	    swimmingPool = ImageUtil.getBitmap("swimming_pool");eStoneArbor = ImageUtil.getBitmap( "e_stone_arbor");
	    sStoneArbor = ImageUtil.getBitmap("s_stone_arbor");eOperaHouse = ImageUtil.getBitmap("e_opera_house");
	    sOperaHouse = ImageUtil.getBitmap("s_opera_house");ePodium = ImageUtil.getBitmap("e_podium");
	    sPodium = ImageUtil.getBitmap("s_podium"); eBarbershop = ImageUtil.getBitmap("e_barbershop");
	    sBarbershop = ImageUtil.getBitmap("s_barbershop"); generalShop = ImageUtil.getBitmap( "general_shop");
	    eBar = ImageUtil.getBitmap( "e_bar"); sBar = ImageUtil.getBitmap( "s_bar");
	    eHotel = ImageUtil.getBitmap( "e_hotel");sHotel = ImageUtil.getBitmap( "s_hotel"); 
	    eBlacksmith = ImageUtil.getBitmap( "e_blacksmith"); sBlacksmith = ImageUtil.getBitmap( "s_blacksmith"); 
	    eSawmill = ImageUtil.getBitmap( "e_sawmill"); sSawmill = ImageUtil.getBitmap(  "s_sawmill"); 
	    eStadium = ImageUtil.getBitmap( "e_stadium"); sStadium = ImageUtil.getBitmap( "s_stadium"); 
	    eChurch = ImageUtil.getBitmap( "e_church"); sChurch = ImageUtil.getBitmap( "s_church"); 
	    eCrystalMine = ImageUtil.getBitmap( "e_crystal_mine"); sCrystalMine = ImageUtil.getBitmap( "s_crystal_mine"); 
	    eMagicInstitute = ImageUtil.getBitmap( "e_magic_institute"); sMagicInstitute = ImageUtil.getBitmap( "s_magic_institute"); 
	    eLibrary = ImageUtil.getBitmap( "e_library");sLibrary = ImageUtil.getBitmap( "s_library"); 
	    eArtInstitute = ImageUtil.getBitmap( "e_art_institute");sArtInstitute = ImageUtil.getBitmap( "s_art_institute"); 
	    researchInstitute = ImageUtil.getBitmap( "research_institute"); 
	    eCathedral = ImageUtil.getBitmap( "e_cathedral");	sCathedral = ImageUtil.getBitmap( "s_cathedral"); 
	    eElfElderHall = ImageUtil.getBitmap( "e_elf_elder_hall"); sElfElderHall = ImageUtil.getBitmap( "s_elf_elder_hall");
	    eTownHall = ImageUtil.getBitmap( "e_town_hall"); sTownHall = ImageUtil.getBitmap( "s_town_hall"); 
	    
	    eStoneArbor = ImageUtil.getBitmap( "e_stone_arbor");eStoneArbor = ImageUtil.getBitmap( "e_stone_arbor");eStoneArbor = ImageUtil.getBitmap( "e_stone_arbor");eStoneArbor = ImageUtil.getBitmap( "e_stone_arbor");eStoneArbor = ImageUtil.getBitmap( "e_stone_arbor");
	    // Both windmill arrays are sized by ImageCache.peopleFrameCount, so the e_ and s_ versions
	    // always have the same number of frames.
	    eWindmill = ImageUtil.getBitmapArray(  "e_windmill", ImageCache.peopleFrameCount);
	    sWindmill = ImageUtil.getBitmapArray(  "s_windmill", ImageCache.peopleFrameCount);
	    
	    // When not paused, the castle, temple, Halloween and related images load, and
	    // defaultBitmaps is left untouched. When paused, only the five default images load, and
	    // the castle fields keep their previous values.
	    if(!GameState.paused)
	    { 
	    eBaseCastle = ImageUtil.getBitmap( "e_base_castle"); sBaseCastle = ImageUtil.getBitmap( "s_base_castle");
	    eAncestorTemple = ImageUtil.getBitmap( "e_ancestor_temple"); sAncestorTemple = ImageUtil.getBitmap( "s_ancestor_temple");
	    eElfCastle = ImageUtil.getBitmap( "e_elf_castle"); sElfCastle = ImageUtil.getBitmap( "s_elf_castle");
	    eLuxuryCastle = ImageUtil.getBitmap( "e_luxury_castle");  sLuxuryCastle = ImageUtil.getBitmap( "s_luxury_castle");
	    eElfArch = ImageUtil.getBitmap( "e_elf_arch"); sElfArch = ImageUtil.getBitmap( "s_elf_arch");
	    eDungeon = ImageUtil.getBitmap( "e_dungeon"); sDungeon = ImageUtil.getBitmap( "s_dungeon");
	    elfTower = ImageUtil.getBitmap( "elf_tower"); archerHall = ImageUtil.getBitmap(  "archer_hall"); 
	    sunflower = ImageUtil.getBitmap( "sunflower"); eWitchCabin = ImageUtil.getBitmap( "e_witch_cabin"); 
	    sWitchCabin = ImageUtil.getBitmap( "s_witch_cabin"); eVampireCastle = ImageUtil.getBitmap( "e_vampire_castle");
	    sVampireCastle = ImageUtil.getBitmap( "s_vampire_castle"); pumpkinLight = ImageUtil.getBitmap( "pumpkin_light");
	    pumpkinMoppet = ImageUtil.getBitmap( "pumpkin_moppet"); pumpkins = ImageUtil.getBitmap( "pumpkins");
	    }
	    else
	    {
	    	// A new array is made on each paused call, so each slot is still null when it is
	    	// handed to BitmapUtil.loadBitmap just below.
	    	defaultBitmaps = new Bitmap[5];
	    	defaultBitmaps[0]= BitmapUtil.loadBitmap(defaultBitmaps[0], R.drawable.default_unknown1, res);
	    	defaultBitmaps[1]= BitmapUtil.loadBitmap(defaultBitmaps[1], R.drawable.default_unknown2, res);
	    	defaultBitmaps[2]= BitmapUtil.loadBitmap(defaultBitmaps[2], R.drawable.default_unknown3, res);
	    	defaultBitmaps[3]= BitmapUtil.loadBitmap(defaultBitmaps[3], R.drawable.default_unknown4, res);
	    	defaultBitmaps[4]= BitmapUtil.loadBitmap(defaultBitmaps[4], R.drawable.default_unknown5, res);// Default Bitmap
	    }
    	// Runs on both branches, so the final batch is followed by the same collection requests as
    	// the earlier ones.
    	collectGarbage();
    }

	/**
	 * These are declared below the method but are still static fields. They start null and are
	 * assigned only inside loadBitmaps.
	 */
	public static Bitmap[] crystalFountain, eWindmill, sWindmill;

    /**
     * System.gc is only a hint to the VM. Calling it three times gives it more chances to run, but
     * none of the calls forces a collection.
     */
    private static final void collectGarbage()
    {
    	for (int i = 0; i < 3; i++) {System.gc();}
    }
}
