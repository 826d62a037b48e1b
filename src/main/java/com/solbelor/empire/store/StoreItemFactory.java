/*
 * Builds store Product objects from the StoreItemData tables. setAppContext must run before any
 * item is made, because loading resolves the item title through that context. Only kind 0 is
 * handled, and the two-argument createItem returns null for any other kind.
 */
package com.solbelor.empire.store;

import android.content.Context;

import com.solbelor.empire.store.items.StoreItemData;

import java.util.UUID;

public final class StoreItemFactory
{
    private static Context appContext = null;

    public static final void setAppContext(final Context context) {
        appContext = context;
    }

    public static Product createItem(final int kind, final int itemIndex, final String buildingId, final String id, final int status) {
        Product item = null;
        switch (kind) {
            case 0: {
                item = loadItem(itemIndex);
                break;
            }
        }
        // The status passed in replaces the 0 that loadItem set, and a null id gets a fresh random
        // UUID string.
        item.buildingId = buildingId;
        if (id == null) {
            item.id = UUID.randomUUID().toString();
        }
        else {
            item.id = id;
        }
        item.status = status;
        return item;
    }

    public static Product createItem(final int kind, final int itemIndex) {
        Product item = null;
        switch (kind) {
            case 0: {
                item = loadItem(itemIndex);
                break;
            }
        }
        return item;
    }

    /**
     * index must be 0..11 to stay inside icons. Each table row holds title string id, xp reward,
     * coin reward, coin price, gem price, duration in seconds and required level.
     */
    private static Product loadItem(final int index) {
        final Product item = new Product();
        item.type = 0;
        item.status = 0;
        item.index = index;
        item.icon = StoreItemData.icons[index];
        // Column 0 holds a string resource id only after StoreItemData.loadResources has written
        // it, and icons stay null until that call as well.
        item.name = appContext.getString(StoreItemData.itemTable[index][0]);
        item.xpReward = StoreItemData.itemTable[index][1];
        item.moneyReward = StoreItemData.itemTable[index][2];
        item.coinPrice = StoreItemData.itemTable[index][3];
        item.gemPrice = StoreItemData.itemTable[index][4];
        // Stored in milliseconds, so a table value of 30 becomes 30000.
        item.duration = StoreItemData.itemTable[index][5] * 1000;
        item.requiredLevel = StoreItemData.itemTable[index][6];
        return item;
    }
}
