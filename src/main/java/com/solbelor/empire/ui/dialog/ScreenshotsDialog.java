/*
 * Shows the latest ScreenshotHelper.snapshot with buttons to close, save to the SD card, share,
 * and post to Facebook. The save, share and Facebook listeners show the shared progressDialog and
 * hand work to a thread or a delayed message. Results come back as messages to handler, which
 * dismisses the progress dialog and this one. The context passed in is kept for the progress
 * dialog and for the handler's toasts and share call.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solbelor.empire.halloween.R;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.helper.ScreenshotHelper;

public final class ScreenshotsDialog extends Dialog {
	/**
	 * Shown by the save, share and Facebook listeners and dismissed by ScreenshotsHandler on every
	 * message.
	 */
	ProgressDialog progressDialog;
	// Root Layout
	private RelativeLayout rootLayout;

	// Screenshots Image
	private ImageView screenshotsImage;

	// Buttons
	private ImageView closeButton;
	private ImageView saveToSdButton;
	private ImageView shareButton;
	private ImageView facebookButton;

	// Context
	Context context;

	/**
	 * Created through the no-argument Handler constructor, so it delivers messages on the looper
	 * of the thread that constructs this dialog.
	 */
	Handler handler = new ScreenshotsHandler(this);

	public ScreenshotsDialog(Context context) {
		super(context, R.style.customized_dialog);
		
		setContentView(R.layout.screenshots_dialog);
		this.context = context;
		progressDialog = new ProgressDialog(this.context);

		// init UI components
		rootLayout = (RelativeLayout) findViewById(R.id.root);
		closeButton = (ImageView) findViewById(R.id.close);
		screenshotsImage = (ImageView) findViewById(R.id.screenshots);
		saveToSdButton = (ImageView) findViewById(R.id.saveToSd);
		shareButton = (ImageView) findViewById(R.id.share);
		facebookButton = (ImageView) findViewById(R.id.facebook);


		// set the backgrounds
		rootLayout.setBackgroundDrawable(ImageCache.dialogBgDrawable);

		saveToSdButton.setBackgroundDrawable(ImageCache.saveDrawable);
		shareButton.setBackgroundDrawable(ImageCache.shareDrawable);
		facebookButton
				.setBackgroundDrawable(ImageCache.shareFacebookDrawable);

		// Listeners
		closeButton.setOnClickListener(new ScreenshotsCloseListener(this));
		saveToSdButton.setOnClickListener(new SaveToSdListener(this));
		shareButton.setOnClickListener(new ShareListener(this));
		facebookButton.setOnClickListener(new FacebookListener(this));

	}

	/**
	 * The image is set after super.show each time, so reopening shows whatever snapshot
	 * ScreenshotHelper holds then.
	 */
	public final void show() {
		super.show();
		
			if (screenshotsImage != null) {
				screenshotsImage
						.setImageBitmap(ScreenshotHelper.snapshot);
		}
	}

	

	/**
	 * Only the search key is consumed; back keeps the default Dialog behavior.
	 */
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (GameHelper.isSearchKey(keyCode))
			return true;

		return super.onKeyDown(keyCode, event);
	}
}
