package com.solbelor.empire.ui.dialog;

import android.view.View;

final class HidePanelClickListener implements View.OnClickListener
{
    final SocialDialog target;

    HidePanelClickListener(final SocialDialog _target)
    {
        super();
        this.target = _target;
    }

    @Override
    public final void onClick(android.view.View v)
    {
        com.solbelor.empire.audio.SoundEffects.playSound(com.solbelor.empire.audio.SoundEffects.clickButton);
        // 8 is View.GONE, so the rank panel gives up its layout space before the invite tab is
        // shown.
        this.target.rankTop.setVisibility(8);
        this.target.showInviteTab();
    }
}
