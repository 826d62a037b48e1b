/*
 * Frame task whose body matches HappinessHappyHandler and HappinessSadHandler, so changing which
 * notice appears means editing all three classes.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.ui.UiManager;

final class HappinessNormalHandler extends FrameTask {
	@Override
	public final void execute() {
		// Shows the happiness-vs-population notice without a sound, the same as HappinessSadHandler and
		// HappinessHappyHandler.
		UiManager.sharedCommon.showHappinessVsPopulation();
	}
}
