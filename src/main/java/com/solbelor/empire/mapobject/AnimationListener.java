package com.solbelor.empire.mapobject;

import com.solbelor.age.anim.listener.AnimationCallback;

/**
 * Holds its owning object but adds no behavior of its own.
 */
final class AnimationListener implements AnimationCallback {
	final BaseMapObject obj;

	AnimationListener(final BaseMapObject obj) {
		this.obj = obj;
	}
}
