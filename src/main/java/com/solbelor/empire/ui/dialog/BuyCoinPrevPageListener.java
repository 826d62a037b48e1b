/*
 * Previous-page button for BuyCoinDialog. It steps the dialog's page indicator back and then
 * refreshes the page shown.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class BuyCoinPrevPageListener implements View.OnClickListener {
    final BuyCoinDialog dialog;
    
    BuyCoinPrevPageListener(BuyCoinDialog dialog) {
        this.dialog = dialog;
    }
    
    /**
     * Step the indicator back first; updatePage reads its current page to choose the sublist.
     */
    public final void onClick(View v) {
        SoundEffects.playSound(SoundEffects.clickButton);
        // On page 1 prevPage does nothing, so updatePage redraws the same page.
        dialog.pageIndicator.prevPage();
        dialog.updatePage();
    }
}
