/*
 * Worker started by SignUpOkListener. On success it stores the ID in PlayerData.fid before posting
 * 200, so code run for that message already sees it. A false return and any exception both fall
 * through to 400.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.state.PlayerData;

/**
 * Registers the typed friend ID off the UI thread: 200 when the server took it, 400 otherwise.
 */
final class SignUpThread extends Thread {
   final SignUpDialog dialog;
   private final String fid;

   SignUpThread(SignUpDialog dialog, String fid) {
      this.dialog = dialog;
      this.fid = fid;
   }

   public final void run() {
      try {
         if (NetworkCenter.getInstance().registerFid(fid)) {
            PlayerData.fid = fid;
            dialog.handler.sendEmptyMessage(200);
            return;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      dialog.handler.sendEmptyMessage(400);
   }
}
