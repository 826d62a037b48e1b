/*
 * Next-page button for BuyCoinDialog. It moves the dialog's page indicator forward and then
 * refreshes the page shown.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class BuyCoinNextPageListener implements View.OnClickListener {
    final BuyCoinDialog dialog;
    
    BuyCoinNextPageListener(BuyCoinDialog dialog) {
        this.dialog = dialog;
    }
    
    /**
     * Advance the indicator first; updatePage reads its current page to choose the sublist.
     */
    public final void onClick(View v) {
        SoundEffects.playSound(SoundEffects.clickButton);
        // On the last page nextPage does nothing, so updatePage redraws the same page.
        dialog.pageIndicator.nextPage();
        dialog.updatePage();
    }
}
