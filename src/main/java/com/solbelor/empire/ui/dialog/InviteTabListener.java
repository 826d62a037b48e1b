/*
 * Tab button in SocialDialog that switches to the invite tab after the click sound.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

final class InviteTabListener implements View.OnClickListener
{
    /**
     * target.rankTop is read on every click, so it must be set before the tab can be used.
     */
    final SocialDialog target;

    InviteTabListener(final SocialDialog _target)
    {
        super();
        this.target = _target;
    }

    @Override
    public final void onClick(android.view.View v)
    {
        com.solbelor.empire.audio.SoundEffects.playSound(com.solbelor.empire.audio.SoundEffects.clickButton);
        // The rank panel gives up its layout space before the invite tab is shown.
        this.target.rankTop.setVisibility(View.GONE);
        this.target.showInviteTab();
    }
}
