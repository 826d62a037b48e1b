/*
 * Previous-page button for ExpandDialog. It steps the page indicator back and then refreshes the
 * items shown.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class ExpandPrevPageListener implements View.OnClickListener
{
    final ExpandDialog dialog;

    ExpandPrevPageListener(final ExpandDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v)
    {
        SoundEffects.playSound(SoundEffects.clickButton);
        // On page 1 prevPage does nothing, and refreshPage shows the same page again.
        dialog.pageIndicator.prevPage();
        // The page must go back before refreshPage, which reads the current page.
        dialog.refreshPage();
    }
}
