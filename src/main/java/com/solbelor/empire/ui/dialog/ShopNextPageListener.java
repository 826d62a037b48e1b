/*
 * Forward-paging handler for the BuildingDialog item grid. The click sound plays, the dialog's
 * page indicator advances and refreshItems redraws the grid, the same shape as the product and
 * storage paging handlers.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class ShopNextPageListener implements View.OnClickListener {
    final BuildingDialog dialog;
    
    ShopNextPageListener(BuildingDialog dialog) {
        this.dialog = dialog;
    }
    
    /**
     * The indicator must move before refreshItems, which reads the current page to rebuild the
     * grid.
     */
    public final void onClick(View v) {
        SoundEffects.playSound(SoundEffects.clickButton);
        dialog.pageIndicator.nextPage();
        dialog.refreshItems();
    }
}
