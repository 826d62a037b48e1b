/*
 * Handles taps in a ChangeAvatarDialog's avatar grid. The choice is applied through a static
 * method, so the dialog reference held here is used only to close the dialog.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.solbelor.empire.audio.SoundEffects;

final class AvatarSelectListener implements AdapterView.OnItemClickListener
{
    final ChangeAvatarDialog dialog;

    AvatarSelectListener(final ChangeAvatarDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view,
            final int position, final long id)
    {
        // The sound plays before the avatar change, on every tap.
        SoundEffects.playSound(SoundEffects.clickButton);
        // Passes the tapped grid position to ChangeAvatarDialog.changeAvatar, then closes the
        // dialog.
        ChangeAvatarDialog.changeAvatar(position);

        // dismiss dialog
        this.dialog.dismiss();
    }
}
