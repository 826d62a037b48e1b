/*
 * An action that shows the shared UiManager.sharedKpsClient instance; it does not close the dialog
 * itself.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.ui.UiManager;

final class ShowKpsClientAction implements Action
{
    final CommonDialog dialog;

    ShowKpsClientAction(final CommonDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void execute()
    {
        UiManager.sharedKpsClient.show();
    }
}
