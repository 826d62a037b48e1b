/*
 * Close-button handler bound to one BuyCoinDialog when it is built.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class BuyCoinCloseListener implements View.OnClickListener {
    final BuyCoinDialog dialog;
    
    BuyCoinCloseListener(BuyCoinDialog dialog) {
        this.dialog = dialog;
    }
    
    /**
     * Plays the click sound and closes the dialog; no purchase is made.
     */
    public final void onClick(View v) {
        SoundEffects.playSound(SoundEffects.clickButton);
        // dismiss also runs any OnDismissListener set on the dialog.
        dialog.dismiss();
    }
}
