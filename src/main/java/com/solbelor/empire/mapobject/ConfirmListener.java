/*
 * Progress listener for building construction. At start it switches the building to mode 0,
 * applies its effects, plays the start sound and sends a create request. At finish it sets mode 1,
 * plays the end sound, refreshes neighbours for effect tiles and shows the reward numbers at the
 * building's position.
 */
package com.solbelor.empire.mapobject;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.helper.NumberRenderer;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.ui.progress.ProgressListener;

final class ConfirmListener implements ProgressListener {
	final BaseBuilding building;

	ConfirmListener(final BaseBuilding building) {
		this.building = building;
	}

	@Override
	public final void onStart() {
		building.mode = 0;

		GameHelper.applyBuildingEffects(building);
		SoundEffects.playSound(SoundEffects.buildStart);
		// A failed request is only logged; the building keeps mode 0 and its applied effects.
		try {
			NetworkCenter.getInstance().createBuilding(
					GameHelper.toBuildingInfo(building));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onFinish() {
		// Mode 1 makes BaseBuilding.draw show the normal image and label instead of the faded
		// image and progress bar.
		building.mode = 1;
		SoundEffects.playSound(SoundEffects.buildEnd);
		if (building instanceof EffectTile) {
		  ((EffectTile)building).refreshNeighbors(true);
		}
		// A gemPrice of 0 means a coin building: goldPrice is shown instead, and the last flag is
		// false.
		NumberRenderer.drawCombatText(building.type, building.posX, building.posY, building.gemPrice == 0 ? building.goldPrice : building.gemPrice, building.population, building.xpReward, building.happiness,
		    building.gemPrice != 0);
	}
}
