/*
 * Dialog with a ListView of three fixed ShareItem rows: offers, rating and a Facebook share.
 * Titles come from string resources and icons from ImageCache. FreeGemsItemClickListener picks its
 * action by row position: 0, 1 or anything else. Reordering the items here therefore changes which
 * action each row starts.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.share.ShareItem;
import com.solbelor.empire.ui.adapter.ShareListAdapter;

import java.util.ArrayList;

/**
 * The free-gems list opened by the top menu button and after the Tapjoy notice: row 0 opens the
 * offer wall, row 1 the rate prompt, row 2 posts to the player's Facebook wall for 5000 coins
 * (FreeGemsItemClickListener).
 */
public final class FreeGemsDialog extends Dialog {
   private ListView list;
   /**
    * Package-private so that FreeGemsItemClickListener can cast it to an Activity for the wall
    * post. It is set before any click can arrive.
    */
   final Context context;

   public FreeGemsDialog(Context context) {
      super(context, R.style.customized_dialog);
      ArrayList items = new ArrayList();
      items.add(newItem(ImageCache.shareTapjoy, context.getString(R.string.title_tapjoy_gems)));
      items.add(newItem(ImageCache.shareRate, context.getString(R.string.title_rate)));
      items.add(newItem(ImageCache.facebookIcon, context.getString(R.string.title_share_facebook)));
      this.context = context;
      list = new ListView(context);
      list.setAdapter(new ShareListAdapter(context, items));
      list.setOnItemClickListener(new FreeGemsItemClickListener(this));
      setContentView(list);
   }

   private static ShareItem newItem(android.graphics.Bitmap icon, String title) {
      ShareItem item = new ShareItem();
      item.icon = icon;
      item.title = title;
      item.gold = "";
      return item;
   }

   @Override
   public final void show() {
      // The background is set on every show, so ImageCache.dialogBgDrawable is read at that moment
      // rather than at construction.
      list.setBackgroundDrawable(ImageCache.dialogBgDrawable);
      super.show();
   }
}
