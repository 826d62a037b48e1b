/*
 * Shows one queued gift as a list row with a check box, image, name, sender and send date. The
 * constructor inflates the layout and hooks a GiftCheckListener to the check box; bind loads a
 * QueuedItem and sets the checked flag and check box image from whether PendingQueue holds the
 * gift's key. The listener reads and writes checkBox, gift and checked directly, so those fields
 * stay package-private.
 */
package com.solbelor.empire.ui.customized;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.cache.PendingQueue;
import com.solbelor.empire.cache.QueuedItem;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.social.news.NewsLoader;

import java.util.Date;

public final class GiftListItemView extends RelativeLayout {

	ImageView checkBox = null;
	private ImageView giftImage = null;
	private TextView giftName = null;
	private TextView giftSender = null;
	private TextView sendDate = null;
	QueuedItem gift;
	boolean checked = false;

	public GiftListItemView(Context context) {
		super(context);

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.gift_list_item, null);
		checkBox = (ImageView) view.findViewById(R.id.check_box);
		checkBox.setImageBitmap(ImageCache.giftSelectButton);
		giftImage = (ImageView) view.findViewById(R.id.gift_image);
		// A placeholder portrait until bind replaces it with the gift tile's image.
		giftImage.setImageBitmap(ImageCache.portraitHumanBoyAlt);
		giftName = (TextView) view.findViewById(R.id.gift_name);
		giftSender = (TextView) view.findViewById(R.id.gift_sender);
		sendDate = (TextView) view.findViewById(R.id.send_date);

		checkBox.setOnClickListener(new GiftCheckListener(this));
		this.addView(view);
	}

	public final void bind(QueuedItem gift) {

		this.gift = gift;
		giftImage.setImageBitmap(gift.tile.image);
		giftName.setText(gift.tile.label);
		giftSender.setText(gift.packageName);
		Date date = new Date(gift.time);
		sendDate.setText(NewsLoader.formatDate(date));
		// Selection lives in PendingQueue, not in the row, so a recycled row takes its state from
		// the queue rather than from its last gift.
		if (PendingQueue.get(Long.valueOf(this.gift.key)) != null) {
			checkBox.setImageBitmap(ImageCache.giftSelectButtonPressed);
			checked = true;
		} else {
			checkBox.setImageBitmap(ImageCache.giftSelectButton);
			checked = false;
		}

	}
}
