/*
 * Action that opens its URL through an ACTION_VIEW intent started from the dialog's context. When
 * built with a positive reward, it also stores 1 under HTTP_GEMS in Prefs, storing that fixed
 * value rather than the amount.
 */
package com.solbelor.empire.ui.dialog;

import android.content.Intent;
import android.net.Uri;

import com.solbelor.util.prefs.Prefs;

final class VisitLinkCallback implements Action {
   private final String url;
   final CommonDialog owner;
   private final int gemReward;

   VisitLinkCallback(CommonDialog dialog, String url, int gemReward) {
      super();
      owner = dialog;
      this.url = url;
      this.gemReward = gemReward;
   }

   public final void execute() {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(url));
      owner.context.startActivity(intent);
      if (gemReward > 0) {
         Prefs.putInt(owner.context, "HTTP_GEMS", 1);
      }
   }
}
