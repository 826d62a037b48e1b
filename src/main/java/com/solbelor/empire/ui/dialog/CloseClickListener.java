package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class CloseClickListener implements android.view.View.OnClickListener {
   final CommonDialog owner;

   CloseClickListener(CommonDialog commondialog) {
      super();
      owner = commondialog;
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
