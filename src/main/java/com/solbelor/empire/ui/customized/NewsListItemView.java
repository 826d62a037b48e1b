/*
 * Shows one news entry as a row with leaver, date, a fixed praise text and a visit button. The
 * constructor inflates the layout, attaches a NewsVisitListener and borrows the owning
 * MessageDialog's progress dialog; bind stores the NewsItem and Handler that the visit thread
 * later reads from this row.
 */
package com.solbelor.empire.ui.customized;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.social.news.NewsItem;
import com.solbelor.empire.ui.dialog.MessageDialog;

public final class NewsListItemView extends RelativeLayout {

	private ImageView visitButton = null;
	private TextView leaver = null;
	private TextView date = null;
	private TextView content = null;

	NewsItem news = null;
	Handler handler = null;
	ProgressDialog progressDialog;

	public NewsListItemView(Context context, MessageDialog owner) {
		super(context);

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.news_list_item, null);
		visitButton = (ImageView) view.findViewById(R.id.message_visit_button);
		visitButton.setImageBitmap(ImageCache.giftVisitButton);
		leaver = (TextView) view.findViewById(R.id.message_leaver);
		date = (TextView) view.findViewById(R.id.message_date);
		content = (TextView) view.findViewById(R.id.message_content);

		visitButton.setOnClickListener(new NewsVisitListener(this));

		this.addView(view);

		this.progressDialog = owner.progressDialog;

	}

	public final void bind(NewsItem news, Handler handler) {
		this.news = news;
		this.handler = handler;

		leaver.setText(this.news.leaver);
		// The content comes from a string resource, not from the NewsItem, so every row shows the
		// same text.
		content.setText(R.string.praise);
		date.setText(this.news.date);

		// Nothing here hides the button, but setting it on each bind keeps a recycled row's button
		// visible.
		visitButton.setVisibility(View.VISIBLE);
	}
}
