/*
 * Handles a tap on a neighbor's name. With at least 2000 coins, it asks the shared UI to show the
 * delete-friend prompt for that row's friend id and position, and passes along the row's progress
 * dialog and handler. With fewer coins, it shows the delete_friend_coins message.
 */
package com.solbelor.empire.ui.customized;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.util.MessageUtil;

final class DeleteFriendListener implements View.OnClickListener {
    final NeighborItemView item;
    private final int position;
    
    DeleteFriendListener(NeighborItemView item, int position) {
        this.item = item;
        this.position = position;
    }
    
    public final void onClick(View v) {
        SoundEffects.playSound(SoundEffects.clickButton);
        if(PlayerData.coins>=2000)
        {
        final String fbId;
        // item.info is read at click time, so it reflects the latest bind of the row rather than
        // the player at creation.
        fbId = item.info.fid;
        UiManager.sharedCommon.showDeleteFriend(fbId, position, item.progressDialog, item.handler);
        }
        else
        {
            MessageUtil.show(item.getContext(), R.string.delete_friend_coins);
        }
    }
}
