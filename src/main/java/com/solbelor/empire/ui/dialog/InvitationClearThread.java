/*
 * Declines every pending invitation off the UI thread through RecordCache.retractAll. It then
 * posts message 100, so InvitationHandler refreshes tasks and closes the dialog.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.sync2.RecordCache;

final class InvitationClearThread extends Thread
{
    final InvitationDialog dialog;

    InvitationClearThread(final InvitationDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void run()
    {
        RecordCache.retractAll();
        this.dialog.handler.sendEmptyMessage(100);
    }
}
