package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.ui.UiManager;

final class ShowPanelAfterGemsCallback implements Action {
   final CommonDialog owner;

   ShowPanelAfterGemsCallback(CommonDialog dialog) {
      super();
      owner = dialog;
   }

   /**
    * Opens the gem shop. It does not dismiss the dialog itself.
    */
   public final void execute() {
      UiManager.sharedPay.show();
   }
}
