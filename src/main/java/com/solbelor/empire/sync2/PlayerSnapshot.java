package com.solbelor.empire.sync2;

import com.solbelor.empire.model.PlayerData;

/**
 * Static fields hold one player's values for the whole process; until load runs they keep zero,
 * avatar 1 and empty names.
 */
public final class PlayerSnapshot {
    public static int level = 0;
    public static int happiness = 0;
    public static int population = 0;
    public static int gold = 0;
    public static int iron = 0;
    public static int gems = 0;
    public static int giftsLeft = 0;
    public static int avatar = 1;
    public static String name = "";
    public static String uid = "";
    public static String fid = "";
    public static int mapSize = 0;
    public static int praisesLeft = 0;
    public static double exp = 0.0D;
    public static boolean loaded = false;
    /** Set while the visited player needs no add-friend button. */
    public static boolean praised = false;

    /**
     * Overwrites every field from pd, which must not be null; the loaded flag is left as it was.
     */
    public static void load(PlayerData pd) {
        level = pd.level;
        happiness = pd.badge;
        population = pd.population;
        gold = pd.coins;
        gems = pd.gems;
        giftsLeft = pd.rewardGroupCount;
        avatar = pd.portrait;
        name = pd.name;
        uid = pd.uid;
        fid = pd.fid;
        mapSize = pd.msTime;
        praisesLeft = pd.recallCount;
        exp = pd.exp;

    }
}
