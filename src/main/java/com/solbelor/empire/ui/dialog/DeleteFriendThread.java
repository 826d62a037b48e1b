/*
 * Worker thread that calls NeighborItemView.deleteFriend for one friend and posts the outcome as
 * message 888 to the handler it was given.
 */
package com.solbelor.empire.ui.dialog;

import android.os.Handler;
import android.os.Message;

import com.solbelor.empire.ui.customized.NeighborItemView;

final class DeleteFriendThread extends Thread
{
    /**
     * The action that started this thread. run does not read it.
     */
    final DeleteFriendAction action;

    private final String friendId;

    private final int position;

    private final Handler handler;

    DeleteFriendThread(final DeleteFriendAction action, final String friendId,
            final int position, final Handler handler)
    {
        this.action = action;
        this.friendId = friendId;
        this.position = position;
        this.handler = handler;
    }

    @Override
    public final void run()
    {
        // Runs on this worker thread, not on the thread that called execute.
        int result = NeighborItemView.deleteFriend(friendId);
        Message msg = new Message();

        msg.what = 888;

        // Only a result of 1 counts as success. arg1 then carries the list position; otherwise it
        // is -1, which receivers must read as failure.
        if (result == 1)
        {
            msg.arg1 = position;
        }
        else
        {
            msg.arg1 = -1;
        }

        // arg1 is the only result carried. arg2 and obj are left unset.
        handler.sendMessage(msg);
    }
}
