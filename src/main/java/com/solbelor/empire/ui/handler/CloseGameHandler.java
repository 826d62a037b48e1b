package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.ui.UiManager;

final class CloseGameHandler extends FrameTask {
	@Override
	public final void execute() {
		// Closes the shared shop without a click sound, like HideGameHandler.
		UiManager.sharedShop.close();
	}
}
