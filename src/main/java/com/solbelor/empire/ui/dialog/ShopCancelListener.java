/*
 * Closes the building dialog with the click sound when its cancel control is tapped.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class ShopCancelListener implements View.OnClickListener {
    final BuildingDialog dialog;
    
    ShopCancelListener(BuildingDialog dialog) {
        this.dialog = dialog;
    }
    
    public final void onClick(View v) {
        SoundEffects.playSound(SoundEffects.clickButton);
        dialog.dismiss();
    }
}
