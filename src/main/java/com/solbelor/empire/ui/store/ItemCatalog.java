/*
 * Builds the store's item lists from static catalog and stat tables. reload() clears and refills
 * houses, markets and decorations, then calls loadBuildings and loadProductCards, so one call
 * rebuilds all five public lists; clearing first keeps repeated calls from duplicating entries.
 * Each entry records a type code, its table index as id, an icon and a sort value from its stat
 * row, and each list is sorted once filled. Most categories leave an entry with a null icon out of
 * the list and give its catalog row a default image instead.
 */
package com.solbelor.empire.ui.store;

import android.util.Log;

import com.solbelor.empire.config.ResourceTable;
import com.solbelor.empire.store.items.StoreItemData;

import java.util.ArrayList;
import java.util.Collections;

public final class ItemCatalog {
  public static ArrayList houseItems = new ArrayList();

  public static ArrayList marketItems = new ArrayList();

  public static ArrayList decorationItems = new ArrayList();

  public static ArrayList buildingItems = new ArrayList();
  
  public static ArrayList productCards = new ArrayList();

  /**
   * One comparator instance is shared by the house, market, decoration and building lists;
   * products use ProductCardComparator.
   */
  private static ItemComparator sortOrder = new ItemComparator();

   public static final void reload() {
	   houseItems.clear();
	   
	      // 21 house rows, indexed the same in HouseCatalog.icons and StatTables.primaryStats;
	      // column 8 gives the sort value.
	      for (int i = 0; i < 21; ++i) {
	         BuildingData item = new BuildingData();
	         item.type = 1;
	         item.id = i;
	         item.icon = com.solbelor.empire.building.catalog.HouseCatalog.icons[i];
	         item.sortValue = com.solbelor.empire.config.StatTables.primaryStats[i][8];
	         // Column 6 of the stat row is the level that picks the default bitmap in
	         // useDefaultImage.
	         int level = com.solbelor.empire.config.StatTables.primaryStats[i][6];
	         if (item.icon != null) {
	            houseItems.add(item);
	         } else {
	            useDefaultImage(com.solbelor.empire.building.catalog.HouseCatalog.entries, item, level);
	         }
	      }
	      
	   Collections.sort(houseItems, sortOrder);
	   marketItems.clear();
	   
	      // Runs once with i = 0, so the market list holds at most one entry.
	      for (int i = 0; i <= 0; ++i) {
	         BuildingData item = new BuildingData();
	         item.type = 2;
	         item.id = i;
	         item.icon = com.solbelor.empire.building.catalog.MarketCatalog.icons[i];
	         item.sortValue = com.solbelor.empire.config.StatTables.specialStats[i][8];
	         int level = com.solbelor.empire.config.StatTables.specialStats[i][6];
	         if (item.icon != null) {
	            marketItems.add(item);
	         } else {
	            useDefaultImage(com.solbelor.empire.building.catalog.MarketCatalog.entries, item, level);
	         }
	      }
	      
	   Collections.sort(marketItems, sortOrder);
	   decorationItems.clear();
	   
	      // 29 decoration rows from StatTables.unitStats. A missing icon is also logged with its
	      // index before the default image is applied.
	      for (int i = 0; i < 29; ++i) {
	         BuildingData item = new BuildingData();
	         item.type = 4;
	         item.id = i;
	         item.sortValue = com.solbelor.empire.config.StatTables.unitStats[i][8];
	         item.icon = com.solbelor.empire.building.catalog.DecorationCatalog.icons[i];
	         int level = com.solbelor.empire.config.StatTables.unitStats[i][6];
	         if (item.icon != null) {
	            decorationItems.add(item);
	         } else {
	            Log.e("=====================>", "card.cardImage:null----------->:" + i);
	            useDefaultImage(com.solbelor.empire.building.catalog.DecorationCatalog.entries, item, level);
	         }
	      }
	      
	   // Three terrain items join the decoration list after its own entries. An item whose bitmap
	   // comes back null is only logged and gets no default image.
	   for (int i = 0; i < 3; ++i) {
	      BuildingData item = new BuildingData();
	      item.type = 5;
	      item.id = i;
	      item.sortValue = com.solbelor.empire.config.StatTables.bonusStats[i][8];
	      item.icon = com.solbelor.empire.building.catalog.TerrainBitmaps.getBitmap(item.id, 4112);
	      
	      if (item.icon != null) {
	         decorationItems.add(item);
	      }
	      else
	      {
	         Log.e("=====================>", "22222222222-----------:" + i);
	      }
	   }
	   
	   // Sorted after both loops, so decorations and terrain items are ordered together by the
	   // comparator.
	   Collections.sort(decorationItems, sortOrder);
	   loadBuildings();
	   loadProductCards();
	   }

   private static void loadBuildings() {
      buildingItems.clear();
	
      // 27 building rows from BuildingTable and StatTables.buildingStats, added with type 3.
      for (int i = 0; i < 27; ++i) {
         BuildingData item = new BuildingData();
         item.type = 3;
         item.id = i;
         item.sortValue = com.solbelor.empire.config.StatTables.buildingStats[i][8];
         item.icon = com.solbelor.empire.building.catalog.BuildingTable.buildingIcons[i];
         int level = com.solbelor.empire.config.StatTables.buildingStats[i][6];
         if(item.icon != null) {
            buildingItems.add(item);
         } else {
            useDefaultImage(com.solbelor.empire.building.catalog.BuildingTable.buildingEntries, item, level);
         }
      }
      
      Collections.sort(buildingItems, sortOrder);
   }

   /**
    * Product cards are always added, even when the icon is null, and they are sorted with their own
    * comparator.
    */
   private static void loadProductCards() {
      productCards.clear();
      for(int i = 0; i < 12; i++) {
         ProductCard item = new ProductCard();
         item.type = 0;
         item.id = i;
         // The sort value comes from column 6 of ResourceTable.productionTable, not column 8 as
         // for the other lists.
         item.sortValue = ResourceTable.productionTable[i][6];
         item.icon = StoreItemData.icons[i];
         productCards.add(item);
      }
      Collections.sort(productCards, new ProductCardComparator());
   }

   // Items without an icon get the default image for their level in both image slots.
   private static void useDefaultImage(Object[][] entries, BuildingData item, int level) {
      // Level is one-based: level 1 uses defaultBitmaps[0], so a level below 1 or beyond the array
      // length throws ArrayIndexOutOfBoundsException. The write goes into the catalog's own
      // entries array, so it stays in place after reload returns.
      entries[item.id][1] = com.solbelor.empire.buildings.BuildingImages.defaultBitmaps[level - 1];
      entries[item.id][0] = com.solbelor.empire.buildings.BuildingImages.defaultBitmaps[level - 1];
   }
   
}
