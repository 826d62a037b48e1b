package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class ShopSyncListener implements View.OnClickListener {
    final BuildingDialog dialog;
    
    ShopSyncListener(BuildingDialog dialog) {
        this.dialog = dialog;
    }
    
    /**
     * The indicator must step back before refreshItems, which reads the current page to rebuild
     * the grid.
     */
    public final void onClick(View v) {
        SoundEffects.playSound(SoundEffects.clickButton);
        dialog.pageIndicator.prevPage();
        dialog.refreshItems();
    }
}
