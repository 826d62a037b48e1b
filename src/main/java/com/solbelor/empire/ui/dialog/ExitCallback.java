/*
 * Action that ends the whole process with status 0; showPaymentError attaches it.
 */
package com.solbelor.empire.ui.dialog;

final class ExitCallback implements Action {
   final CommonDialog owner;

   ExitCallback(CommonDialog dialog) {
      super();
      owner = dialog;
   }

   public final void execute() {
      System.exit(0);
   }
}
