/*
 * Action built with a CommonDialog. Executing it opens the coin purchase screen kept in
 * UiManager.sharedBuyCoin, whenever and however often it runs.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.ui.UiManager;

/**
 * Action that shows UiManager.sharedBuyCoin when executed.
 */
final class ShowBuyCoinAction implements Action
{
    final CommonDialog dialog;

    ShowBuyCoinAction(final CommonDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void execute()
    {
        UiManager.sharedBuyCoin.show();
    }
}
