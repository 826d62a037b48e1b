package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.ui.UiManager;

final class CloseGameHandler extends FrameTask {
	@Override
	public final void execute() {
		// Shows the happiness-vs-population notice without a click sound, like HideGameHandler.
		UiManager.sharedShop.showHappinessVsPopulation();
	}
}
