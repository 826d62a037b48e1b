/*
 * Tracks the player's current task and its progress toward the goal. setTask resets progress,
 * restores a saved count from TaskCache for types 5 to 8, then runs checkTask. checkTask derives
 * progress from the task type: it counts map objects, reads PlayerData counters, or, for types 5
 * to 8, compares the count that the event hooks raise one step at a time. The running flag turns
 * true when the goal is met, and from then on checkTask does nothing until setTask is called
 * again. fetchTask drops the saved count and asks the server to finish the task.
 */
package com.solbelor.empire.state;

import com.solbelor.empire.mapobject.BaseMapObject;
import com.solbelor.empire.model.CityInfo;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.db.TaskCache;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.empire.ui.handler.MainMenu;
import com.solbelor.engine.map.MapManager;
import com.solbelor.rpc.error.RpcException;

import java.util.ArrayList;

import org.json.JSONException;

public final class TaskRunner
{
	public static CityInfo currentTask;
	private static boolean running;
	public static int progress;
	
	static {
        TaskRunner.running = false;
        TaskRunner.progress = 0;
    }
	
	public static void setTask(CityInfo info) {
        currentTask = info;
        if (currentTask == null){
            running = false;
            if (UiManager.sharedTask !=  null){
                UiManager.sharedTask.onTaskChanged();
            }
        } 
        else{
            progress = 0;
            if (currentTask.type == 5 || currentTask.type == 6 || currentTask.type == 7 || currentTask.type == 8){
                // saveProgress(0) leaves a higher saved count in place and copies it into
                // progress, so a task resumed with 3 saved starts at 3.
                saveProgress(progress);
            }
            // Cleared before checkTask so the new task is evaluated even if the previous one had
            // reached its goal.
            running = false;        
             if (UiManager.sharedTask != null){
                UiManager.sharedTask.onTaskChanged();
            }
            MainMenu.onEmpty();
            checkTask();
        }
    }
	
	public static void checkTask() {
	    if (!running && currentTask != null)
        {
            switch (currentTask.type)
            {
                case 7:
                case 8:
                case 5:
                case 6:
                    {
                        // Progress for these types comes only from the event hooks, so here it is
                        // just compared with the goal.
                        if (progress >= currentTask.goal)
                        running = true;
                        break;
                    }
                case 1: // counts map objects matching the task's target
                    {
                        // In phase 3 no counting happens and progress keeps its last value.
                        if (GameState.phase != 3)
                        {
                            int num = 0;
                            final ArrayList<?> sortedObjects = MapManager.getSortedObjects();
                            if (sortedObjects != null)
                            {
                                // Walks an array copy of the sorted list; for example, goal 2 with
                                // three matching objects gives progress 3 and marks the goal met.
                                final Object[] array = sortedObjects.toArray();
                                for (int i = 0; i < array.length; i++)
                                {
                                    final BaseMapObject baseMapObject = (BaseMapObject)array[i];
                                    if (baseMapObject.type == currentTask.targetCategory && baseMapObject.typeIndex == currentTask.targetSubtype)
                                    {
                                        num++;
                                    }
                                }
                            }
                            progress = num;
                            running = (progress >= currentTask.goal);
                        }
                        break;
                    }
                // Nothing is derived here; progress is left as it is and only a progress change is
                // reported.
                case 2:
                    break;
                case 3:
                    {
                        progress = PlayerData.achievementCount;
                        running = (PlayerData.achievementCount >= currentTask.goal);
                        break;
                    }
                case 4:
                    {
                        // level starts at zero, so level 2 counts as progress 3.
                        progress = PlayerData.level + 1;
                        running = (progress >= currentTask.goal);
                        break;
                    }
                case 9:
                    {
                        progress = PlayerData.visitCount;
                        running = (PlayerData.visitCount >= currentTask.goal);
                        break;
                    }
                case 10:
                    {
                        progress = PlayerData.helpCount;
                        running = (PlayerData.helpCount >= currentTask.goal);
                        break;
                    }
                default:
                    // An unknown type drops the task. running stays false, so the progress
                    // listener is still notified, and later checks do nothing.
                    currentTask = null;
                    break;
            }
            // Completion is reported once per task, since checkTask returns at its first test
            // while running is true.
            if (running){
                if (UiManager.sharedTask != null){
                    UiManager.sharedTask.onTaskCompleted();
                }
                MainMenu.onEmpty();
            } 
            else if (UiManager.sharedTask != null){
                UiManager.sharedTask.onProgressChanged();
            }
        }
	}
	
	public static CityInfo fetchTask(final boolean b) {
		try
		{
			// Needs currentTask to be set. The saved count is removed before the request is made;
			// only JSON and RPC errors are caught, and they give null.
			if (TaskRunner.currentTask.type == 5 || TaskRunner.currentTask.type == 6 || TaskRunner.currentTask.type == 7 || TaskRunner.currentTask.type == 8)
			{
				TaskCache.remove(TaskRunner.currentTask.id);
			}
			return NetworkCenter.getInstance().finishCurrentTask(b);
		}
		catch (final JSONException ex) {
		    ex.printStackTrace();
		}
		catch (final RpcException ex2) {
			ex2.printStackTrace();
		}
		return null;
	}

	private static void saveProgress(int value) {
		final int load = TaskCache.load(TaskRunner.currentTask.id);
		// Keeps the larger count: with 4 saved and value 2, the cache stays at 4 and progress
		// becomes 4.
		if (load <= value)
		{
			TaskCache.save(TaskRunner.currentTask.id, value);
		}
		else
		{
		    progress = load;		    
		}
	}

	/**
	 * Does not call checkTask, so reaching the goal is noticed on the next check. Needs
	 * UiManager.sharedTask to be set.
	 */
	private static void advanceProgress() {
        TaskRunner.progress++;
        saveProgress(TaskRunner.progress);
        UiManager.sharedTask.onProgressChanged();
    }
	
	/** A building praised on a friend's map. */
	public static void onFriendBuildingPraised() {
		// Each hook counts only while the current task has its matching type.
		if (TaskRunner.currentTask != null && TaskRunner.currentTask.type == 5)
		{
		    advanceProgress();		
		}
	}

	/** A praise collected on the own map. */
	public static void onPraiseCollected() {
		if (TaskRunner.currentTask != null && TaskRunner.currentTask.type == 6)
		{
	        advanceProgress();		 
		}
	}

	/** A product sped up with gems. */
	public static void onProductSpedUp() {
		if (TaskRunner.currentTask != null && TaskRunner.currentTask.type == 7)
		{
	        advanceProgress();
		}
	}

	/** A building moved in edit mode. */
	public static void onBuildingMoved() {
		if (TaskRunner.currentTask != null && TaskRunner.currentTask.type == 8)
		{
	        advanceProgress();		 
		}
	
	}

	public static boolean isRunning() {
		return TaskRunner.running;
	}

}
