/*
 * OK-button handler for SignUpDialog. It reads the friend ID from the input with surrounding
 * spaces trimmed. When that is empty it warns with a toast; otherwise it starts registration on a
 * worker thread while a progress dialog is up.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.halloween.R;
import com.solbelor.util.StringUtil;
import com.solbelor.util.ToastUtil;

final class SignUpOkListener implements View.OnClickListener {
   final SignUpDialog dialog;

   SignUpOkListener(SignUpDialog dialog) {
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      SoundEffects.playSound(SoundEffects.clickButton);
      String fid = dialog.fidInput.getText().toString().trim();
      if (StringUtil.isEmpty(fid)) {
         ToastUtil.show(dialog.getContext(), R.string.invite_no_fid);
         return;
      }
      // Dismissed by SignUpHandler once SignUpThread has posted its result.
      dialog.progressDialog.show();
      new SignUpThread(dialog, fid).start();
   }
}
