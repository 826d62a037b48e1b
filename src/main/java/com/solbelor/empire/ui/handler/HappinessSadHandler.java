/*
 * Frame task that hands off straight to UiManager.sharedCommon.showHappinessVsPopulation and
 * carries no state of its own.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.ui.UiManager;

/**
 * Runs when triggered and shows the happiness-vs-population notice; unlike most handlers here, it plays no click
 * sound.
 */
final class HappinessSadHandler extends FrameTask {
	@Override
	public final void execute() {
		UiManager.sharedCommon.showHappinessVsPopulation();
	}
}
