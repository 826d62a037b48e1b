/*
 * Close-button handler for SignUpDialog. It plays the click sound and dismisses the dialog; a
 * SignUpThread already started keeps running.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class SignUpCloseListener implements View.OnClickListener {
   final SignUpDialog dialog;

   SignUpCloseListener(SignUpDialog dialog) {
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      SoundEffects.playSound(SoundEffects.clickButton);
      dialog.dismiss();
   }
}
