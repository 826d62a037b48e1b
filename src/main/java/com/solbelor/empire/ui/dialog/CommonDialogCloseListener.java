/*
 * Close button for a CommonDialog. It plays the click sound and then dismisses the dialog it was
 * built with.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class CommonDialogCloseListener implements android.view.View.OnClickListener {
   /**
    * Set once at construction, so each listener serves exactly one dialog.
    */
   final CommonDialog owner;

   CommonDialogCloseListener(CommonDialog dialog) {
      super();
      owner = dialog;
   }

   /**
    * Dismissing here also fires whichever dismiss listener setupDialog installed.
    */
   public final void onClick(View view) 
   {
	  SoundEffects.playSound(SoundEffects.clickButton);
      owner.dismiss();
   }
}
