/*
 * Binds contacts from a cursor into rows holding a name and an invite button. newView inflates a
 * row and stores its views in a ViewHolder tag, and bindView reads that tag back for each cursor
 * row. Each button gets an InviteContactListener that holds this adapter and the contact's _id.
 * getEmail looks up a contact's first e-mail address through the activity's ContentResolver. The
 * constructor casts its context to GameActivity, so only a GameActivity can host this adapter.
 */
package com.solbelor.empire.ui.adapter;

import static com.solbelor.empire.buildings.ImageCache.buttonBgDrawable;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.halloween.R;

public final class ContactsCursorAdapter extends ResourceCursorAdapter
{
	GameActivity activity;

	public ContactsCursorAdapter(final Context context, final Cursor c)
	{
		super(context, R.layout.import_contacts_row, c);
		// Throws ClassCastException if the context is not a GameActivity.
		activity = (GameActivity) context;
	}

	@Override
	public final void bindView(final View view, final Context context,
			final Cursor cursor)
	{
		final ViewHolder holder = (ViewHolder) view.getTag();
		// The columns are looked up on each bind. display_name and _id must be in the cursor's
		// projection, or getColumnIndex returns -1.
		final int columnIndex = cursor
				.getColumnIndex("display_name");
		final String id = cursor.getString(cursor
				.getColumnIndex("_id"));
		holder.actionButton.setBackgroundDrawable(buttonBgDrawable);
		holder.titleView.setText(cursor.getString(columnIndex));
		// A new listener is set on every bind. It replaces the one left from the row's previous
		// contact when the view is reused.
		holder.actionButton.setOnClickListener(new InviteContactListener(this, id));
	}

	@Override
	public final View newView(final Context context, final Cursor cursor,
			final ViewGroup parent)
	{
		final View v = super.newView(context, cursor, parent);
		ViewHolder holder = new ViewHolder();
		holder.titleView = (TextView) v.findViewById(R.id.name);
		holder.actionButton = (Button) v.findViewById(R.id.visit_button);
		v.setTag(holder);
		return v;
	}

	// Returns the first e-mail address of the given contact, or "" if none.
	static String getEmail(final ContactsCursorAdapter adapter,
			final String contactId)
	{
		if (contactId == null)
		{
			return "";
		}
		// Queries the e-mail data table for rows whose contact_id equals the given id, passed as a
		// bound argument. The address is read from the data1 column of the first row.
		final Cursor cursor = adapter.activity.getContentResolver().query(
				ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
				"contact_id = ?", new String[] { contactId }, null);
		try
		{
			return cursor.moveToFirst() ? cursor.getString(cursor
					.getColumnIndex("data1")) : "";
		}
		finally
		{
			// Closing in finally releases the cursor whether reading succeeds or throws.
			cursor.close();
		}
	}
}
