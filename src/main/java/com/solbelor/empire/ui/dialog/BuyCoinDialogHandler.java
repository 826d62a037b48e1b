/*
 * Handles purchase outcome codes on the thread that created the dialog. Code 200 closes the
 * progress dialog and the buy dialog. Code 404 closes the buy dialog and shows the not-enough-gems
 * notice. Any other code is ignored.
 */
package com.solbelor.empire.ui.dialog;

import android.os.Handler;
import android.os.Message;

import com.solbelor.empire.ui.UiManager;

final class BuyCoinDialogHandler extends Handler {
    final BuyCoinDialog dialog;
    
    BuyCoinDialogHandler(BuyCoinDialog dialog) {
        this.dialog = dialog;
    }
    
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 200:
            dialog.progressDialog.dismiss();
            dialog.dismiss();
            break;
        case 404:
            dialog.dismiss();
            UiManager.sharedCommon.showNotEnoughGems();
            break;
        }
    }
}
