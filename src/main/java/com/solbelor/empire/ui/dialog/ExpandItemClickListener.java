/*
 * Forwards taps on ExpandDialog's item grid to the dialog's buy method after the click sound.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.solbelor.empire.audio.SoundEffects;

final class ExpandItemClickListener implements AdapterView.OnItemClickListener
{
    /**
     * All purchase logic lives in the dialog. This listener only passes the tapped position on.
     */
    final ExpandDialog dialog;

    ExpandItemClickListener(final ExpandDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view,
            final int position, final long id)
    {
        SoundEffects.playSound(SoundEffects.clickButton);
        // position is within the visible page; buy converts it to an items index.
        dialog.buy(position);
    }
}
