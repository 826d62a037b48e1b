/*
 * Action for the tutorial visit prompt: shows the dialog's loading spinner, then starts a
 * TutorialVisitThread handed this callback.
 */
package com.solbelor.empire.ui.dialog;

final class TutorialVisitCallback implements Action {
   final CommonDialog owner;

   TutorialVisitCallback(CommonDialog dialog) {
      super();
      owner = dialog;
   }

   public final void execute() {
      owner.progress.show();
      (new TutorialVisitThread(this)).start();
   }
}
