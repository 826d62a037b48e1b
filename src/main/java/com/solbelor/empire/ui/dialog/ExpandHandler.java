/*
 * Runs ExpandBuyThread's progress messages on the handler's thread. Message 201 shows the progress
 * dialog, 200 closes both dialogs and refreshes the stage data, and any other code is ignored.
 */
package com.solbelor.empire.ui.dialog;

import android.os.Handler;
import android.os.Message;

import com.solbelor.empire.expand.StageList;

final class ExpandHandler extends Handler
{
    final ExpandDialog dialog;

    ExpandHandler(final ExpandDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(final Message message)
    {
        switch (message.what)
        {
            case 201:
                // show progress dialog
                dialog.progressDialog.show();

                break;
            case 200:
                // dismiss progress and expand dialog
                dialog.progressDialog.dismiss();
                // After the dialogs close, StageList is reloaded before dialog.reload, because
                // reload reads StageList.stages and rebuilds the page count from it.
                dialog.dismiss();

                // reload stages
                StageList.loadStages();

                // reload items
                dialog.reload();

                break;
            default:
                break;
        }
    }
}
