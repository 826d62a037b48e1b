/*
 * Holds the own player's values in static fields for the whole process. load copies a server
 * profile into them, and game code then changes them in place; for example, GemPurchase.credit
 * adds bought gems to gems.
 */
package com.solbelor.empire.state;

import com.solbelor.engine.map.objects.base.MapObject;

/**
 * The own player's values for the whole process, filled by load from the server profile and then
 * kept up to date by the game. The visited player's values are in sync2.PlayerSnapshot.
 */
public final class PlayerData {
	/** Zero-based level, an index into LevelTables.expTable; shown plus one. */
	public static int level;
	public static int exp;
	public static int coins;
	public static int gems;
	/** The sum of the population gains of the buildings on the own map. */
	public static int population;
	/** The sum of the happiness gains of the buildings on the own map. */
	public static int happiness;
	public static int mapSize;
	/** Markets owned; LevelTables.timeTable[marketCount + 1] is the level the next one needs. */
	public static int marketCount;
	/** Avatar 0 to 3. */
	public static int avatar;
	public static int friendCount;
	/** Liveness 0 to 5, raised by praising friends' buildings. */
	public static double timerValue;
	public static int achievementCount;
	public static int visitCount;
	public static int helpCount;
	/** The invitation code (FID). */
	public static String fid;
	/** The own uid, the key of the own wall. */
	public static String userId;
	public static String name;
	/** What NetworkCenter.init returned; null when the sign-in failed. */
	public static String initResult;
	/** The own map's objects, kept while a friend's map is shown. */
	public static MapObject[][] savedGrid;

	/**
	 * Copies the server profile. Must run before MapManager.createGrid(mapSize).
	 */
	public static void load(com.solbelor.empire.model.PlayerData p) {
		// Only the profile values below are copied. marketCount, friendCount, achievementCount,
		// helpCount, initResult and savedGrid keep whatever values they had.
		level = p.level;
		exp = p.exp;
		coins = p.coins;
		gems = p.gems;
		population = p.population;
		// Happiness comes from the profile's badge field (key H).
		happiness = p.badge;
		// The map size comes from the MS key.
		mapSize = p.msTime;
		avatar = p.portrait;
		// Liveness comes from the AR key, held in rating.
		timerValue = p.rating;
		visitCount = p.visitCount;
		fid = p.fid;
		userId = p.uid;
		name = p.name;
		// GameState.playerUid is set to the same uid as userId, so the two are equal after every
		// load.
		GameState.playerUid = p.uid;
	}
}
