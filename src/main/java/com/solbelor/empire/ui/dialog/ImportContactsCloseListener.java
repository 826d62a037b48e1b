/*
 * Click handler for the import-contacts close button. It plays the shared click sound, then
 * dismisses the dialog, which fires the dismiss listener that closes any loaded contacts cursor.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class ImportContactsCloseListener implements View.OnClickListener
{
    final ImportContactsDialog dialog;

    ImportContactsCloseListener(final ImportContactsDialog dialog)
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
