/*
 * Row-click listener that KpsClient registers on its game list; it keeps a reference to that
 * dialog, while row buttons get their own listeners from GameListAdapter.
 */
package com.solbelor.kps.ui;

import android.view.View;
import android.widget.AdapterView;

final class GameItemClickListener implements
		AdapterView.OnItemClickListener {
	final KpsClient dialog;

	GameItemClickListener(KpsClient dialog) {

		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
	}
}
