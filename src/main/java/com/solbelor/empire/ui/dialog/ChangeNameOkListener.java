/*
 * OK-button handler for ChangeNameDialog that applies a non-empty typed name locally and on the
 * server, then closes the dialog in every case.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.ui.UiManager;

import java.io.IOException;

import org.json.JSONException;

final class ChangeNameOkListener implements View.OnClickListener {
   final ChangeNameDialog owner;

   ChangeNameOkListener(ChangeNameDialog dialog) {
      super();
      owner = dialog;
   }

   public final void onClick(View view) {
      SoundEffects.playSound(SoundEffects.clickButton);
      String s = owner.nameInput .getText() .toString();
      // Only the exact empty string is rejected, so a name made of spaces passes. With empty input
      // nothing changes, but the dialog still closes below.
      if (!"".equals(s)) {
         PlayerData.name = s;
         UiManager.sharedProfile.refreshProfile();
         // A failed updateDisplayName is only printed; the local name set above stays in place.
         try {
            NetworkCenter.getInstance().updateDisplayName(PlayerData.name);
         } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
         } catch (IOException ioexception) {
            ioexception.printStackTrace();
         }
      }
      owner.dismiss();
   }
}
