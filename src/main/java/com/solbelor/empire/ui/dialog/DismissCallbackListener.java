/*
 * Runs an action when a common dialog is dismissed, unless a button has already run its own
 * action.
 */
package com.solbelor.empire.ui.dialog;

import android.content.DialogInterface;

final class DismissCallbackListener implements DialogInterface.OnDismissListener
{
    final CommonDialog dialog;

    private final Action action;

    DismissCallbackListener(final CommonDialog dialog, final Action action)
    {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog0)
    {
        // DialogButtonClickListener sets actionTaken before dismissing, so this fallback is
        // skipped after a button press.
        if (!this.dialog.actionTaken)
        {
            this.action.execute();
        }
    }
}
