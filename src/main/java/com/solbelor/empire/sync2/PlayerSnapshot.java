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

    /**
     * Overwrites every field from pd, which must not be null; the loaded flag is left as it was.
     */
    public static void load(PlayerData pd) {
        food = pd.food;
        wood = pd.wood;
        stone = pd.stone;
        gold = pd.gold;
        iron = pd.iron;
        gems = pd.gems;
        population = pd.population;
        level = pd.level;
        name = pd.name;
        nickname = pd.nickname;
        guildName = pd.guildName;
        vip = pd.vip;
        power = pd.power;
        exp = pd.exp;

    }
}
