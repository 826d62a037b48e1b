/*
 * Action used by CommonDialog to add one friend. The friend id is fixed when the action is built.
 */
package com.solbelor.empire.ui.dialog;

final class AddFriendAction implements Action
{
    /**
     * SendRequestThread receives this action, so it can reach the dialog through this field.
     */
    final CommonDialog dialog;

    private final String friendId;

    AddFriendAction(final CommonDialog dialog, final String friendId)
    {
        this.dialog = dialog;
        this.friendId = friendId;
    }

    @Override
    public final void execute()
    {
        // Shows the dialog's progress view, then adds friendId on a worker thread.
        this.dialog.progress.show();
        new SendRequestThread(this, friendId).start();
    }
}
