package com.solbelor.empire.network.sync;

import com.solbelor.empire.model.PlayerData;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Static state shared across the app. The network thread and enqueue touch pendingBuildOps and
 * lastAction only under the AsyncNetworkCenter lock.
 */
public abstract class NetworkState
{
    public static List buildings;
    public static int dirtyCount;
    public static int errorCount;
    public static List lists;
    /**
     * Action of the current batch in pendingBuildOps; "" when that batch is empty.
     */
    public static String lastAction;
    public static String lastToken;
    public static List notices;
    public static List pendingBuildOps;
    public static int pendingCount;
    public static List players;
    public static List profiles;
    public static List queueList;
    public static int requestCount;
    public static List requests;
    public static int retryCount;
    public static int sentCount;
    public static List tasks;
    public static int syncCount;
    public static int activeCount;
    
    static {
        NetworkState.players = null;
        NetworkState.profiles = null;
        NetworkState.requests = null;
        NetworkState.tasks = null;
        NetworkState.buildings = null;
        NetworkState.lists = null;
        NetworkState.queueList = null;
        NetworkState.notices = null;
        NetworkState.requestCount = 0;
        NetworkState.activeCount = 0;
        NetworkState.errorCount = 0;
        NetworkState.lastToken = "";
        NetworkState.retryCount = 0;
        NetworkState.pendingCount = 0;
        NetworkState.syncCount = 0;
        NetworkState.sentCount = 0;
        NetworkState.dirtyCount = 0;
        NetworkState.lastAction = "";
        // Only pendingBuildOps exists from the start. The other lists stay null until assigned.
        NetworkState.pendingBuildOps = new LinkedList();
    }
    
    /**
     * The literal comes first, so a null action just returns false.
     */
    public static boolean isCleanAction(final String anObject) {
        return "ecClean".equals(anObject);
    }
    
    public static boolean isCollectCleanAction(final String anObject) {
        return "ecCollectClean".equals(anObject);
    }
    
    public static boolean isCreateBuildingAction(final String anObject) {
        return "ecCreateBuilding".equals(anObject);
    }
    
    public static boolean isQuitAction(final String anObject) {
        return "ecQuit".equals(anObject);
    }
    
    /**
     * Decrements rewardGroupCount on every profile whose uid matches, not just the first. Does
     * nothing while activeCount is 0 or profiles is null.
     */
    public static void releaseProfile(final String s) {
        if (NetworkState.activeCount > 0 && NetworkState.profiles != null) {
            final Iterator<PlayerData> iterator = NetworkState.profiles.iterator();
            while (iterator.hasNext()) {
                final PlayerData playerData = iterator.next();
                if (playerData.uid.equals(s)) {
                    --playerData.rewardGroupCount;
                }
            }
        }
    }
}
