/*
 * One of three happiness frame tasks with the same body. Each opens the shared common dialog's
 * happiness-vs-population notice.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.ui.UiManager;

final class HappinessHappyHandler extends FrameTask {
	@Override
	public final void execute() {
		// Shows the happiness-vs-population notice without a click sound, like HappinessNormalHandler.
		UiManager.sharedCommon.showHappinessVsPopulation();
	}
}
