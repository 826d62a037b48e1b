/*
 * Next-page button for ExpandDialog. It moves the page indicator forward and then refreshes the
 * items shown.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class ExpandNextPageListener implements View.OnClickListener
{
    final ExpandDialog dialog;

    ExpandNextPageListener(final ExpandDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v)
    {
        SoundEffects.playSound(SoundEffects.clickButton);
        // On the last page nextPage does nothing, and refreshPage shows the same page again.
        dialog.pageIndicator.nextPage();
        // The page must advance before refreshPage, which reads the current page.
        dialog.refreshPage();
    }
}
