/*
 * Action that only closes its CommonDialog; showLevelUp attaches it to the OK button.
 */
package com.solbelor.empire.ui.dialog;

final class DismissCallback implements Action {
   final CommonDialog owner;

   DismissCallback(CommonDialog dialog) {
      super();
      owner = dialog;
   }

   public final void execute() {
      owner.dismiss();
   }
}
