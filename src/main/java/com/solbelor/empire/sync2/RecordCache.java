/*
 * Holds pending records keyed by string in a process-wide map and sends all keys to the network
 * center in a single accept or reject call. On success removeSynced drops the matching records
 * from GameState.activeItems, empties the map and clears GameState.connected once no active items
 * remain. On failure the map is kept, a refresh is notified and -1 is returned.
 */
package com.solbelor.empire.sync2;

import android.graphics.Bitmap;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.state.GameState;

import java.util.HashMap;
import java.util.Iterator;

public final class RecordCache {

    public static HashMap<String, RecordEntry> records = new HashMap();


    /**
     * Types 0 to 3 pick a portrait, and any other value falls back to the same bitmap as type 1.
     */
    public static Bitmap bitmapFor(int type) {
        switch (type) {
            case 0:
                return ImageCache.portraitHumanGirlAlt;
            case 1:
                return ImageCache.portraitHumanBoyAlt;
            case 2:
                return ImageCache.portraitElfGirlAlt;
            case 3:
                return ImageCache.portraitElfBoyAlt;
        }
        return ImageCache.portraitHumanBoyAlt;
    }

    /**
     * The first record put under a key wins, and later puts under that key are ignored.
     */
    public static void put(String key, RecordEntry record) {
        if (records != null &&
                !records.containsKey(key)) {
            records.put(key, record);
        }
    }

    public static RecordEntry get(String key) {
        return records != null ? records.get(key) : null;
    }

    public static void remove(String key) {
        if (records != null &&
                records.containsKey(key)) {
            records.remove(key);
        }
    }


    // Returns the number of submitted keys, or -1 on failure.
    public static int submitAll() {
        String[] keys = keys();
        // The count is taken before sending, so three records give 3, and an empty map still sends
        // an empty array and gives 0.
        int code = keys.length;
        if (sendAdd(keys) == 1) {
            removeSynced(keys);
        } else {
            code = -1;
        }
        return code;
    }


    // Returns 1 on success, or -1 on failure.
    public static int retractAll() {
        String[] keys = keys();
        int code = 1;
        if (sendRemove(keys) == 1) {
            removeSynced(keys);
        } else {
            code = -1;
        }
        return code;
    }


    private static void removeSynced(String[] keys) {
        for (int i = 0; i < keys.length; i++) {
            RecordEntry rec = get(keys[i]);
            if (rec != null) {
                // Removal matches through RecordEntry.equals, so an active item with the same id
                // is removed.
                GameState.activeItems.remove(rec);
            }
        }
        records.clear();
        if (GameState.activeItems.size() == 0) {
            GameState.connected = false;
        }
    }


    private static int sendAdd(String[] keys) {
        int code = 1;
        try {
            NetworkCenter.getInstance().acceptFriendRequests(keys);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is swallowed here, and the caller sees only -1.
            GameState.notifyRefresh();
            code = -1;
        }
        return code;
    }


    private static int sendRemove(String[] keys) {
        int code = 1;
        try {
            NetworkCenter.getInstance().rejectFriendRequests(keys);
        } catch (Exception e) {
            e.printStackTrace();
            GameState.notifyRefresh();
            code = -1;
        }
        return code;
    }


    private static String[] keys() {
        // Keys come in HashMap iteration order, not insertion order.
        String[] keys = new String[records.size()];
        int idx = 0;
        Iterator iter = records.keySet().iterator();
        while (iter.hasNext()) {
            keys[(idx++)] = ((String) iter.next());
        }
        return keys;
    }

    public static boolean isEmpty() {
        return records.size() == 0;
    }

    public static void clear() {
        if (records != null) {
            records.clear();
        }
    }
}
