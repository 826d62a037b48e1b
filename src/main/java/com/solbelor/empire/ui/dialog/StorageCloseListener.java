/*
 * Close handler for StorageBoxDialog. Besides dismissing the dialog it calls MainMenu.resetToggle,
 * so MainMenu's toggle state is reset whenever the dialog is closed through this listener.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.ui.handler.MainMenu;

/**
 * Dismisses the storage dialog and resets MainMenu's toggle, with no click sound.
 */
final class StorageCloseListener implements View.OnClickListener
{
    final StorageBoxDialog dialog;

    StorageCloseListener(final StorageBoxDialog _dialog)
    {
        super();
        this.dialog = _dialog;
    }

    @Override
    public final void onClick(android.view.View v)
    {
        this.dialog.dismiss();
        MainMenu.resetToggle();
    }
}
