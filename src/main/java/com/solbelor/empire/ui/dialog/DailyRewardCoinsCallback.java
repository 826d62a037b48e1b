package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;

final class DailyRewardCoinsCallback implements Action {
	   private final int amount;
	   final CommonDialog owner;

	   DailyRewardCoinsCallback(CommonDialog dialog, int amount) {
	      super();
	      owner = dialog;
	      this.amount = amount;
	   }

	   /**
	    * The coins passed by showDailyRewards are credited to PlayerData.coins. Message 4 is
	    * sent only when a handler is set.
	    */
	   public final void execute() {
	      PlayerData.coins += amount;
	      if (GameState.handler != null) {
	         GameState.handler.sendEmptyMessage(4);
	      }
	   }
	}
