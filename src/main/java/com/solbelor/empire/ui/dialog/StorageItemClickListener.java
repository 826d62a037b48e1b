/*
 * Turns a tap on a storage card into a selection. It converts the page and grid position into a
 * BuildQueue index and selects that entry. It then sizes the build cursor to the image of
 * BuildQueue.currentBuilding and closes the shared storage box.
 */
package com.solbelor.empire.ui.dialog;

import android.widget.AdapterView;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.queue.BuildQueue;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.empire.ui.build.BuildCursor;

final class StorageItemClickListener implements AdapterView.OnItemClickListener
{
    final StorageBoxDialog dialog;

    StorageItemClickListener(final StorageBoxDialog _dialog)
    {
        super();
        this.dialog = _dialog;
    }

    @Override
    public final void onItemClick(android.widget.AdapterView parent, android.view.View view, int position, long id)
    {
        SoundEffects.playSound(SoundEffects.clickButton);
        GameState.round = 3;
        // Page 2, position 1 gives (2 - 1) * 6 + 1 = 7, the same six-per-page layout that
        // refreshCards slices.
        BuildQueue.select((this.dialog.pageIndicator.getCurrentPage() - 1) * 6 + position);
        BuildCursor.setCursorSize(BuildQueue.currentBuilding.getImage().getWidth(),
                                  BuildQueue.currentBuilding.getImage().getHeight());
        UiManager.sharedStorageBox.dismiss();
    }
}
