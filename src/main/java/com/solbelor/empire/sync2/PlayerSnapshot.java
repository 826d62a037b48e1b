package com.solbelor.empire.sync2;

import com.solbelor.empire.model.PlayerData;

/**
 * Static fields hold one player's values for the whole process; until load runs they keep zero,
 * level 1 and empty names.
 */
public final class PlayerSnapshot {
    public static int food = 0;
    public static int wood = 0;
    public static int stone = 0;
    public static int gold = 0;
    public static int iron = 0;
    public static int gems = 0;
    public static int population = 0;
    public static int level = 1;
    public static String name = "";
    public static String nickname = "";
    public static String guildName = "";
    public static int vip = 0;
    public static int power = 0;
    public static double exp = 0.0D;
    public static boolean loaded = false;
    /** Set while the visited player needs no add-friend button. */
    public static boolean praised = false;

    /**
     * Overwrites every field from pd, which must not be null; the loaded flag is left as it was.
     */
    public static void load(PlayerData pd) {
        food = pd.level;
        wood = pd.badge;
        stone = pd.population;
        gold = pd.coins;
        gems = pd.gems;
        population = pd.rewardGroupCount;
        level = pd.portrait;
        name = pd.name;
        nickname = pd.uid;
        guildName = pd.fid;
        vip = pd.msTime;
        power = pd.recallCount;
        exp = pd.exp;

    }
}
