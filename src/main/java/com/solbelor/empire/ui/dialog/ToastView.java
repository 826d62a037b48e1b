/*
 * Wraps one short Toast built at construction from two string resources, the app name and the
 * version joined by a space. Each show call reuses that same Toast instance rather than building a
 * new one.
 */
package com.solbelor.empire.ui.dialog;

import android.content.Context;
import android.widget.Toast;

import com.solbelor.empire.halloween.R;

/**
 * The short notice of the action bar's settings item. Nothing in the code tells what it says, so
 * it shows the game's name and version.
 */
public final class ToastView {
   private final Toast toast;

   public ToastView(Context context) {
      toast = Toast.makeText(context, context.getString(R.string.app_name) + " "
            + context.getString(R.string.version), Toast.LENGTH_SHORT);
   }

   public final void show() {
      toast.show();
   }
}
