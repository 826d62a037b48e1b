/*
 * Close-button handler for ChangeNameDialog: plays the click sound, then dismisses the dialog
 * without touching PlayerData.name or the server.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class ChangeNameCancelListener implements View.OnClickListener {
   final ChangeNameDialog owner;

   ChangeNameCancelListener(ChangeNameDialog dialog) {
      super();
      owner = dialog;
   }

   public final void onClick(View view) {
      SoundEffects.playSound(SoundEffects.clickButton);
      owner.dismiss();
   }
}
