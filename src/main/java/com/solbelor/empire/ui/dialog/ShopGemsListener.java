/*
 * Click handler on a BuildingDialog's gem control. It mirrors ShopCoinsListener but opens the pay
 * screen in UiManager.sharedPay instead of the coin screen, then closes the building dialog.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.UiManager;

final class ShopGemsListener implements View.OnClickListener {
    final BuildingDialog dialog;
    
    ShopGemsListener(BuildingDialog dialog) {
        this.dialog = dialog;
    }
    
    /**
     * Shows the gem shop first, then dismisses this dialog, so the shop closes after the
     * gem shop opens.
     */
    public final void onClick(View v) {
        SoundEffects.playSound(SoundEffects.clickButton);
        UiManager.sharedPay.show();
        dialog.dismiss();
    }
}
