/*
 * Sorts a list of server records into GameState by map type, after emptying the active, pending
 * and done lists. Types 3 to 6 go to the done list as they are, type 2 becomes a RecordEntry, and
 * type 7 becomes a QueuedItem. Type 8 is turned into a GameInfo and handed to KpsManager, and
 * other types are skipped. Afterwards connected and hasTasks are set when the matching lists are
 * non-empty.
 */
package com.solbelor.empire.sync;

import android.content.Context;

import com.solbelor.empire.cache.QueuedItem;
import com.solbelor.empire.model.PlayerInfo;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.sync2.RecordEntry;
import com.solbelor.kps.KpsManager;
import com.solbelor.kps.GameInfo;

import java.util.Iterator;
import java.util.List;

public final class ResultDispatcher
{
	 public static final void dispatch(final List list, final Context context)
	    {
	        if (GameState.doneItems != null)
	        {
	            GameState.doneItems.clear();
	        }
	        if (GameState.activeItems != null)
	        {
	            GameState.activeItems.clear();
	        }
	        if (GameState.pendingItems != null)
	        {
	            GameState.pendingItems.clear();
	        }
	        
	        PlayerInfo info;
	        GameInfo info2;
	        final Iterator iterator = list.iterator();
	        while (iterator.hasNext())
	        {
	            // Each element must be a PlayerInfo. The adds below need the lists created by
	            // GameState.reset, since they are made without a null check.
	            info = (PlayerInfo)iterator.next();
	            switch (info.mapType)
	            {
	                case 4:
	                case 5:
	                case 3:               
	                case 6:
	                    GameState.doneItems.add(info);
	                    break;
	                    
	                case 2:
	                    GameState.activeItems.add(new RecordEntry(info));
	                    break;
	                    
	                case 7:
	                    GameState.pendingItems.add(new QueuedItem(info, context));
	                    break;
	                    
	                case 8:	                    
	                    info2 = new GameInfo();
	                    info2.startTime = info.timestamp;
	                    info2.goalDays = info.playerAction;
	                    info2.packageName = info.playerLevelInfo;
	                    info2.title = info.mapCode;
	                    // The link searches the market by the record's package name.
	                    info2.marketLink = "market://search?q=pname:" + info2.packageName;
	                    KpsManager.init(context);
	                    KpsManager.markLaunched(info2, info.mapCode);
	                    break;
	            }           
	        }
	        // These flags are only raised here; a dispatch with no active or pending items leaves
	        // them as they were.
	        if (GameState.activeItems.size() > 0)
	        {
	            GameState.connected = true;
	        }
	        if (GameState.pendingItems.size() > 0)
	        {
	            GameState.hasTasks = true;
	        }
	    }	
}
