package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.handler.MainMenu;

final class CloseAndExitListener implements View.OnClickListener
{
    final StorageBoxDialog dialog;

    CloseAndExitListener(final StorageBoxDialog _dialog)
    {
        super();
        this.dialog = _dialog;
    }

    @Override
    public final void onClick(android.view.View v)
    {
        SoundEffects.playSound(SoundEffects.clickButton);
        this.dialog.dismiss();
        // MainMenu's toggle is reset after dismissing. This is the same pair as
        // StorageCloseListener, plus a click sound.
        MainMenu.resetToggle();
    }
}
