/*
 * Feeds TaskRunner hand-made CityInfo tasks of types 4, 1, 5 and an unknown 11. After setTask,
 * checkTask and the praise callbacks, it checks progress and isRunning. TaskRunner keeps its state
 * in statics, so each step replaces the task on the same runner within one game.
 */
package com.solbelor.empire.state;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.mapobject.MapObjectFactory;
import com.solbelor.empire.model.CityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A task's progress is counted the way its type says (TaskRunner). */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {
	private static CityInfo task(int id, int type, int goal) {
		// Only id, type and goal are set; other fields keep their defaults unless the test sets
		// them.
		CityInfo task = new CityInfo();
		task.id = id;
		task.type = type;
		task.goal = goal;
		return task;
	}

	@Test
	public void progressFollowsTheTaskType() throws Exception {
		ActivityController<GameActivity> game = GameRun.toMapAs("h3-tasks", true);
		// 4: reach a level (shown one-based).
		PlayerData.level = 1;
		// At level 1 with goal 3, progress reads 2 and the task is not running yet. After level 2
		// and checkTask, isRunning turns true.
		TaskRunner.setTask(task(901, 4, 3));
		assertEquals(2, TaskRunner.progress);
		assertFalse(TaskRunner.isRunning());
		PlayerData.level = 2;
		TaskRunner.checkTask();
		assertTrue(TaskRunner.isRunning());

		// 1: own buildings of a kind (here house 0) on the map.
		CityInfo houses = task(902, 1, 1);
		houses.targetCategory = 1;
		houses.targetSubtype = 0;
		TaskRunner.setTask(houses);
		assertEquals(0, TaskRunner.progress);
		// The one building of category 1, subtype 0 counts only once checkTask runs.
		assertTrue(MapObjectFactory.placeObject(1, 0, 4, 4));
		TaskRunner.checkTask();
		assertEquals(1, TaskRunner.progress);
		assertTrue(TaskRunner.isRunning());

		// 5: praises given, counted as they happen and kept when the task is set again.
		TaskRunner.setTask(task(903, 5, 2));
		TaskRunner.onFriendBuildingPraised();
		TaskRunner.onPraiseCollected();
		// Setting task 903 again keeps the praise given before, while the collect adds nothing, so
		// progress is 1. One more praise and a checkTask bring it to the goal of 2.
		TaskRunner.setTask(task(903, 5, 2));
		assertEquals(1, TaskRunner.progress);
		TaskRunner.onFriendBuildingPraised();
		TaskRunner.checkTask();
		assertEquals(2, TaskRunner.progress);
		assertTrue(TaskRunner.isRunning());

		// A type the game does not know is dropped.
		TaskRunner.setTask(task(904, 11, 1));
		assertNull(TaskRunner.currentTask);
		GameRun.leave(game);
	}
}
