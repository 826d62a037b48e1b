/*
 * Click handler for the home tab of a BuildingDialog. Unlike the other tab handlers it does not
 * call switchTab but switches by hand. It swaps which focus view is visible and stores homeFocus
 * in currentTab, which is the view this handler hides on its next run. It then selects category 1
 * and sets the house title image.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.state.GameState;

final class ShopHomeTabListener implements View.OnClickListener
{
    final BuildingDialog owner;

    ShopHomeTabListener(final BuildingDialog _owner)
    {
        super();
        this.owner = _owner;
    }

    @Override
    public final void onClick(android.view.View v)
    {
        SoundEffects.playSound(SoundEffects.clickButton);
        // Tab switches are ignored during GameState.inTutorial, though the click sound still plays.
        if (!GameState.inTutorial)
        {
            // The old focus is hidden before currentTab is reassigned. Reversing the order would
            // lose the reference to it.
            owner.currentTab.setVisibility(View.INVISIBLE);
            owner.homeFocus.setVisibility(View.VISIBLE);
            owner.currentTab = owner.homeFocus;
            // Category 1 is set only after currentTab points at homeFocus, so the visible focus
            // and the selected category change together.
            owner.setCategory(1);
            owner.titleView.setImageBitmap(ImageCache.houseTitle);
        }
    }
}
