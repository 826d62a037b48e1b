/*
 * Close-button handler bound to one ChangeAvatarDialog when it is built.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

/**
 * Closes the change-avatar dialog with the click sound and applies no selection.
 */
final class ChangeAvatarCloseListener implements View.OnClickListener
{
    final ChangeAvatarDialog dialog;

    ChangeAvatarCloseListener(final ChangeAvatarDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v)
    {
        SoundEffects.playSound(SoundEffects.clickButton);
        // Same sound-then-dismiss order as the avatar tap handler, but without the changeAvatar
        // call.
        this.dialog.dismiss();
    }
}
