/*
 * Dialog listing games through GameListAdapter, with an OK button that dismisses it. The skin is
 * loaded while the dialog is built; if loading fails the skin is released and show does nothing.
 * The list given to the constructor is not reloaded, so fresh data needs a new KpsClient.
 */
package com.solbelor.kps.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.solbelor.common.DialogSkin;
import com.solbelor.empire.halloween.R;

import java.util.List;

public final class KpsClient extends Dialog {

	public KpsClient(Context context, List games) {

		super(context, R.style.customized_dialog);

		// Content must be set before the findViewById calls below can find the views.
		setContentView(R.layout.kps_dialog);

		this.context = context;
		this.games = games;

		try {
			DialogSkin.load(context);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			DialogSkin.release();
			canShow = false;
		} catch (Exception e) {
			DialogSkin.release();
			canShow = false;
		}

		root = (RelativeLayout) findViewById(R.id.layout_root);
		root.setBackgroundDrawable(DialogSkin.dialogBackground);
		gameList = (ListView) findViewById(R.id.game_list);
		gameList.setOnItemClickListener(new GameItemClickListener(this));

		okButton = (Button) findViewById(R.id.ok);
		okButton.setOnClickListener(new DismissClickListener(this));

		adapter = new GameListAdapter(this.context, games);

		gameList.setAdapter(adapter);
	}

	@Override
	public final void show() {
		// False after a failed skin load, so the dialog is built but never shown.
		if (canShow) {
			super.show();
		}
	}

	private RelativeLayout root;
	private ListView gameList;
	private Button okButton;
	private List games = null;
	private GameListAdapter adapter = null;
	private Context context;
	private boolean canShow = true;
}
