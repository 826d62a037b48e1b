/*
 * Sends a friend request on a background thread and reports the outcome to the handler of the
 * action's dialog.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.state.GameState;

final class SendRequestThread extends Thread
{
    final AddFriendAction action;

    private final String friendId;

    SendRequestThread(final AddFriendAction action, final String friendId)
    {
        this.action = action;
        this.friendId = friendId;
    }

    @Override
    public final void run()
    {
        try
        {
            NetworkCenter.getInstance().addFriend(friendId);
            GameState.level++;
            // 800 is sent only after addFriend returns; any exception, from the request or from a
            // later step, sends 400 instead.
            this.action.dialog.handler.sendEmptyMessage(800);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
            this.action.dialog.handler.sendEmptyMessage(400);
        }
    }
}
