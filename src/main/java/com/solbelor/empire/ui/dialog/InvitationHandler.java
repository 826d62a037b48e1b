/*
 * Finishes accept and decline on the dialog's thread. Message 100 from either worker thread makes
 * TaskRunner recheck tasks, refreshes the main-menu task button, hides the spinner and dismisses
 * the dialog, which clears RecordCache. Other codes are ignored.
 */
package com.solbelor.empire.ui.dialog;

import android.os.Handler;
import android.os.Message;

import com.solbelor.empire.state.TaskRunner;
import com.solbelor.empire.ui.handler.MainMenu;

final class InvitationHandler extends Handler
{
    final InvitationDialog dialog;

    InvitationHandler(final InvitationDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(final Message msg)
    {
        switch (msg.what)
        {
            case 100:
                TaskRunner.checkTask();
                MainMenu.refreshTaskButton();
                this.dialog.progressDialog.dismiss();
                this.dialog.dismiss();
                break;
        }
    }
}
