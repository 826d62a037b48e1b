/*
 * Shared static drawables: load fills both from resources, release sets them to null, and a dialog
 * reading them in between sees the loaded ones.
 */
package com.solbelor.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.solbelor.empire.halloween.R;

/** The backgrounds of the shared dialogs and their list rows. */
public final class DialogSkin {
	public static Drawable dialogBackground;
	public static Drawable itemBackground;

	public static void load(Context context) {
		dialogBackground = context.getResources().getDrawable(R.drawable.dialog_bg);
		itemBackground = context.getResources().getDrawable(R.drawable.share_item_bg);
	}

	public static void release() {
		dialogBackground = null;
		itemBackground = null;
	}
}
