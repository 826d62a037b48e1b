/*
 * One of the BuildingDialog tab handlers. Each plays the click sound and, outside the tutorial,
 * passes its own focus view and category number to switchTab (here decorationsFocus and 4), then
 * replaces the title bitmap.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.state.GameState;

final class ShopDecorationsTabListener implements View.OnClickListener {
    final BuildingDialog dialog;
    
    ShopDecorationsTabListener(BuildingDialog dialog) {
        this.dialog = dialog;
    }
    
    /**
     * Ignored in the tutorial. Otherwise it switches the shop to tab 4 with decorations focus and
     * sets the decoration title image.
     */
    public final void onClick(View v) {
        SoundEffects.playSound(SoundEffects.clickButton);
        if (!GameState.inTutorial) {
            dialog.switchTab(dialog.decorationsFocus, 4);
            dialog.titleView.setImageBitmap(ImageCache.decorationTitle);
        }
    }
}
