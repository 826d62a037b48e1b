/*
 * Shows one message as a row with leaver, date, content, a visit button and a delete button. The
 * constructor inflates the layout, attaches listeners that start background threads, and takes the
 * progress dialog from the owning MessageDialog. bind stores the NewsItem and Handler that those
 * threads later read from the row's fields, and hides the visit button when the leaver equals
 * ImageCache.meText.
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

public final class MessageListItemView extends RelativeLayout {

	private ImageView deleteButton = null;
	private ImageView visitButton = null;
	private TextView leaver = null;
	private TextView date = null;
	private TextView content = null;
	/**
	 * Set by bind and read by the visit and delete threads, so bind must run before either button
	 * is clicked.
	 */
	NewsItem message;
	Handler handler;
	ProgressDialog progressDialog;
	public int position;

	/**
	 * The progress dialog is shared with the owning MessageDialog. pos becomes arg1 of the delete
	 * result; the adapter updates it when it rebinds a recycled row.
	 */
	public MessageListItemView(Context context, MessageDialog owner, int pos) {
		super(context);

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.message_list_item, null);
		deleteButton = (ImageView) view.findViewById(R.id.message_delete);
		deleteButton.setImageBitmap(ImageCache.messageDeleteButton);
		visitButton = (ImageView) view.findViewById(R.id.message_visit_button);
		visitButton.setImageBitmap(ImageCache.giftVisitButton);
		leaver = (TextView) view.findViewById(R.id.message_leaver);
		date = (TextView) view.findViewById(R.id.message_date);
		content = (TextView) view.findViewById(R.id.message_content);

		visitButton.setOnClickListener(new MessageVisitListener(this));
		deleteButton.setOnClickListener(new MessageDeleteListener(this));
		this.addView(view);
		this.progressDialog = owner.progressDialog;
		this.position = pos;
	}

	public final void bind(NewsItem message, Handler handler) {
		this.message = message;
		this.handler = handler;

		leaver.setText(this.message.leaver);
		content.setText(this.message.content);
		date.setText(this.message.date);

		// Reset to visible first because a recycled row may still be hidden from an earlier
		// message whose leaver matched meText.
		visitButton.setVisibility(View.VISIBLE);
		if (this.message.leaver.equals(ImageCache.meText)) {
			visitButton.setVisibility(View.INVISIBLE);
		}
	}
}
