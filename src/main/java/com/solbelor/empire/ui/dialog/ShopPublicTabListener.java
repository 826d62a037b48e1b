/*
 * Handler for the public-building tab of a BuildingDialog, on the same pattern as the market and
 * decorations tabs. The click sound always plays, the tutorial flag blocks the switch, and
 * switchTab receives publicBuildingFocus with number 3.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.state.GameState;

final class ShopPublicTabListener implements View.OnClickListener {
    final BuildingDialog dialog;
    
    ShopPublicTabListener(BuildingDialog dialog) {
        this.dialog = dialog;
    }
    
    /**
     * Ignored in the tutorial. Otherwise it switches the shop to tab 3 with public-building focus
     * and sets that tab's title image.
     */
    public final void onClick(View v) {
        SoundEffects.playSound(SoundEffects.clickButton);
        if (!GameState.inTutorial) {
            dialog.switchTab(dialog.publicBuildingFocus, 3);
            dialog.titleView.setImageBitmap(ImageCache.publicTitle);
        }
    }
}
