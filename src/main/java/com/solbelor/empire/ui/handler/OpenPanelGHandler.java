package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.sync2.PlayerSnapshot;
import com.solbelor.empire.ui.UiManager;

final class OpenPanelGHandler extends FrameTask {
	@Override
	public final void execute() {
		SoundEffects.playSound(SoundEffects.clickButton);
		// Opens the shared menu with the snapshot nickname and the stored player message.
		UiManager.sharedMenu.showWall(PlayerSnapshot.nickname, PlayerData.message);
	}
}
