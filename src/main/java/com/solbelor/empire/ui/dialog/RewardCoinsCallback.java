/*
 * Action from the plain-rewards branch of showDailyRewards. When run, it adds the amount to
 * PlayerData.coins and, if GameState.handler is set, sends it message 4.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;

final class RewardCoinsCallback implements Action {
   private final int amount;
   final CommonDialog owner;

   RewardCoinsCallback(CommonDialog dialog, int amount) {
      super();
      owner = dialog;
      this.amount = amount;
   }

   public final void execute() {
      PlayerData.coins += amount;
      if (GameState.handler != null) {
         GameState.handler.sendEmptyMessage(4);
      }
   }
}
