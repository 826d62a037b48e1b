/*
 * Action run when the player agrees to rate the game. It builds a market search URI from the app's
 * own package name and passes that URI to MarketHelper as both targets.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.common.MarketHelper;
import com.solbelor.empire.helper.GameHelper;

final class RateCallback implements Action {
   final CommonDialog owner;

   RateCallback(CommonDialog dialog) {
      owner = dialog;
   }

   /**
    * Opens this game's store page and records that the rate prompt was answered.
    */
   public final void execute() {
      String link = "market://search?q=pname:" + owner.context.getPackageName();
      MarketHelper.openMarket(owner.context, link, link);
      GameHelper.setRateShown(owner.context);
   }
}
