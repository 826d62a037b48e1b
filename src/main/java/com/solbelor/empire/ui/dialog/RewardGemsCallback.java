/*
 * Action from showGemRewards that adds its amount to PlayerData.gems and sends message 4 to
 * GameState.handler when one is set.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;

final class RewardGemsCallback implements Action
{
	private final int amount;
	final CommonDialog owner;
	
	RewardGemsCallback(CommonDialog dialog, int amount)
	{
		owner = dialog;
		this.amount = amount;
	}
	
	public void execute()
	{
		PlayerData.gems = PlayerData.gems + amount;
		if(GameState.handler != null)
		{
			GameState.handler.sendEmptyMessage(4);
		}
	}
}
