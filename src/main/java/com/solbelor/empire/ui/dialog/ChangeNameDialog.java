/*
 * Lets the player edit the display name. The constructor wires the OK button to
 * ChangeNameOkListener and the close button to ChangeNameCancelListener, and both hold this
 * dialog. show() refills the input from PlayerData.name each time, so an edit abandoned earlier
 * does not carry over.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.state.PlayerData;

public final class ChangeNameDialog extends Dialog {
   private Button okButton;
   private ImageView closeButton;
   private RelativeLayout nameLayout;
   /**
    * Package-private so ChangeNameOkListener can read the typed text through its owner reference.
    */
   EditText nameInput;

   public ChangeNameDialog(Context context) {
      super(context, R.style.customized_dialog);
      setContentView(R.layout.change_name_dialog);
      nameLayout = (RelativeLayout) findViewById(R.id.nameLayout);
      nameInput = (EditText) findViewById(R.id.changeName);
      okButton = (Button) findViewById(R.id.btnOk);
      closeButton = (ImageView) findViewById(R.id.btnClose);
      
      nameLayout.setBackgroundDrawable(ImageCache.dialogBgDrawable);
      
      okButton.setOnClickListener(new ChangeNameOkListener(this));
      
      closeButton.setOnClickListener(new ChangeNameCancelListener(this));
   }
   
   @Override
   protected final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }
   
   @Override
   public final void show() {
      // Filled before super.show(), so the field never appears with the previous text.
      nameInput.setText(PlayerData.name);
      nameLayout.setBackgroundDrawable(ImageCache.dialogBgDrawable);
      super.show();
   }
   
   @Override
   public final boolean onKeyDown(int keyCode, KeyEvent event) {
      // Swallows the search key; back and other keys keep the default Dialog behavior, which can
      // cancel the dialog.
      if(GameHelper.isSearchKey(keyCode)) {
         return true;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }
}
