/*
 * Presents the avatar picker. The constructor inflates the layout, binds an AvatarAdapter to the
 * grid, and wires the close button and the grid's item clicks to listeners that receive this
 * dialog. changeAvatar is the shared step that applies a choice: first to local player state and
 * the visible UI, then to the server. The background drawable is read from ImageCache at
 * construction and again at every show.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.empire.ui.handler.MainMenu;

import java.io.IOException;

import org.json.JSONException;

/**
 * Shows a grid of avatars. A tap on a grid item is handled by AvatarSelectListener, which is
 * built with this dialog.
 */
public final class ChangeAvatarDialog extends Dialog {
   private ImageView closeButton;
   private com.solbelor.empire.ui.adapter.AvatarAdapter avatarAdapter;
   private GridView avatarGrid;
   private RelativeLayout avatarLayout;

   public ChangeAvatarDialog(Context context) {
      super(context,R.style.customized_dialog);
      setContentView(R.layout.change_avatar_dialog);
      avatarAdapter = new com.solbelor.empire.ui.adapter.AvatarAdapter(getContext());
      avatarGrid    = (GridView)findViewById(R.id.cards);
      avatarGrid.setAdapter(avatarAdapter);
      avatarLayout = (RelativeLayout) findViewById(R.id.avatarLayout);
      closeButton  = (ImageView)findViewById(R.id.close);
      
      avatarLayout.setBackgroundDrawable(ImageCache.dialogBgDrawable );
      closeButton.setOnClickListener(new ChangeAvatarCloseListener(this));
      
      avatarGrid.setOnItemClickListener(new AvatarSelectListener(this));
   }
   
   @Override
   protected final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }
   
   @Override
   public final void show() {
      super.show();
      // Set after super.show(), so whatever drawable ImageCache holds at that moment replaces the
      // one applied at construction.
      avatarLayout.setBackgroundDrawable(ImageCache.dialogBgDrawable);
   }

   /**
    * Static and package-private, so a listener can call it without a dialog reference. The local
    * avatar and UI change before the network call, so they stay changed even when updateAvatar
    * throws; that failure is only printed. The call runs on the caller's thread.
    */
   static void changeAvatar(int avatarId) {
      PlayerData.avatar = avatarId;
      UiManager.sharedProfile.refreshProfile();
      MainMenu.updateSideButtons();
      try {
         NetworkCenter.getInstance().updateAvatar(PlayerData.avatar);
      } catch (JSONException jsonexception) {
         jsonexception.printStackTrace();
      } catch (IOException ioexception) {
         ioexception.printStackTrace();
      }
   }
   
   @Override
   public final boolean onKeyDown(int keyCode, KeyEvent event) {
      // Only the search key is swallowed; back and every other key go to the default Dialog
      // handling.
      if(GameHelper.isSearchKey(keyCode)) {
         return true;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }
}
