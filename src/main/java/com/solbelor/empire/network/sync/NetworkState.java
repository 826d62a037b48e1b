/*
 * Holds static state for the network layer that lasts for the whole process. The cached lists
 * start null, the use counters start at 0, and wallUid starts empty. lastAction and
 * pendingBuildOps form the build-op batch buffer: AsyncNetworkCenter.enqueue fills it, and enqueue
 * or run flush it under the center's lock. The action predicates put the literal on the left, so a
 * null name gives false rather than throwing.
 */
package com.solbelor.empire.network.sync;

import com.solbelor.empire.model.PlayerData;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class NetworkState
{
    public static List newsMessages;
    public static int topByPopulationUsesLeft;
    public static int newsUsesLeft;
    public static List topByCoins;
    /**
     * Empty right after each flush; otherwise this is the action shared by every buffered request.
     */
    public static String lastAction;
    public static String wallUid;
    public static List topByHappiness;
    /**
     * Static, so buffered requests outlive a stopped AsyncNetworkCenter and are sent by the
     * instance that replaces it.
     */
    public static List pendingBuildOps;
    public static int topByLevelUsesLeft;
    public static List communityList;
    public static List friendList;
    public static List wallMessages;
    public static int communityUsesLeft;
    public static List topByPopulation;
    public static int wallUsesLeft;
    public static int topByHappinessUsesLeft;
    public static List topByLevel;
    public static int topByCoinsUsesLeft;
    public static int friendUsesLeft;
    
    static {
        NetworkState.communityList = null;
        NetworkState.friendList = null;
        NetworkState.topByPopulation = null;
        NetworkState.topByLevel = null;
        NetworkState.newsMessages = null;
        NetworkState.topByCoins = null;
        NetworkState.wallMessages = null;
        NetworkState.topByHappiness = null;
        NetworkState.communityUsesLeft = 0;
        NetworkState.friendUsesLeft = 0;
        NetworkState.newsUsesLeft = 0;
        NetworkState.wallUid = "";
        NetworkState.wallUsesLeft = 0;
        NetworkState.topByLevelUsesLeft = 0;
        NetworkState.topByCoinsUsesLeft = 0;
        NetworkState.topByHappinessUsesLeft = 0;
        NetworkState.topByPopulationUsesLeft = 0;
        NetworkState.lastAction = "";
        NetworkState.pendingBuildOps = new LinkedList();
    }
    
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
     * nothing while friendUsesLeft is 0 or friendList is null.
     */
    public static void countGiftSent(final String uid) {
        if (NetworkState.friendUsesLeft > 0 && NetworkState.friendList != null) {
            final Iterator<PlayerData> iterator = NetworkState.friendList.iterator();
            while (iterator.hasNext()) {
                final PlayerData playerData = iterator.next();
                // A null uid argument matches no profile, since equals is called on the stored
                // uid.
                if (playerData.uid.equals(uid)) {
                    --playerData.rewardGroupCount;
                }
            }
        }
    }
}
