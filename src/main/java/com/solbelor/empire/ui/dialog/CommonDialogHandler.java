/*
 * Handles result codes for CommonDialog. Messages 300, 400 and 800 each close the dialog's spinner
 * and then the dialog, and 400 and 800 also show a toast. Other codes are ignored. Delivery
 * happens on the handler's Looper thread, so senders on worker threads can use it to touch views.
 */
package com.solbelor.empire.ui.dialog;

import android.os.Handler;
import android.os.Message;

import com.solbelor.empire.halloween.R;
import com.solbelor.util.ToastUtil;

final class CommonDialogHandler extends Handler {
   final CommonDialog owner;

   CommonDialogHandler(CommonDialog dialog) {
      super();
      owner = dialog;
   }

   public final void handleMessage(Message message) {
      switch (message.what) {
      default:
         break;

      case 300:
         owner.progress.dismiss();
         owner.dismiss();
         break;

      case 400:
         owner.progress.dismiss();
         owner.dismiss();
         ToastUtil.show(owner.context, R.string.network_error);
         break;

      case 800:
         owner.progress.dismiss();
         owner.dismiss();
         ToastUtil.show(owner.context, R.string.add_friend);
         break;
      }
   }
}
