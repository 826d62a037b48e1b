package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.ui.UiManager;

final class ShowPanelAfterDiscountCallback implements Action {
   final CommonDialog owner;

   ShowPanelAfterDiscountCallback(CommonDialog dialog) {
      super();
      owner = dialog;
   }

   /**
    * Opens the gem shop, the same as the not-enough-gems case. It does not dismiss the
    * dialog.
    */
   public final void execute() {
      UiManager.sharedPay.show();
   }
}
