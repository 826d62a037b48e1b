/*
 * Holds the per-item data that StoreItemFactory reads by index, in itemTable and icons. itemTable
 * is the same array object as ResourceTable.productionTable, not a copy, so when loadResources
 * writes productionTable's column 0, itemTable shows the change. The twelve icon slots stay null
 * until loadResources copies in the ImageCache bitmaps. It copies the references current at call
 * time, so it must run after those bitmaps exist, and later replacements in ImageCache are not
 * seen here.
 */
package com.solbelor.empire.store.items;

import android.graphics.Bitmap;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.config.ResourceTable;
import com.solbelor.empire.halloween.R;

public final class StoreItemData
{
    public static int[][] itemTable;
    public static final Bitmap[] icons;
    
    static {
        StoreItemData.itemTable = ResourceTable.productionTable;
        icons = new Bitmap[12];
    }
    
    public static void loadResources() {
        StoreItemData.icons[0] = ImageCache.breadItem;
        StoreItemData.icons[1] = ImageCache.blueberryItem;
        StoreItemData.icons[2] = ImageCache.maskItem;
        StoreItemData.icons[3] = ImageCache.batDollItem;
        StoreItemData.icons[4] = ImageCache.pumpkinLanternItem;
        StoreItemData.icons[5] = ImageCache.elfCloakItem;
        StoreItemData.icons[6] = ImageCache.crystalBowlItem;
        StoreItemData.icons[7] = ImageCache.crystalLightItem;
        StoreItemData.icons[8] = ImageCache.luxuryBow;
        StoreItemData.icons[9] = ImageCache.magicBall;
        StoreItemData.icons[10] = ImageCache.crystalNecklaceItem;
        StoreItemData.icons[11] = ImageCache.elfWandItem;
        // Column 0 of each of the first twelve rows receives the string resource id that loadItem
        // passes to getString.
        ResourceTable.productionTable[0][0] = R.string.pn_bread;
        ResourceTable.productionTable[1][0] = R.string.pn_blueberry;
        ResourceTable.productionTable[2][0] = R.string.pn_milk;
        ResourceTable.productionTable[3][0] = R.string.pn_elf_hat;
        ResourceTable.productionTable[4][0] = R.string.pn_white_skirt;
        ResourceTable.productionTable[5][0] = R.string.pn_elf_cloak;
        ResourceTable.productionTable[6][0] = R.string.pn_crystal_bowl;
        ResourceTable.productionTable[7][0] = R.string.pn_crystal_light;
        ResourceTable.productionTable[8][0] = R.string.pn_luxury_bow;
        ResourceTable.productionTable[9][0] = R.string.pn_magic_ball;
        ResourceTable.productionTable[10][0] = R.string.pn_crystal_necklace;
        ResourceTable.productionTable[11][0] = R.string.pn_elf_wand;
    }
}
