/*
 * Animation listener that holds the map object it belongs to and overrides no callbacks.
 */
package com.solbelor.empire.mapobject;

final class AnimationListener implements com.solbelor.age.anim.listener.AnimationListener {
	final BaseMapObject obj;

	AnimationListener(final BaseMapObject obj) {
		this.obj = obj;
	}
}
