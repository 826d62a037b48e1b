package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.table.Point;

import java.io.IOException;

import org.json.JSONException;

/**
 * Runs the coin purchase off the UI thread.
 */
final class PurchaseThread extends Thread {
   private final int itemId;
   final BuyCoinDialog owner;
   private final Point reward;

   PurchaseThread(BuyCoinDialog dialog, int itemId, Point point) {
      super();
      owner = dialog;
      this.itemId = itemId;
      reward = point;
   }

   /**
    * Gems are spent and coins added only after buyCoins returns normally. On failure the balances
    * are untouched and GameState.notifyRefresh is called; message 200 closes the progress dialog
    * either way.
    */
   public final void run() {
      try {
         NetworkCenter.getInstance().buyCoins(itemId);
         PlayerData.gems -= reward.count;
         PlayerData.coins += reward.limit;
         owner.handler.sendEmptyMessage(200);
      } catch (JSONException jsonexception) {
         jsonexception.printStackTrace();
         GameState.notifyRefresh();
         owner.handler.sendEmptyMessage(200);
      } catch (IOException ioexception) {
         ioexception.printStackTrace();
         GameState.notifyRefresh();
         owner.handler.sendEmptyMessage(200);
      }
   }
}
