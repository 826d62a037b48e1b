/*
 * Base of every game screen. onEnter, update, draw, onTouch and onBack are all called under the
 * activity's lock, so they never run at the same time as each other.
 */
package com.solbelor.age.framework.scene;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.solbelor.age.framework.AbsGameActivity;

/**
 * One screen of the game loop. AbsGameActivity calls update and then draw once per tick on its
 * loop thread, and hands touches and the Back key to the current scene.
 */
public abstract class Scene {
	/** The activity that runs this scene. */
	public final AbsGameActivity activity;

	public Scene(AbsGameActivity activity) {
		this.activity = activity;
	}

	/**
	 * Called when the scene becomes the current one.
	 */
	public void onEnter() {
	}

	/**
	 * Per-tick logic, called before draw.
	 */
	public abstract void update();

	/**
	 * Draws one frame on a software canvas.
	 */
	public abstract void draw(Canvas canvas);

	/**
	 * Runs on the UI thread under the activity's lock; the activity reports the touch as handled
	 * whether or not the scene uses it.
	 */
	public void onTouch(MotionEvent event) {
	}

	/**
	 * The Back key; the activity does not finish by itself while a scene is set.
	 */
	public void onBack() {
	}

	/**
	 * Puts the scene back to its starting state; scenes with state of their own override it.
	 */
	public void reset() {
	}
}
