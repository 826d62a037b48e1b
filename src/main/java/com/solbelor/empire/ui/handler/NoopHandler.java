/*
 * Defines a frame task that does nothing each time it executes.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;

final class NoopHandler extends FrameTask {
	/**
	 * Running this task has no side effects.
	 */
	@Override
	public final void execute() {
	}
}
