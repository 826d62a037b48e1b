/*
 * Shows the gem purchase list in a themed dialog. Rows come from Tables.thresholds through
 * PayListAdapter, and a tapped row's position is handed to PayItemClickListener, which starts a
 * payment activity with it. The title image opens Tapjoy offers and the close button only
 * dismisses. The creating Context is kept in a field so the item listener can start activities
 * from it.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.solbelor.empire.table.Tables;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.ui.adapter.PayListAdapter;
import com.solbelor.empire.helper.GameHelper;

import java.util.List;

public final class PayDialog extends Dialog {
	private RelativeLayout layoutRoot;

	private ListView payList;
	private List products;

	private ImageView titleImage;

	private ImageView closeButton;
	Context context;

	public PayDialog(Context context) {
		super(context, R.style.customized_dialog);

		setContentView(R.layout.pay_dialog);

		// products refers to the shared table itself, and the adapter lists it in this order.
		products = Tables.thresholds;

		layoutRoot = (RelativeLayout) findViewById(R.id.layout_root);
		layoutRoot.setBackgroundDrawable(ImageCache.dialogBgDrawable);

		payList = (ListView) findViewById(R.id.pay_item);
		payList.setOnItemClickListener(new PayItemClickListener(this));

		titleImage = (ImageView) findViewById(R.id.title);

		// If the gems title bitmap is not loaded yet, the image keeps whatever the layout gives
		// it.
		if (ImageCache.gemsTitle != null) {
			titleImage.setImageBitmap(ImageCache.gemsTitle);
		}

		titleImage.setOnClickListener(new PayTapjoyCloseListener(this));

		closeButton = (ImageView) findViewById(R.id.close_button);
		closeButton.setOnClickListener(new PayCloseListener(this));

		payList.setAdapter(new PayListAdapter(getContext(), products));

		this.context = context;
	}

	public final void show() {
		super.show();
		// Reapplied on every show so the background follows the current
		// ImageCache.dialogBgDrawable, not only the one set at construction.
		layoutRoot.setBackgroundDrawable(ImageCache.dialogBgDrawable);
	}

	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// The search key is consumed; every other key, including back, takes the default Dialog
		// handling.
		if (GameHelper.isSearchKey(keyCode)) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
