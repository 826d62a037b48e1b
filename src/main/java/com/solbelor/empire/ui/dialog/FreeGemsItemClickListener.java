/*
 * Acts on a tap in FreeGemsDialog's list according to the row position, after playing the click
 * sound and closing the dialog. Position 0 shows a toast and the Tapjoy offer wall, and 1 asks
 * UiManager.sharedCommon for the rate prompt. Any other position posts a status to Facebook.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.facebook.FacebookWallPoster;
import com.solbelor.util.ToastUtil;
import com.tapjoy.TapjoyOffers;

final class FreeGemsItemClickListener implements AdapterView.OnItemClickListener {
   final FreeGemsDialog dialog;

   FreeGemsItemClickListener(FreeGemsDialog dialog) {
      this.dialog = dialog;
   }

   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      SoundEffects.playSound(SoundEffects.clickButton);
      // The dialog closes before the chosen action starts, for every row.
      dialog.dismiss();
      if (position == 0) {
         // The offer wall, started as PayTapjoyCloseListener starts it.
         ToastUtil.showToast(dialog.getContext(), ImageCache.tapjoyToastBeforeText);
         // takeInstance runs before showOffers on every tap.
         TapjoyOffers.takeInstance();
         TapjoyOffers.showOffers();
      } else if (position == 1) {
         UiManager.sharedCommon.showRatePrompt();
      } else {
         // dialog.context must be an Activity, or the cast fails. init runs on every tap before
         // instance is used.
         FacebookWallPoster.init((Activity) dialog.context);
         FacebookWallPoster.instance.publishStatus(dialog.context.getString(R.string.share_status));
      }
   }
}
