/*
 * Click handler on a BuildingDialog's coin control. It plays the click sound and replaces the
 * building shop with the coin purchase screen held in UiManager.sharedBuyCoin.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.UiManager;

final class ShopCoinsListener implements View.OnClickListener {
    final BuildingDialog dialog;
    
    ShopCoinsListener(BuildingDialog dialog) {
        this.dialog = dialog;
    }
    
    /**
     * Shows the coin shop first, then dismisses this dialog, so the shop closes after
     * the other view opens.
     */
    public final void onClick(View v) {
        SoundEffects.playSound(SoundEffects.clickButton);
        UiManager.sharedBuyCoin.show();
        dialog.dismiss();
    }
}
