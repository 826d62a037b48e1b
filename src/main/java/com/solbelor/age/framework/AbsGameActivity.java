/*
 * Runs a fixed-rate loop for a subclass. onCreate installs a full-screen GameView, the subclass
 * calls setScene, and onResume and onPause start and stop a daemon loop thread. Each tick redraws
 * one shared bitmap under the lock, and GameView.onDraw copies it to the screen under the same
 * lock, so the screen never gets a frame mid-draw.
 */
package com.solbelor.age.framework;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solbelor.age.framework.display.ScreenMetrics;
import com.solbelor.age.framework.scene.Scene;

/**
 * An activity that runs the current Scene on its own loop thread: every FRAME_TIME ms the loop calls
 * update and draw on a software Canvas over a Bitmap, and the view shows that Bitmap. Touches and
 * the Back key go to the scene. update, draw, touches and Back run under one lock, so the scene
 * never sees two of them at once. The loop runs between onResume and onPause.
 */
public abstract class AbsGameActivity extends Activity {
	/** One tick: 40 ms, 25 frames a second. */
	public static final long FRAME_TIME = 40;

	/**
	 * Guards scene, frame and canvas between the loop thread, input on the UI thread and onDraw.
	 */
	private final Object lock = new Object();
	private final Canvas canvas = new Canvas();
	private GameView view;
	private Bitmap frame;
	private Scene scene;
	/**
	 * The thread that should be running; runLoop keeps going only while this still names its own
	 * thread.
	 */
	private volatile Thread loop;
	/** True from asking the view to show a frame until it has shown it: one request at a time. */
	private volatile boolean framePending;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		view = new GameView(this);
		setContentView(view);
	}

	/**
	 * Makes scene the current one and calls its onEnter.
	 */
	public final void setScene(Scene scene) {
		synchronized (lock) {
			this.scene = scene;
			// onEnter runs inside the lock, so the loop cannot update or draw the new scene before
			// onEnter returns; a null scene throws here.
			scene.onEnter();
		}
	}

	public final Scene getScene() {
		return scene;
	}

	@Override
	protected void onResume() {
		super.onResume();
		startLoop();
	}

	@Override
	protected void onPause() {
		stopLoop();
		super.onPause();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		synchronized (lock) {
			if (scene != null) {
				scene.onTouch(event);
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onBackPressed() {
		synchronized (lock) {
			if (scene != null) {
				scene.onBack();
				return;
			}
		}
		super.onBackPressed();
	}

	/**
	 * Stops the loop and closes the activity.
	 */
	public void exitGame() {
		// onPause later calls stopLoop again, which then finds no thread and does nothing.
		stopLoop();
		finish();
	}

	private void startLoop() {
		// A second onResume with the loop already running starts no new thread.
		if (loop != null) {
			return;
		}
		loop = new Thread("game-loop") {
			@Override
			public void run() {
				runLoop();
			}
		};
		loop.setDaemon(true);
		loop.start();
	}

	/**
	 * Does not wait for the thread: it ends after the frame it may be drawing.
	 */
	private void stopLoop() {
		Thread thread = loop;
		// Clearing first ends runLoop at its next check even if the interrupt lands outside sleep;
		// the interrupt then cuts a sleep short.
		loop = null;
		if (thread != null) {
			thread.interrupt();
		}
	}

	private void runLoop() {
		Thread self = Thread.currentThread();
		while (loop == self) {
			long start = System.currentTimeMillis();
			renderFrame();
			// For example, a 15 ms frame sleeps 25 ms. A 50 ms frame gives -10, so there is no
			// sleep and the next frame starts at once, without making up lost time.
			long wait = FRAME_TIME - (System.currentTimeMillis() - start);
			try {
				if (wait > 0) {
					Thread.sleep(wait);
				}
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/**
	 * One tick: update and draw the scene into the frame bitmap, then ask the view to show it. The
	 * canvas is pointed at the frame each time, because ScreenshotHelper points it elsewhere while
	 * it captures.
	 */
	private void renderFrame() {
		// Before layout the view reports 0, so the screen metrics size stands in.
		int width = view.getWidth() > 0 ? view.getWidth() : ScreenMetrics.width;
		int height = view.getHeight() > 0 ? view.getHeight() : ScreenMetrics.height;
		synchronized (lock) {
			if (scene == null) {
				return;
			}
			// A new bitmap is made only when the size changes; otherwise the same one is redrawn
			// every tick.
			if (frame == null || frame.getWidth() != width || frame.getHeight() != height) {
				frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			}
			canvas.setBitmap(frame);
			scene.update();
			scene.draw(canvas);
		}
		// Checked outside the lock. onDraw clears the flag, so while the UI thread is behind,
		// further ticks draw without queueing more invalidates.
		if (!framePending) {
			framePending = true;
			view.postInvalidate();
		}
	}

	/**
	 * Shows the last frame the loop drew.
	 */
	private final class GameView extends View {
		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas c) {
			// Cleared before waiting for the lock, so a frame finished during this draw queues
			// another invalidate and gets shown too.
			framePending = false;
			synchronized (lock) {
				if (frame != null) {
					c.drawBitmap(frame, 0, 0, null);
				}
			}
		}
	}
}
