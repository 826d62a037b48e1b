package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.tutorial.MapScroller;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.ui.handler.MainMenu;

/**
 * Action that ends the tutorial, shows the action bar again and recycles the map scroller.
 */
final class ClearStateAction implements Action
{
    final CommonDialog dialog;

    ClearStateAction(final CommonDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void execute()
    {
        GameState.inTutorial = false;

        MainMenu.showActionBar();

        MapScroller.recycle();
    }
}
