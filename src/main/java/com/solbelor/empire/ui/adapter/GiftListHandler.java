/*
 * Runs on the Looper the adapter was built on, and lets other code close the gift dialog (100) or
 * only its progress dialog (200) by message.
 */
package com.solbelor.empire.ui.adapter;

import android.os.Handler;
import android.os.Message;

final class GiftListHandler extends Handler
{
	final GiftListAdapter adapter;

	GiftListHandler(final GiftListAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(final Message message)
	{
		// Codes other than 100 and 200 are ignored. Both codes need owner to be non-null.
		switch (message.what)
		{
		// close the owning panel
		case 100:
			// owner is read when the message is handled, so it is the dialog the adapter's
			// constructor stored.
			adapter.owner.dismiss();
			break;

		// close the owner's progress dialog
		case 200:
			adapter.owner.progressDialog.dismiss();

			break;
		}
	}
}
