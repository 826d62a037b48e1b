/*
 * Action that deletes one friend through a DeleteFriendThread. The friend id, list position and
 * handler are captured when the action is built. The position reported later is therefore where
 * the row was at that moment, even if the list has changed since.
 */
package com.solbelor.empire.ui.dialog;

import android.app.ProgressDialog;
import android.os.Handler;

final class DeleteFriendAction implements Action
{
    final CommonDialog dialog;

    /**
     * Shown by execute. Nothing here hides it, so the receiver of code 888 has to close it.
     */
    private final ProgressDialog progressDialog;

    private final String friendId;

    private final int position;

    private final Handler handler;

    DeleteFriendAction(final CommonDialog dialog,
            final ProgressDialog progressDialog, final String friendId,
            final int position, final Handler handler)
    {
        this.dialog = dialog;
        this.progressDialog = progressDialog;
        this.friendId = friendId;
        this.position = position;
        this.handler = handler;
    }

    @Override
    public final void execute()
    {
        // Progress is shown here on the caller's thread first. The worker reports back only
        // through handler, with message code 888.
        this.progressDialog.show();
        new DeleteFriendThread(this, friendId, position, handler).start();
    }
}
