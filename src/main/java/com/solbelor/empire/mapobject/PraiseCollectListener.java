/*
 * Reacts to the praise-collect progress bar on obj: onStart sets its mode to 0, and onFinish
 * grants the reward locally, reports to the server, then advances tasks.
 */
package com.solbelor.empire.mapobject;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.helper.NumberRenderer;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.state.TaskRunner;
import com.solbelor.empire.ui.progress.ProgressListener;

final class PraiseCollectListener implements ProgressListener {
	final BaseMapObject obj;
	private final BaseMapObject target;

	PraiseCollectListener(final BaseMapObject obj, final BaseMapObject building) {
		this.obj = obj;
		this.target = building;
	}

	@Override
	public final void onStart() {
		obj.mode = 0;
	}

	/**
	 * Completion resets mode, busy state and selection before the server report. A failed report
	 * is only logged.
	 */
	@Override
	public final void onFinish() {
		obj.mode = 1;
		// The number is drawn at the target building, not at obj.
		NumberRenderer.drawTenOne(this.target.posX, this.target.posY);
		obj.state = 0;
		obj.selected = false;
		GameHelper.grantPraiseReward();
		SoundEffects.playSound(SoundEffects.collectPraise);

		try {
			// The reward is already granted, so a failed report does not take it back.
			NetworkCenter.getInstance().collectClean(obj.uuid);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Task progress is updated before tasks are checked.
		TaskRunner.onPraiseCollected();
		TaskRunner.checkTask();
	}
}
