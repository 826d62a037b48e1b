/*
 * Backward-paging handler for the BuildingDialog item grid. The click sound plays, the dialog's
 * page indicator steps back and refreshItems redraws the grid, the same shape as the product and
 * storage paging handlers.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class ShopPrevPageListener implements View.OnClickListener {
    final BuildingDialog dialog;
    
    ShopPrevPageListener(BuildingDialog dialog) {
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
