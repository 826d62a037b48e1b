/*
 * Worker built by TutorialVisitCallback. It runs the fallback game load with the handler reached
 * through the callback's owner, and treats any GameState.phase other than 3 afterwards as failure
 * by posting 400. It always ends by calling MapScroller.setupStage4, on success or failure.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.tutorial.MapScroller;

final class TutorialVisitThread extends Thread {
   final TutorialVisitCallback owner;

   TutorialVisitThread(TutorialVisitCallback callback) {
      super();
      owner = callback;
   }

   /**
    * Runs on a worker thread. Results reach the UI through the dialog's handler, and setupStage4
    * runs only after loadGameFallback returns.
    */
   public final void run() {
      GameHelper.loadGameFallback(owner.owner.handler, "YOUR_APP_ID");
      // loadGameFallback sets phase 3 only on success; on failure it tells only GameState.handler,
      // so 400 closes this dialog's progress dialog here.
      if (GameState.phase != 3) {
         owner.owner.handler.sendEmptyMessage(400);
      }
      MapScroller.setupStage4();
   }
}
