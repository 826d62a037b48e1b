/*
 * A frame task that plays the click sound, sets MainMenu.dialogShown and shows the building
 * dialog; OkButtonHandler clears that flag again in phase 1.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.hint.Tooltip;

final class OpenBuildingDialogListener extends FrameTask {
    @Override
    public final void execute() {
        SoundEffects.playSound(SoundEffects.clickButton);
        // The flag is set before the popup is shown, so it is already true while the popup is
        // open.
        MainMenu.dialogShown = true;
        Tooltip.buildingDialog.show();
    }
}
