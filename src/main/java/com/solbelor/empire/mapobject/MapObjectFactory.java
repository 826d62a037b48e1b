/*
 * Builds map objects from five stat and image tables chosen by category, places fresh ones on the
 * map and rebuilds a saved layout. createObject dispatches to one builder per category, then sets
 * position, mode, popup and uuid. placeObject adds a level gate and a footprint check before
 * MapManager.addObject, while loadObjects skips the level gate, restores market requests and can
 * recount totals. setContext must run before any object is built, because every builder resolves
 * its name through context. collectObjects fills the shared cacheKeys and cachedObjects lists
 * through MapObjectCollector, and markReady then matches uuids against cachedObjects.
 */
package com.solbelor.empire.mapobject;

import android.content.Context;
import android.graphics.Bitmap;

import com.solbelor.age.anim.Animator;
import com.solbelor.empire.config.StatTables;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.building.catalog.BuildingTable;
import com.solbelor.empire.building.catalog.DecorationCatalog;
import com.solbelor.empire.building.catalog.HouseCatalog;
import com.solbelor.empire.building.catalog.MarketCatalog;
import com.solbelor.empire.building.catalog.TerrainBitmaps;
import com.solbelor.empire.model.PlacedBuilding;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.store.Product;
import com.solbelor.empire.store.StoreItemFactory;
import com.solbelor.empire.task.TaskManager;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.tile.TilePlotter;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public final class MapObjectFactory {

    /**
     * Used by every builder to turn a name resource id into a string; null until setContext runs.
     */
    public static Context context = null;
    /**
     * Filled in step with cachedObjects by MapObjectCollector, so entry i of each list belongs to
     * the same object.
     */
    static List cacheKeys = new LinkedList();
    static List cachedObjects = new LinkedList();
    /**
     * Running sums of the population and happiness gains over the last loadObjects pass. They
     * reach PlayerData only when recount is true.
     */
    private static int totalPopulation = 0;
    private static int totalHappiness = 0;

    public static final void setContext(Context appContext) {
        context = appContext;
    }

    /**
     * Category 1 to 5 selects the builder and type indexes that builder's stat row. fresh marks a
     * new placement, and a non-null uuid keeps a saved identity.
     */
    public static final BaseBuilding createObject(int category, int type, int posX, int posY,
                                 boolean fresh, String uuid) {
        BaseBuilding result;
        switch (category) {
            default:
                result = null;
                break;
            case 1:
                result = createTypeOne(type);
                break;
            case 2:
                result = createTypeTwo(type);
                break;
            case 3:
                result = createTypeThree(type);
                break;
            case 4:
                result = createTypeFour(type);
                break;
            case 5:
                result = createTypeFive(type);
                break;
        }
        // The level gate applies only to fresh objects: at level 3, a requiredLevel 5 building
        // gives 3 - 5 < 0 and returns null, but the same building loaded from a save is kept.
        if (PlayerData.level - result.requiredLevel < 0 && fresh) {
            result = null;
        } else {
            result.tileX = posX;
            result.tileY = posY;
            result.setPosition(TilePlotter.tileToScreenX(posX, posY),
                    TilePlotter.tileToScreenY(posX, posY));
            result.built = 1;
            if (fresh) {
                // New placements start in mode 0, restored ones in mode 1.
                result.mode = 0;
            } else {
                result.mode = 1;
            }
            // Every created object shows its popup; placeObject hides it again once placement
            // succeeds.
            result.showPopup();
            // A null uuid gets a random one, so every fresh placement gets a new identity while
            // loaded objects keep theirs.
            if (uuid == null) {
                result.uuid = UUID.randomUUID().toString();
            } else {
                result.uuid = uuid;
            }
        }
        return result;
    }

    /**
     * Returns false and adds nothing when the level check fails or the size footprint at posX,posY
     * is not free. Only category 2 placements count toward marketCount.
     */
    public static final boolean placeObject(int category, int index, int posX, int posY) {
        // Passes fresh true and a null uuid, so the level gate runs and a new uuid is drawn.
        BaseBuilding result = createObject(category, index, posX, posY, true, null);
        boolean success = true;
        if (result == null) {
            success = false;
        } else {
            // The object is built before the footprint check, so a refused placement has already
            // run the builder and showPopup but is never added to the map.
            if (!MapManager.canPlace(posX, posY, result.size))
                success = false;
            else {
                result.hidePopup();
                MapManager.addObject(result);
                if (category == 2) {
                    PlayerData.marketCount += 1;
                }
            }
        }
        return success;
    }

    /**
     * Sets selected on each cached object whose uuid appears in uuids. Every uuid is compared with
     * every cached object, so duplicates just set the flag again. Objects marked here are skipped
     * by MapObjectCollector on the next collectObjects.
     */
    public static final void markReady(List uuids) {
        BaseBuilding target;

        // Does nothing when either list is null or empty, so collectObjects must have filled the
        // cache first.
        if ((uuids == null) || (uuids.size() <= 0) || (cachedObjects == null)
                || (cachedObjects.size() <= 0)) {
            return;
        }

        for (Object uuidObj : uuids) {
            String idToCompare = (String) uuidObj;
            for (Object cachedObj : cachedObjects) {
                target = (BaseBuilding) cachedObj;
                if (idToCompare.equals(target.uuid))
                    target.selected = true;
            }
        }
    }

    /**
     * Rebuilds the cache from the current map and returns cacheKeys itself, not a copy, so a later
     * call clears and refills the list a caller already holds.
     */
    public static final List collectObjects() {
        if ((cacheKeys == null) || (cachedObjects == null)) {
        } else {
            cacheKeys.clear();
            cachedObjects.clear();
            MapManager.visitAll(new MapObjectCollector());
        }

        return cacheKeys;
    }

    /**
     * Restores each saved building, places it, then sorts the map once. With recount true,
     * population and happiness are replaced by the sums over this list and marketCount grows by
     * one per market; with recount false, the sums stay only in the private totals.
     */
    public static final void loadObjects(List placedBuildings, boolean recount) {
        // Totals restart at zero on each call so they cover only this list.
        totalPopulation = totalHappiness = 0;

        for (Object placedObj : placedBuildings) {
            PlacedBuilding building = (PlacedBuilding) placedObj;
            // fresh is false, so the level gate is skipped and the saved unitId becomes the uuid.
            BaseBuilding created = createObject(building.category, building.type, building.posX,
                    building.posY, false, building.unitId);
            created.setImageIndex(building.direction);
            created.selected = GameHelper.isOne(building.buildingId);
            totalPopulation += created.population;
            totalHappiness += created.happiness;
            if (created.type == 2) {
                RequestBubble bubble = (RequestBubble) created;
                if (building.product != null) {
                    Product item = StoreItemFactory.createItem(building.product.productType,
                            building.product.productCount, building.product.productMark, building.product.productUid,
                            building.product.productState);
                    // The saved start (PD) is the start stamp this device sent (toProductInfo),
                    // so the restored task runs on from it.
                    item.restoredStart = building.product.productStart;
                    bubble.restoreRequest(item);
                    // A saved productState of 2 shows state 92; any other saved state shows 91, a
                    // request in progress.
                    if (building.product.productState == 2)
                        bubble.state2 = 92;
                    else
                        bubble.state2 = 91;
                    // Only productState 0 gets a new scheduled task, started from the saved start
                    // stamp; the bubble keeps that task so abort can stop it.
                    if (building.product.productState == 0)
                        bubble.setCallback(TaskManager.schedule(item.restoredStart, item));
                }
                // Matches placeObject, where only category 2 counts toward marketCount (markets owned).
                if (recount)
                    PlayerData.marketCount += 1;
            }
            // Objects are placed one by one without sorting; the single sortObjects below orders
            // them once the whole list is in.
            MapManager.placeObject(created);
        }

        if (recount) {
            // Assigned rather than added, so the loaded layout replaces any earlier totals.
            PlayerData.population = totalPopulation;
            PlayerData.happiness = totalHappiness;
        }

        MapManager.sortObjects();
        GameHelper.clearSelection();
    }

    /**
     * Builds an unpositioned object of the given category and type. No level check, position,
     * mode, popup or uuid is set, and an unknown category returns null.
     */
    public static BaseBuilding createObjectOfType(int category, int type) {
        BaseBuilding created = null;

        switch (category) {
            default:
                break;

            case 1:
                created = createTypeOne(type);
                break;
            case 2:
                created = createTypeTwo(type);
                break;
            case 3:
                created = createTypeThree(type);
                break;
            case 4:
                created = createTypeFour(type);
                break;
            case 5:
                created = createTypeFive(type);
                break;
        }
        return created;
    }

    /**
     * Stat row columns: 0 name resource, 1 xpReward, 2 cost (happiness), 3 level (population), 4
     * goldPrice, 5 gemPrice, 6 size, 7 buildTime (ms), 8 requiredLevel, 9 rotatable,
     * 10 animated. Catalog column 1 must
     * hold an Animator when column 10 is 1, and a Bitmap otherwise, or the cast fails.
     */
    private static BaseBuilding createTypeOne(int index) {
        BaseMapObject created = new BaseMapObject();
        created.type = 1;
        created.typeIndex = index;
        // Column 10 decides whether the catalog entry is used as an animation or as a still image;
        // the other field is left unset.
        if (StatTables.primaryStats[index][10] == 1) {
            created.animator = (Animator) HouseCatalog.entries[index][1];
        } else {
            created.image = (Bitmap) HouseCatalog.entries[index][1];
        }
        created.name = context.getString(StatTables.primaryStats[index][0]);
        created.xpReward = StatTables.primaryStats[index][1];
        created.population = StatTables.primaryStats[index][3];
        created.happiness = StatTables.primaryStats[index][2];
        created.requiredLevel = StatTables.primaryStats[index][8];
        created.goldPrice = StatTables.primaryStats[index][4];
        created.gemPrice = StatTables.primaryStats[index][5];
        created.size = StatTables.primaryStats[index][6];
        created.buildTime = StatTables.primaryStats[index][7];
        created.rotatable = GameHelper.isOne(StatTables.primaryStats[index][9]);
        return created;
    }

    /**
     * Produces a RequestBubble with type 2. loadObjects relies on that pairing when it casts on
     * type 2.
     */
    private static BaseBuilding createTypeTwo(int index) {
        RequestBubble created = new RequestBubble();
        created.type = 2;
        created.typeIndex = index;
        // Reads specialStats and MarketCatalog with the same column layout as createTypeOne.
        if (StatTables.specialStats[index][10] == 1) {
            created.animator = (Animator) MarketCatalog.entries[index][1];
        } else {
            created.image = (Bitmap) MarketCatalog.entries[index][1];
        }
        created.name = context.getString(StatTables.specialStats[index][0]);
        created.xpReward = StatTables.specialStats[index][1];
        created.population = StatTables.specialStats[index][3];
        created.happiness = StatTables.specialStats[index][2];
        created.requiredLevel = StatTables.specialStats[index][8];
        created.goldPrice = StatTables.specialStats[index][4];
        created.gemPrice = StatTables.specialStats[index][5];
        created.size = StatTables.specialStats[index][6];
        created.buildTime = StatTables.specialStats[index][7];
        created.rotatable = GameHelper.isOne(StatTables.specialStats[index][9]);
        return created;
    }

    private static BaseBuilding createTypeFive(int index) {
        // Terrain tiles have no column 10 check: the image always comes from TerrainBitmaps,
        // starting at mask 0 until refreshNeighbors computes the real mask.
        EffectTile created = new EffectTile();
        created.type = 5;
        created.typeIndex = index;
        created.image = TerrainBitmaps.getBitmap(index, 0);
        created.name = context.getString(StatTables.bonusStats[index][0]);
        created.xpReward = StatTables.bonusStats[index][1];
        created.population = StatTables.bonusStats[index][3];
        created.happiness = StatTables.bonusStats[index][2];
        created.requiredLevel = StatTables.bonusStats[index][8];
        created.goldPrice = StatTables.bonusStats[index][4];
        created.gemPrice = StatTables.bonusStats[index][5];
        created.size = StatTables.bonusStats[index][6];
        created.buildTime = StatTables.bonusStats[index][7];
        created.rotatable = GameHelper.isOne(StatTables.bonusStats[index][9]);
        return created;
    }

    private static BaseBuilding createTypeFour(int index) {
        // Reads unitStats rows and DecorationCatalog entries with the same column layout as
        // createTypeOne, and sets type 4.
        BaseMapObject created = new BaseMapObject();
        created.type = 4;
        created.typeIndex = index;
        if (StatTables.unitStats[index][10] == 1) {
            created.animator = (Animator) DecorationCatalog.entries[index][1];
        } else {
            created.image = (Bitmap) DecorationCatalog.entries[index][1];
        }
        created.name = context.getString(StatTables.unitStats[index][0]);
        created.xpReward = StatTables.unitStats[index][1];
        created.population = StatTables.unitStats[index][3];
        created.happiness = StatTables.unitStats[index][2];
        created.requiredLevel = StatTables.unitStats[index][8];
        created.goldPrice = StatTables.unitStats[index][4];
        created.gemPrice = StatTables.unitStats[index][5];
        created.size = StatTables.unitStats[index][6];
        created.buildTime = StatTables.unitStats[index][7];
        created.rotatable = GameHelper.isOne(StatTables.unitStats[index][9]);
        return created;
    }

    private static BaseBuilding createTypeThree(int index) {
        // Reads buildingStats rows and BuildingTable entries with the same column layout as
        // createTypeOne, and sets type 3.
        BaseMapObject created = new BaseMapObject();
        created.type = 3;
        created.typeIndex = index;
        if (StatTables.buildingStats[index][10] == 1) {
            created.animator = (Animator) BuildingTable.buildingEntries[index][1];
        } else {
            created.image = (Bitmap) BuildingTable.buildingEntries[index][1];
        }
        created.name = context.getString(StatTables.buildingStats[index][0]);
        created.xpReward = StatTables.buildingStats[index][1];
        created.population = StatTables.buildingStats[index][3];
        created.happiness = StatTables.buildingStats[index][2];
        created.requiredLevel = StatTables.buildingStats[index][8];
        created.goldPrice = StatTables.buildingStats[index][4];
        created.gemPrice = StatTables.buildingStats[index][5];
        created.size = StatTables.buildingStats[index][6];
        created.buildTime = StatTables.buildingStats[index][7];
        created.rotatable = GameHelper.isOne(StatTables.buildingStats[index][9]);
        return created;
    }
}
