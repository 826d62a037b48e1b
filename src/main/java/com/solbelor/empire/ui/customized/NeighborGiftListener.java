/*
 * Click handler for a neighbor row's gift button. It plays the click sound, opens the shared gift
 * dialog for that row's friend and then closes the shared social dialog.
 */
package com.solbelor.empire.ui.customized;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.UiManager;

final class NeighborGiftListener implements View.OnClickListener {
    /**
     * The row this listener belongs to. Its info must be set before any click.
     */
    final NeighborItemView item;
    
    NeighborGiftListener(NeighborItemView item) {
        this.item = item;
    }

    /**
     * The fid is read at click time, handed to sharedGift.showFrom, and then sharedSocial is
     * dismissed.
     */
    public final void onClick(View v) {
        SoundEffects.playSound(SoundEffects.clickButton);
        final String fbId;
        fbId = item.info.fid;
        UiManager.sharedGift.showFrom(fbId);
        UiManager.sharedSocial.dismiss();
    }
}
