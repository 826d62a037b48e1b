/*
 * Action built with a CommonDialog. Executing it opens the free-gems screen in
 * UiManager.sharedFreeGems, then clears a stored alert through GameHelper using that dialog's
 * context.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.ui.UiManager;

final class ShowFreeGemsAction implements Action
{
    final CommonDialog dialog;

    ShowFreeGemsAction(final CommonDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void execute()
    {
        UiManager.sharedFreeGems.show();

        // Shows the free-gems list first, then clears the Tapjoy alert using the dialog's context.
        GameHelper.clearTapjoyAlert(dialog.context);
    }
}
