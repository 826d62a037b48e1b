/*
 * Receives the result codes that SignUpThread posts, and always hides the progress dialog first.
 * On 400 it also shows the network error toast. Codes other than 200 and 400 are ignored and leave
 * the progress dialog showing.
 */
package com.solbelor.empire.ui.dialog;

import android.os.Handler;
import android.os.Message;

import com.solbelor.empire.halloween.R;
import com.solbelor.util.ToastUtil;

final class SignUpHandler extends Handler {
   final SignUpDialog dialog;

   SignUpHandler(SignUpDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * 200 closes the sign-up screen; 400 keeps it open for another try.
    */
   public final void handleMessage(Message msg) {
      switch (msg.what) {
      case 200:
         dialog.progressDialog.dismiss();
         dialog.dismiss();
         break;
      case 400:
         dialog.progressDialog.dismiss();
         ToastUtil.show(dialog.getContext(), R.string.network_error);
         break;
      }
   }
}
