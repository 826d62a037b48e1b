/*
 * An action that dismisses the common dialog it was built with.
 */
package com.solbelor.empire.ui.dialog;

final class DismissDialogAction implements Action
{
    final CommonDialog dialog;

    DismissDialogAction(final CommonDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void execute()
    {
        dialog.dismiss();
    }
}
