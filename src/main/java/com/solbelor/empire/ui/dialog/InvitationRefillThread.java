/*
 * Accepts all pending invitations off the UI thread. RecordCache.submitAll returns a count, and a
 * positive count is added to PlayerData.friendCount, which is then held at no more than
 * GameState.maxFriends. Message 100 is sent whatever the count, so the spinner and dialog close
 * even when nothing was added.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.sync2.RecordCache;

final class InvitationRefillThread extends Thread
{
    final InvitationDialog dialog;

    InvitationRefillThread(final InvitationDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void run()
    {
        final int refillAmount = RecordCache.submitAll();

        if (refillAmount > 0)
        {
            PlayerData.friendCount += refillAmount;

            // Clamps to the cap: with maxFriends 10, friendCount 8 and refill 5, the result is 10.
            if (PlayerData.friendCount > GameState.maxFriends)
            {
                PlayerData.friendCount = GameState.maxFriends;
            }
        }

        this.dialog.handler.sendEmptyMessage(100);
    }
}
