package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.ui.UiManager;

final class ThanksCallback implements Action {
   final CommonDialog owner;

   ThanksCallback(CommonDialog dialog) {
      super();
      owner = dialog;
   }

   /**
    * Closes the dialog first, then switches the social dialog to its friends tab.
    */
   public final void execute() {
      owner.dismiss();
      UiManager.sharedSocial.showTab(2);
   }
}
