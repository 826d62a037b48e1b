/*
 * Runs a real AbsGameActivity under Robolectric with a Scene that records its callbacks. It checks
 * that the game loop enters the scene once, then updates and draws it repeatedly without the main
 * looper being driven, and that it paints the content view. It also checks that touches pass
 * straight to the scene and that no frames run while the activity is paused.
 */
package com.solbelor.age.framework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.solbelor.age.framework.scene.Scene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AbsGameActivityTest {
	/**
	 * An empty subclass, so that Robolectric has a concrete activity to build.
	 */
	public static final class Screen extends AbsGameActivity {
	}

	/** Records what the loop calls, in order. */
	static final class Recorder extends Scene {
		/**
		 * The list is synchronized because the loop appends to it while the test thread reads it.
		 */
		final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
		/**
		 * Holds the last event passed to onTouch; it is compared by identity below.
		 */
		MotionEvent touched;

		Recorder(AbsGameActivity activity) {
			super(activity);
		}

		@Override
		public void onEnter() {
			calls.add("enter");
		}

		@Override
		public void update() {
			calls.add("update");
		}

		@Override
		public void draw(Canvas canvas) {
			calls.add("draw");
			canvas.drawColor(Color.MAGENTA);
		}

		@Override
		public void onTouch(MotionEvent event) {
			touched = event;
		}
	}

	@Test
	public void theLoopUpdatesAndDrawsTheSceneUntilPausedAndHandsItTouches() throws Exception {
		ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
		Recorder scene = new Recorder(controller.get());
		controller.get().setScene(scene);
		// A real sleep is used rather than idling the looper, because the loop advances on its
		// own; 300 ms allows several frames.
		Thread.sleep(300);
		assertEquals("enter", scene.calls.get(0));
		assertEquals("update", scene.calls.get(1));
		assertEquals("draw", scene.calls.get(2));
		// Five calls means enter plus at least two update/draw pairs.
		assertTrue(scene.calls.size() >= 5);

		View view = controller.get().findViewById(android.R.id.content);
		Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shown));
		// A magenta pixel at (10,10) shows that the scene's canvas reached the content view.
		assertEquals(Color.MAGENTA, shown.getPixel(10, 10));

		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 40, 0);
		// onTouchEvent must report the event as handled and forward the same object.
		assertTrue(controller.get().onTouchEvent(down));
		assertSame(down, scene.touched);

		controller.pause();
		// The first wait lets a frame already in progress finish before counting; the second wait
		// shows that no more frames arrive while paused.
		Thread.sleep(100);
		int frames = scene.calls.size();
		Thread.sleep(200);
		assertEquals(frames, scene.calls.size());
		controller.resume();
		Thread.sleep(200);
		assertTrue(scene.calls.size() > frames);
		// Pausing again stops the loop so that it does not outlive the test.
		controller.pause();
	}
}
