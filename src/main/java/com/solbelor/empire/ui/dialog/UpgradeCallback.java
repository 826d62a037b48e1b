package com.solbelor.empire.ui.dialog;

import com.solbelor.common.MarketHelper;
import com.solbelor.empire.state.GameState;

final class UpgradeCallback implements Action {
   final CommonDialog owner;

   UpgradeCallback(CommonDialog dialog) {
      owner = dialog;
   }

   /**
    * Opens the download link of the new version, which SyncCallback.onMessage stored in
    * GameState.playerTag together with the text that showUpgrade shows.
    */
   public final void execute() {
      MarketHelper.openMarket(owner.context, GameState.playerTag, GameState.playerTag);
   }
}
