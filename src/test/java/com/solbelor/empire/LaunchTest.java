/*
 * Runs first launch from end to end. The FirstPage splash opens StoryActivity, three clicks on its
 * page move on to LoadingActivity, and loading reaches the map. A second FirstPage then goes
 * straight to loading, with GameState.firstRun now false.
 */
package com.solbelor.empire;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.solbelor.empire.halloween.FirstPage;
import com.solbelor.empire.state.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void firstRunGoesThroughTheStoryToTheMapAndALaterRunStraightToLoading() throws Exception {
		GameRun.standIns();
		Activity splash = Robolectric.buildActivity(FirstPage.class).setup().get();
		Intent intent = GameRun.next(splash, 10);
		assertEquals(StoryActivity.class.getName(), intent.getComponent().getClassName());

		StoryActivity story = Robolectric.buildActivity(StoryActivity.class, intent).setup().get();
		View page = ((ViewGroup) story.findViewById(android.R.id.content)).getChildAt(0);
		page.performClick();
		page.performClick();
		// Two clicks must not leave the story; only the third starts loading, and the story
		// finishes itself.
		assertEquals(null, GameRun.next(story, 1));
		page.performClick();
		intent = GameRun.next(story, 1);
		assertEquals(LoadingActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(story.isFinishing());

		ActivityController<GameActivity> game = GameRun.toMap();
		// A non-null scene shows that the game screen set up its loop.
		assertTrue(game.get().getScene() != null);
		// The game is left so that its loop stops before the second splash is built.
		GameRun.leave(game);

		splash = Robolectric.buildActivity(FirstPage.class).setup().get();
		intent = GameRun.next(splash, 10);
		assertEquals(LoadingActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(false, GameState.firstRun);
	}
}
