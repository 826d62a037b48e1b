/*
 * Checks the task dialog that opens from the task button against a signed-in account. The first
 * test raises the player's level so that TaskRunner.checkTask marks the current task done. It then
 * takes the reward, which loads the next task, and skips that task. The second test makes the
 * server refuse ecFinishTask and checks that the skip leaves the dialog with no task and its
 * loading dialog closed. tearDown calls GameServerStandIn.refuse before leaving the game.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.network.GameServerStandIn;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.state.TaskRunner;
import com.solbelor.empire.ui.UiManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The task button shows the current task; a task met is finished for its reward; a task is skipped. */
@RunWith(RobolectricTestRunner.class)
public class TaskDialogTest {
	/**
	 * The activity of the current sign-in, left in tearDown.
	 */
	private ActivityController<GameActivity> game;

	@After
	public void tearDown() {
		// Called with no names on every teardown, whether or not the test set a refusal.
		GameServerStandIn.refuse();
		if (game != null) {
			GameRun.leave(game);
		}
	}

	/**
	 * Reads a text view in the shared task dialog, which must be open.
	 */
	private static String text(int id) {
		return ((TextView) UiManager.sharedTask.findViewById(id)).getText().toString();
	}

	@Test
	public void aTaskMetIsFinishedForItsRewardAndTheNextIsSkipped() throws Exception {
		game = GameRun.toMapAs("h4-task", true);
		GameRun.press("OpenTasksListener");
		GameRun.idle(1);
		TaskDialog dialog = UiManager.sharedTask;
		assertTrue(dialog.isShowing());
		// A new account's first task is "Level 2", one step of two done; skipping is offered while
		// it is unmet.
		assertEquals("Level 2", text(R.id.task_title));
		assertEquals("1/2", text(R.id.done_progress));
		assertEquals(View.VISIBLE, dialog.skipButton.getVisibility());

		// Setting the level to 1 and checking the task moves the progress from 1/2 to 2/2.
		PlayerData.level = 1; // the player levels up, and the game checks the task
		TaskRunner.checkTask();
		GameRun.idle(1);
		assertEquals("2/2", text(R.id.done_progress));
		// Once the task is met, the OK button offers the rewards and the skip button is gone.
		assertEquals(game.get().getString(R.string.get_rewards), text(R.id.btnOk));
		assertEquals(View.GONE, dialog.skipButton.getVisibility());

		int coins = PlayerData.coins, exp = PlayerData.exp;
		// Taking the reward adds 100 coins and 10 experience, then loads "Level 3" at 2/3.
		dialog.okButton.performClick();
		assertTrue(GameRun.until(() -> "Level 3".equals(text(R.id.task_title)), 10));
		assertEquals(coins + 100, PlayerData.coins);
		assertEquals(exp + 10, PlayerData.exp);
		assertEquals("Level 3", text(R.id.task_title));
		assertEquals("2/3", text(R.id.done_progress));
		assertFalse(dialog.loadingDialog.isShowing());

		// Skipping moves on to "Level 4" without any reward: the coins stay at the sum from
		// before.
		dialog.skipButton.performClick();
		assertTrue(GameRun.until(() -> "Level 4".equals(text(R.id.task_title)), 10));
		assertEquals(coins + 100, PlayerData.coins);
		assertTrue(dialog.isShowing());
	}

	@Test
	public void aSkipTheServerRefusesLeavesNoTaskAndClosesTheLoading() throws Exception {
		game = GameRun.toMapAs("h4-task-refused", true);
		GameRun.press("OpenTasksListener");
		// From here on the server refuses ecFinishTask, so the skip fails.
		GameServerStandIn.refuse("ecFinishTask");
		UiManager.sharedTask.skipButton.performClick();
		GameRun.until(() -> !UiManager.sharedTask.loadingDialog.isShowing(), 10);
		// A refused skip leaves the no_task title, hides the description and closes the loading
		// dialog.
		assertEquals(game.get().getString(R.string.no_task), text(R.id.task_title));
		assertEquals(View.INVISIBLE, UiManager.sharedTask.findViewById(R.id.desc).getVisibility());
		assertFalse(UiManager.sharedTask.loadingDialog.isShowing());
	}
}
