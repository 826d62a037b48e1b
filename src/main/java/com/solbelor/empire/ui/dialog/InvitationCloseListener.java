/*
 * Plays the click sound and calls the dialog's dismiss override, which runs RecordCache.clear
 * before the dialog closes.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

/**
 * 点击Close按钮响应事件
 * 
 */
final class InvitationCloseListener implements View.OnClickListener
{
    final InvitationDialog dialog;

    InvitationCloseListener(final InvitationDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v)
    {
        SoundEffects.playSound(SoundEffects.clickButton);
        this.dialog.dismiss();
    }
}
