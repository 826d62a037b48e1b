/*
 * Single-list dialog for one wall, picked by wallKey and labelled by wallTitle. showWall shows it,
 * stores both values, clears the post field and list, shows the progress dialog and starts
 * LoadWallThread. That thread fills wallMessages for wallKey and sends 200, after which
 * WallMessageHandler attaches a WallListAdapter and closes the progress dialog. Posting goes
 * through WallPostClickListener and WallPostThread, which reuse wallKey and wallTitle.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;

import java.util.List;

public final class WallMessageDialog extends Dialog
{
	private View panel;
	private ImageView panelTitle;
	private ImageView closeButton;
	public ProgressDialog progressDialog;
	ListView messageItem;
	EditText postMessage;
	/**
	 * Replaced on each showWall call; loads and posts read the latest value.
	 */
	String wallKey = "";
	/**
	 * Used as the display name of items posted from this dialog.
	 */
	String wallTitle = "";
	List               wallMessages;
	private Button	           postButton;
	/**
	 * Id returned by the last post; above zero counts as posted.
	 */
	long postedId;

	/**
	 * Built with the dialog, so its messages run on the constructing thread's looper.
	 */
	Handler handler = new WallMessageHandler(this);

	public WallMessageDialog(Context context)
	{
		super(context, R.style.customized_dialog);

		setContentView(R.layout.wall_msg_dialog);

		this.panel = findViewById(R.id.panel);
		panel.setBackgroundDrawable(ImageCache.giftBgDrawable);
		this.panelTitle = (ImageView) findViewById(R.id.panel_title);

		this.closeButton = (ImageView) findViewById(R.id.close_button);

		progressDialog = new ProgressDialog(getContext());
		progressDialog.setMessage("Loading...");

		this.messageItem = (ListView) findViewById(R.id.message_item);
		this.postMessage = (EditText) findViewById(R.id.post_message);
		this.postMessage.setHint(R.string.wall_msg_hint);
		this.postMessage.setBackgroundColor(Color.WHITE);

		this.postButton = (Button) findViewById(R.id.post_button);
		this.postButton.setOnClickListener(new WallPostClickListener(this));

		this.closeButton.setOnClickListener(new WallCloseClickListener(this));
	}

	public final void showWall(String wallKey, String wallTitle)
	{
		super.show();
		this.wallKey = wallKey;
		this.wallTitle = wallTitle;

		postMessage.setText("");
		postMessage.setHint(R.string.wall_msg_hint);
		panel.setBackgroundDrawable(ImageCache.giftBgDrawable);
		panelTitle.setImageBitmap(ImageCache.messageTitle);

		progressDialog.show();

		// Detaching the old adapter keeps the previous wall's messages off screen while the new
		// ones load.
		messageItem.setAdapter(null);

		// Started last, after wallKey is stored, because the thread reads dialog.wallKey when it
		// runs.
		new LoadWallThread(this).start();
	}

	/**
	 * Swallows the search key; every other key gets the default Dialog behaviour.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (GameHelper.isSearchKey(keyCode))
		{
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
}
