/*
 * Sell-now handler. With at least 3 gems it deducts 3, so 5 gems become 2; it then aborts the
 * bubble's request and tells TaskRunner about the speed-up before rechecking tasks. With fewer
 * gems it shows the not-enough-gems prompt. The dialog is not dismissed here in either case.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.state.TaskRunner;
import com.solbelor.empire.ui.UiManager;

final class MarketSellListener implements View.OnClickListener
{
    final MarketDialog dialog;

    MarketSellListener(final MarketDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v)
    {
        SoundEffects.playSound(SoundEffects.clickButton);
        if (PlayerData.gems >= 3)
        {
            PlayerData.gems -= 3;

            dialog.bubble.abort();
            TaskRunner.onProductSpedUp();
            TaskRunner.checkTask();
        }
        else
        {
            UiManager.sharedCommon.showNotEnoughGems();
        }
    }
}
