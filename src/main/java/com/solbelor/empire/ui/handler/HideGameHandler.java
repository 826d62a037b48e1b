package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.ui.UiManager;

final class HideGameHandler extends FrameTask {
	@Override
	public final void execute() {
		// Closes the shared shop without a sound, the same as PauseMenuHandler and
		// CloseGameHandler.
		UiManager.sharedShop.close();
	}
}
