/*
 * Shows one invitation as a list row with a check box, inviter portrait, name and level. The
 * constructor inflates the layout, reads the localized level label once and attaches an
 * InvitationCheckListener; bind fills the row from a RecordEntry and restores the checked state
 * from whether RecordCache holds the entry's key. The listener uses the package-private checkBox,
 * invitation and checked fields.
 */
package com.solbelor.empire.ui.customized;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.sync2.RecordCache;
import com.solbelor.empire.sync2.RecordEntry;

public final class InvitationListItemView extends RelativeLayout {

	ImageView checkBox = null;
	private ImageView inviterImage = null;
	private TextView inviterName = null;
	private TextView inviterLevel = null;
	RecordEntry invitation;
	boolean checked = false;

	private String levelLabel = "";

	public InvitationListItemView(Context context) {
		super(context);

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.invitation_list_item, null);
		checkBox = (ImageView) view.findViewById(R.id.check_box);
		checkBox.setImageBitmap(ImageCache.giftSelectButton);
		inviterImage = (ImageView) view.findViewById(R.id.inviter_image);
		inviterName = (TextView) view.findViewById(R.id.inviter_name);
		inviterLevel = (TextView) view.findViewById(R.id.inviter_level);

		checkBox.setOnClickListener(new InvitationCheckListener(this));
		this.addView(view);

		// Read once here so each bind builds the level text without another resource lookup.
		levelLabel = context.getString(R.string.level);
	}

	public final void bind(RecordEntry invitation) {
		this.invitation = invitation;

		inviterImage.setImageBitmap(RecordCache
				.bitmapFor(this.invitation.count));
		inviterName.setText(invitation.title);
		// limit is shown plus one, so a limit of 4 appears as the label, a colon, a space and 5.
		inviterLevel.setText(levelLabel + ": " + (invitation.limit + 1));

		RecordEntry q = RecordCache.get(invitation.key);
		if (q != null) {
			checkBox.setImageBitmap(ImageCache.giftSelectButtonPressed);
			checked = true;
		} else {
			checkBox.setImageBitmap(ImageCache.giftSelectButton);
			checked = false;
		}
	}
}
