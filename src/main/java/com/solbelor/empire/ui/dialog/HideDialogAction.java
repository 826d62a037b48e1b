/*
 * An action that dismisses its common dialog, as DismissDialogAction does.
 */
package com.solbelor.empire.ui.dialog;

final class HideDialogAction implements Action
{
    final CommonDialog dialog;

    HideDialogAction(final CommonDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void execute()
    {
        dialog.dismiss();
    }
}
