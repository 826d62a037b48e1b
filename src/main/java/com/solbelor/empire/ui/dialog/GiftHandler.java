/*
 * Handles message 200, the end of a gift send, on the handler's thread by closing the progress and
 * gift dialogs; any other message code is ignored.
 */
package com.solbelor.empire.ui.dialog;

import android.os.Handler;
import android.os.Message;

import com.solbelor.empire.halloween.R;
import com.solbelor.empire.sync2.PlayerSnapshot;
import com.solbelor.empire.ui.handler.MainMenu;
import com.solbelor.util.ToastUtil;

final class GiftHandler extends Handler
{
    final GiftDialog dialog;

    GiftHandler(final GiftDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(final Message message)
    {
        switch (message.what)
        {
            case 200:

                // dismiss progress bar
                dialog.progressDialog.dismiss();

                // dismiss gift dialog
                dialog.dismiss();

                // Only when sendMode is 1 does it hide the visit gift button, spend one of
                // PlayerSnapshot.giftsLeft, show the success toast and reset the mode to 0, so
                // this runs once per send.
                if (dialog.sendMode == 1)
                {
                    MainMenu.hideVisitGiftButton();

                    // The guard keeps the count from going below zero: at 0 it stays 0.
                    if (PlayerSnapshot.giftsLeft > 0)
                    {
                        --PlayerSnapshot.giftsLeft;
                    }

                    ToastUtil.show(dialog.getContext(),
                            R.string.gift_send_success);

                    dialog.sendMode = 0;
                }

                break;
            default:
                break;
        }
    }
}
