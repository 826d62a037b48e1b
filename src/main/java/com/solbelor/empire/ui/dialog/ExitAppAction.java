/*
 * An action that ends the whole process at once with exit status zero.
 */
package com.solbelor.empire.ui.dialog;

final class ExitAppAction implements Action
{
    final CommonDialog dialog;

    ExitAppAction(final CommonDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void execute()
    {
        System.exit(0);
    }
}
