/*
 * Converts between the game's model objects and org.json objects keyed by short codes: both ways
 * for placed buildings, products and player infos, and decode-only for player profiles, world
 * data, city data, city infos and message bundles. The parse and decode methods nest:
 * decodeWorldData and parseCityData call parsePlacedBuildings, parsePlayerData and
 * parsePlayerInfo(s), and parsePlacedBuilding calls parseProduct. Required keys are read with get
 * calls, which throw JSONException when a key is missing or has the wrong type. Optional keys are
 * read inside try blocks whose catch leaves the field at its default. requestsToJson merges queued
 * request payloads into one batch object.
 */
package com.solbelor.empire.model.json;

import com.solbelor.empire.model.CityData;
import com.solbelor.empire.model.CityInfo;
import com.solbelor.empire.model.MessageBundle;
import com.solbelor.empire.model.PlacedBuilding;
import com.solbelor.empire.model.PlayerData;
import com.solbelor.empire.model.PlayerInfo;
import com.solbelor.empire.model.ProductInfo;
import com.solbelor.empire.model.StorageBoxItem;
import com.solbelor.empire.model.WorldData;
import com.solbelor.empire.model.request.NetworkRequest;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonCodec
{
    /**
     * Writes the six BuildingBase fields under MU, MX, MY, MC, MT and MD, plus BIC. BP is added
     * only when a product is attached, which matches parsePlacedBuilding reading BP as optional.
     */
    public static JSONObject placedBuildingToJson(final PlacedBuilding placedBuilding) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("MU", placedBuilding.unitId);
        jsonObject.put("MX", placedBuilding.posX);
        jsonObject.put("MY", placedBuilding.posY);
        jsonObject.put("MC", placedBuilding.category);
        jsonObject.put("MT", placedBuilding.type);
        jsonObject.put("MD", placedBuilding.direction);
        jsonObject.put("BIC", placedBuilding.buildingId);
        if (placedBuilding.product != null) {
            jsonObject.put("BP", productToJson(placedBuilding.product));
        }
        return jsonObject;
    }
    
    /**
     * All keys but BP are required. A missing or non-object BP throws inside the try and is
     * swallowed, leaving product null. Any error from parseProduct is swallowed the same way, for
     * example a product without PST.
     */
    private static PlacedBuilding parsePlacedBuilding(final JSONObject jsonObject) throws JSONException {
        final PlacedBuilding placedBuilding = new PlacedBuilding();
        placedBuilding.unitId = jsonObject.getString("MU");
        placedBuilding.posX = jsonObject.getInt("MX");
        placedBuilding.posY = jsonObject.getInt("MY");
        placedBuilding.category = jsonObject.getInt("MC");
        placedBuilding.type = jsonObject.getInt("MT");
        placedBuilding.direction = jsonObject.getInt("MD");
        placedBuilding.buildingId = jsonObject.getInt("BIC");
        try {
            final JSONObject jsonObject2 = jsonObject.getJSONObject("BP");
            if (jsonObject2 != null) {
                placedBuilding.product = parseProduct(jsonObject2);
            }
        }
        catch (JSONException ex) {}
        return placedBuilding;
    }
    
    /**
     * Elements reach placedBuildingToJson typed as PlacedBuilding, so the raw list must hold only
     * PlacedBuilding objects. An empty list gives an empty array.
     */
    public static JSONArray encodeBuildings(final List list) throws JSONException {
        final JSONArray jsonArray = new JSONArray();
        final Iterator<PlacedBuilding> iterator = list.iterator();
        while (iterator.hasNext()) {
            jsonArray.put(placedBuildingToJson(iterator.next()));
        }
        return jsonArray;
    }
    
    /**
     * Keeps array order and stops with JSONException at the first element that is not a complete
     * building.
     */
    private static List parsePlacedBuildings(final JSONArray jsonArray) throws JSONException {
        final List list = new LinkedList();
        for (int length = jsonArray.length(), i = 0; i < length; ++i) {
            final JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (jsonObject != null) {
                list.add(parsePlacedBuilding(jsonObject));
            }
        }
        return list;
    }
    
    /**
     * Each payload must be JSON object text that carries token, stamp and imei. The parsed
     * payloads are appended whole to items in queue order, credentials included. Example: payloads
     * A and B give token, stamp and imei from A with items [A, B]. An empty list gives an object
     * holding only an empty items array.
     */
    public static JSONObject requestsToJson(final List list) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        boolean headerWritten = false;
        final JSONArray jsonArray = new JSONArray();
        final Iterator<NetworkRequest> iterator = list.iterator();
        while (iterator.hasNext()) {
            final JSONObject jsonObject2 = new JSONObject(iterator.next().payload);
            // the first request supplies the batch credentials
            if (!headerWritten) {
                jsonObject.put("token", jsonObject2.getString("token"));
                jsonObject.put("stamp", jsonObject2.getString("stamp"));
                jsonObject.put("imei", jsonObject2.getString("imei"));
                headerWritten = true;
            }
            jsonArray.put(jsonObject2);
        }
        jsonObject.put("items", jsonArray);
        return jsonObject;
    }
    
    /**
     * Writes PU, PM, PC, PT, PS and PD from the matching fields. In org.json, putting a null value
     * removes the key, so a null productUid or productMark leaves PU or PM out.
     */
    public static JSONObject productToJson(final ProductInfo productInfo) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("PU", productInfo.productUid);
        jsonObject.put("PM", productInfo.productMark);
        jsonObject.put("PC", productInfo.productCount);
        jsonObject.put("PT", productInfo.productType);
        jsonObject.put("PS", productInfo.productState);
        jsonObject.put("PD", productInfo.productStart);
        return jsonObject;
    }
    
    /**
     * Every key, PST included, is required, so any missing or mistyped key throws JSONException.
     * Callers that treat the product as optional catch that exception.
     */
    public static ProductInfo parseProduct(final JSONObject jsonObject) throws JSONException {
        final ProductInfo productInfo = new ProductInfo();
        productInfo.productUid = jsonObject.getString("PU");
        productInfo.productMark = jsonObject.getString("PM");
        productInfo.productCount = jsonObject.getInt("PC");
        productInfo.productType = jsonObject.getInt("PT");
        productInfo.productState = jsonObject.getInt("PS");
        productInfo.productStart = jsonObject.getLong("PD");
        productInfo.productStartTime = jsonObject.getLong("PST");
        return productInfo;
    }
    
    /**
     * Writes all thirteen PlayerInfo fields under the keys parsePlayerInfo reads, so the output
     * parses back as long as no string field is null.
     */
    public static JSONObject encodeMessage(final PlayerInfo playerInfo) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("MT", playerInfo.mapType);
        jsonObject.put("MC", playerInfo.mapCode);
        jsonObject.put("MF", playerInfo.mapFlag);
        jsonObject.put("PD", playerInfo.playerDate);
        jsonObject.put("PA", playerInfo.playerAction);
        jsonObject.put("PLI", playerInfo.playerLevelInfo);
        jsonObject.put("PPC", playerInfo.playerCount);
        jsonObject.put("PPT", playerInfo.playerTotal);
        jsonObject.put("MD", playerInfo.lastDate);
        jsonObject.put("TS", playerInfo.timestamp);
        jsonObject.put("PAD", playerInfo.playerAdd);
        jsonObject.put("PL", playerInfo.playerLevel);
        jsonObject.put("PDS", playerInfo.playerDistance);
        return jsonObject;
    }
    
    /**
     * All thirteen keys are required, and there is no optional part, so one missing key fails the
     * whole object.
     */
    private static PlayerInfo parsePlayerInfo(final JSONObject jsonObject) throws JSONException {
        final PlayerInfo playerInfo = new PlayerInfo();
        playerInfo.mapType = jsonObject.getInt("MT");
        playerInfo.mapCode = jsonObject.getString("MC");
        playerInfo.mapFlag = jsonObject.getString("MF");
        playerInfo.playerDate = jsonObject.getString("PD");
        playerInfo.playerAction = jsonObject.getInt("PA");
        playerInfo.playerLevelInfo = jsonObject.getString("PLI");
        playerInfo.playerCount = jsonObject.getInt("PPC");
        playerInfo.playerTotal = jsonObject.getInt("PPT");
        playerInfo.lastDate = jsonObject.getLong("MD");
        playerInfo.timestamp = jsonObject.getLong("TS");
        playerInfo.playerAdd = jsonObject.getInt("PAD");
        playerInfo.playerLevel = jsonObject.getInt("PL");
        playerInfo.playerDistance = jsonObject.getInt("PDS");
        return playerInfo;
    }
    
    /**
     * decodeWorldData uses this for IM and decodeMessageBundle uses it for messages. A non-object
     * or incomplete element aborts the whole list with JSONException.
     */
    public static List parsePlayerInfos(final JSONArray jsonArray) throws JSONException {
        final List list = new LinkedList();
        for (int length = jsonArray.length(), i = 0; i < length; ++i) {
            final JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (jsonObject != null) {
                list.add(parsePlayerInfo(jsonObject));
            }
        }
        return list;
    }
    
    private static PlayerData parsePlayerData(final JSONObject jsonObject) throws JSONException {
        final PlayerData playerData = new PlayerData();
        playerData.level = jsonObject.getInt("LL");
        playerData.population = jsonObject.getInt("P");
        playerData.badge = jsonObject.getInt("H");
        playerData.name = jsonObject.getString("DN");
        playerData.uid = jsonObject.getString("U");
        playerData.rating = jsonObject.getDouble("AR");
        playerData.coins = jsonObject.getInt("C");
        playerData.portrait = jsonObject.getInt("AD");
        playerData.rewardGroupCount = jsonObject.getInt("RGC");
        // The nine keys LL through RGC above are required. The keys below are read in order inside
        // one try, so the first missing or mistyped key ends the block, and that field and every
        // later one keep their defaults. Example: with IR absent, exp, msTime, recallCount, gems
        // and fid are set, but isRecurring through isFree are not.
        try {
            playerData.exp = jsonObject.getInt("EX");
            playerData.msTime = jsonObject.getInt("MS");
            playerData.recallCount = jsonObject.getInt("RCC");
            playerData.gems = jsonObject.getInt("D");
            playerData.fid = jsonObject.getString("FID");
            playerData.isRecurring = jsonObject.getBoolean("IR");
            playerData.visitCount = jsonObject.getInt("VC");
            playerData.timeLeft = jsonObject.getInt("TL");
            playerData.isFirstCity = jsonObject.getBoolean("IFC");
            playerData.isSpecial = jsonObject.getBoolean("IS");
            playerData.isFree = jsonObject.getBoolean("IF");
        }
        catch (Exception ex) {}
        return playerData;
    }
    
    /**
     * Works like parsePlayerInfos, but each element goes through parsePlayerData, so only its nine
     * required keys can fail the list.
     */
    public static List decodeUsers(final JSONArray jsonArray) throws JSONException {
        final List list = new LinkedList();
        for (int length = jsonArray.length(), i = 0; i < length; ++i) {
            final JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (jsonObject != null) {
                list.add(parsePlayerData(jsonObject));
            }
        }
        return list;
    }
    
    /**
     * IM, PF, OW, SB, FS, DS and INU are required, and any failure there propagates. IM goes
     * through parsePlayerInfos, so products holds PlayerInfo objects. CT alone is optional: an
     * exception from a missing or incomplete CT is printed, and cityInfo stays null.
     */
    public static WorldData decodeWorldData(final JSONObject jsonObject) throws JSONException {
        final WorldData worldData = new WorldData();
        worldData.products = parsePlayerInfos(jsonObject.getJSONArray("IM"));
        final JSONObject jsonObject2 = jsonObject.getJSONObject("PF");
        if (jsonObject2 != null) {
            worldData.profile = parsePlayerData(jsonObject2);
        }
        worldData.ownedBuildings = parsePlacedBuildings(jsonObject.getJSONArray("OW"));
        // Storage box entries are parsed inline: C goes to type, T to code, CT to count and TG to
        // key. All four keys are required in each entry.
        final JSONArray jsonArray = jsonObject.getJSONArray("SB");
        final LinkedList storageBoxItems = new LinkedList();
        for (int length = jsonArray.length(), i = 0; i < length; ++i) {
            final JSONObject jsonObject3 = jsonArray.getJSONObject(i);
            if (jsonObject3 != null) {
                final StorageBoxItem storageBoxItem = new StorageBoxItem();
                storageBoxItem.type = jsonObject3.getInt("C");
                storageBoxItem.code = jsonObject3.getInt("T");
                storageBoxItem.count = jsonObject3.getInt("CT");
                storageBoxItem.key = jsonObject3.getString("TG");
                storageBoxItems.add(storageBoxItem);
            }
        }
        worldData.storageBoxItems = storageBoxItems;
        worldData.freeSlots = jsonObject.getInt("FS");
        worldData.discount = jsonObject.getDouble("DS");
        worldData.isNewUser = jsonObject.getBoolean("INU");
        worldData.cityInfo = null;
        try {
            worldData.cityInfo = parseCityInfo(jsonObject.getJSONObject("CT"));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return worldData;
    }
    
    /**
     * messages must be a JSONArray: get throws JSONException when it is absent, and the cast
     * throws ClassCastException for any other type. INN and INW share one try, so a missing INN
     * leaves both flags false. A missing INW keeps the INN value already read.
     */
    public static MessageBundle decodeMessageBundle(final JSONObject jsonObject) throws JSONException {
        final MessageBundle messageBundle = new MessageBundle();
        messageBundle.messages = parsePlayerInfos((JSONArray)jsonObject.get("messages"));
        try {
            messageBundle.hasNewNotices = jsonObject.getBoolean("INN");
            messageBundle.hasNewWarnings = jsonObject.getBoolean("INW");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return messageBundle;
    }
    
    /**
     * All ten keys are required. Any missing key throws, and decodeWorldData turns that into a
     * null cityInfo.
     */
    public static CityInfo parseCityInfo(final JSONObject jsonObject) throws JSONException {
        final CityInfo cityInfo = new CityInfo();
        cityInfo.description = jsonObject.getString("D");
        cityInfo.coinReward = jsonObject.getInt("PC");
        cityInfo.targetCategory = jsonObject.getInt("PCN");
        cityInfo.goal = jsonObject.getInt("PCT");
        cityInfo.targetSubtype = jsonObject.getInt("PT");
        cityInfo.xpReward = jsonObject.getInt("PX");
        cityInfo.id = jsonObject.getInt("TI");
        cityInfo.title = jsonObject.getString("T");
        cityInfo.type = jsonObject.getInt("TP");
        cityInfo.isSpecial = jsonObject.getBoolean("IS");
        return cityInfo;
    }
    
    /**
     * BS, FP, UCT and SGT are required. IF and M share one try: a missing IF also skips M and
     * leaves info null. A missing or incomplete M after a present IF keeps isFirstTime as read.
     */
    public static CityData parseCityData(final JSONObject jsonObject) throws JSONException {
        final CityData cityData = new CityData();
        cityData.buildings = parsePlacedBuildings(jsonObject.getJSONArray("BS"));
        cityData.profile = parsePlayerData(jsonObject.getJSONObject("FP"));
        cityData.upgradeCountdown = jsonObject.getInt("UCT");
        cityData.serverTime = jsonObject.getInt("SGT");
        try {
            cityData.isFirstTime = jsonObject.getBoolean("IF");
            cityData.info = parsePlayerInfo(jsonObject.getJSONObject("M"));
        }
        catch (Exception ex) {}
        return cityData;
    }
    
    /**
     * Copies the list's strings into a JSON array in list order.
     */
    public static JSONArray encodeIds(final List list) {
        final JSONArray jsonArray = new JSONArray();
        final Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            jsonArray.put(iterator.next());
        }
        return jsonArray;
    }
    
    /**
     * Keeps array order. A null array throws NullPointerException when length is read.
     */
    public static JSONArray encodeStrings(final String[] array) {
        final JSONArray jsonArray = new JSONArray();
        for (int length = array.length, i = 0; i < length; ++i) {
            jsonArray.put(array[i]);
        }
        return jsonArray;
    }
    
    /**
     * Uses the put(long) overload, so each element is stored as a number, in array order.
     */
    public static JSONArray encodeLongs(final long[] array) {
        final JSONArray jsonArray = new JSONArray();
        for (int length = array.length, i = 0; i < length; ++i) {
            jsonArray.put(array[i]);
        }
        return jsonArray;
    }
    
    /**
     * Returns the strings in array order as a LinkedList. An empty array gives an empty list.
     */
    public static List decodeIds(final JSONArray jsonArray) throws JSONException {
        final List list = new LinkedList();
        for (int length = jsonArray.length(), i = 0; i < length; ++i) {
            final String string = jsonArray.getString(i);
            if (string != null) {
                list.add(string);
            }
        }
        return list;
    }
}
