/*
 * Holds the game's global state as static fields that are read and written across the program,
 * with defaults set when the class loads. The three item lists and the number format stay null
 * until reset creates them. ResultDispatcher fills the lists and sets connected and hasTasks, and
 * PendingQueue clears hasTasks when the pending list empties. Each notify method posts an empty
 * message with a fixed code to the shared handler and does nothing while no handler is set.
 */
package com.solbelor.empire.state;

import android.graphics.Color;
import android.os.Handler;

import com.solbelor.empire.mapobject.BaseBuilding;
import com.solbelor.empire.table.Tables;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class GameState {
	public static BaseBuilding screen;
	public static DecimalFormat numberFormat;
	public static String playerUid;
	public static String playerTag;
	public static String lastMessage;
	public static String firstPlayKey;
	public static int touchTileX;
	public static int touchTileY;
	public static float touchMapX;
	public static float touchMapY;
	public static int level;
	public static int round;
	/**
	 * TaskRunner skips counting map objects for type 1 tasks while this is 3.
	 */
	public static int phase;
	public static int score;
	public static int highlightColor;
	public static int displayMode;
	public static int maxFriends;
	public static int speed;
	/**
	 * RecordEntry objects built by ResultDispatcher from records of map type 2.
	 */
	public static LinkedList activeItems;
	/**
	 * QueuedItem objects built from map type 7 records; PendingQueue removes them once a batch is
	 * accepted.
	 */
	public static LinkedList pendingItems;
	/**
	 * The PlayerInfo records of map types 3 to 6, stored as they arrive.
	 */
	public static LinkedList doneItems;
	public static List entries;
	public static ArrayList events;
	public static Handler handler;
	public static boolean lowMemory;
	public static boolean muted;
	public static boolean soundEnabled;
	public static boolean inTutorial;
	public static boolean firstRun;
	public static boolean connected;
	public static boolean hasTasks;
	public static boolean dirty;
	public static boolean locked;
	public static double multiplier;

	static {
		GameState.numberFormat = null;
		GameState.level = 0;
		GameState.maxFriends = 30;
		GameState.playerUid = null;
		GameState.speed = 1;
		GameState.score = 0;
		GameState.lowMemory = false;
		GameState.muted = false;
		GameState.highlightColor = Color.parseColor("#ff539914");
		GameState.activeItems = null;
		GameState.pendingItems = null;
		GameState.doneItems = null;
		GameState.entries = null;
		GameState.events = null;
		GameState.playerTag = "";
		GameState.lastMessage = "";
		GameState.inTutorial = false;
		GameState.firstRun = true;
		GameState.firstPlayKey = "first_play";
		GameState.phase = 1;
		GameState.round = 1;
		GameState.connected = false;
		GameState.hasTasks = false;
		GameState.dirty = false;
		GameState.locked = false;
		GameState.multiplier = 1.0;
		GameState.soundEnabled = true;
		GameState.displayMode = 1;
		GameState.screen = null;
	}

	/**
	 * Starts a new session: phase and round go back to 1, the item lists are replaced with empty
	 * ones, and the tables are reloaded. Other fields, and events once made, keep their values.
	 */
	public static final void reset() {
		GameState.phase = 1;
		GameState.round = 1;
		GameState.activeItems = new LinkedList();
		GameState.pendingItems = new LinkedList();
		GameState.doneItems = new LinkedList();
		// Kept on a resync: the catalogs register their animators here only once, while loading
		// the images.
		if (GameState.events == null) {
			GameState.events = new ArrayList();
		}
		// Groups digits in threes, so 1234567 prints as 1,234,567 where the grouping symbol is a
		// comma.
		GameState.numberFormat = new DecimalFormat(",###");
		Tables.load();
	}

	/**
	 * PendingQueue posts this after a failed submit or cancel batch.
	 */
	public static final void notifyRefresh() {
		if (GameState.handler != null) {
			GameState.handler.sendEmptyMessage(8);
		}
	}

	public static final void notifyUpdate() {
		if (GameState.handler != null) {
			GameState.handler.sendEmptyMessage(1);
		}
	}

	public static final void notifyRedraw() {
		if (GameState.handler != null) {
			GameState.handler.sendEmptyMessage(10);
		}
	}

	public static final void notifyLayout() {
		if (GameState.handler != null) {
			GameState.handler.sendEmptyMessage(11);
		}
	}

	public static final void notifyReset() {
		if (GameState.handler != null) {
			GameState.handler.sendEmptyMessage(100);
		}
	}

	public static final void notifyFinish() {
		if (GameState.handler != null) {
			GameState.handler.sendEmptyMessage(300);
		}
	}

	public static final void notifyStart() {
		if (GameState.handler != null) {
			GameState.handler.sendEmptyMessage(200);
		}
	}


	public static final void notifyPause() {
		if (GameState.handler != null) {
			GameState.handler.sendEmptyMessage(204);
		}
	}
}
