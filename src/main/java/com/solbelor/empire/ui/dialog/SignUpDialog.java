/*
 * The constructor inflates the layout, prepares a ProgressDialog with the loading text and wires
 * the OK and close listeners. show clears the input and sets the background on every display. On
 * OK, progressDialog is shown and SignUpThread started, and SignUpHandler later hides it and, on
 * success, this dialog.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;

/**
 * The sign-up screen behind SocialDialog's sign-up button: the player types a friend ID, and OK
 * registers it through SignUpThread. It uses the change-name layout, which has the same parts.
 */
public final class SignUpDialog extends Dialog {
   private RelativeLayout layout;
   /**
    * Read by SignUpOkListener; show empties it each time, so a previous entry never carries over.
    */
   EditText fidInput;
   ProgressDialog progressDialog;
   /**
    * Created during construction, so it is bound to the Looper of the thread that builds the
    * dialog. SignUpThread posts 200 or 400 here.
    */
   Handler handler = new SignUpHandler(this);

   public SignUpDialog(Context context) {
      super(context, R.style.customized_dialog);
      setContentView(R.layout.change_name_dialog);
      layout = (RelativeLayout) findViewById(R.id.nameLayout);
      fidInput = (EditText) findViewById(R.id.changeName);
      fidInput.setHint(R.string.input_hint);
      progressDialog = new ProgressDialog(context);
      progressDialog.setMessage(context.getText(R.string.loading));
      ((Button) findViewById(R.id.btnOk)).setOnClickListener(new SignUpOkListener(this));
      ((ImageView) findViewById(R.id.btnClose)).setOnClickListener(new SignUpCloseListener(this));
   }

   @Override
   public final void show() {
      fidInput.setText("");
      layout.setBackgroundDrawable(ImageCache.dialogBgDrawable);
      super.show();
   }
}
