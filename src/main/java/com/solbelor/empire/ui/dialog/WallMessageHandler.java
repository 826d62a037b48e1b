/*
 * Applies a finished wall load or post on the handler's thread. On 200 it wraps wallMessages in a
 * new WallListAdapter, empties the post field and dismisses the progress dialog; other codes are
 * ignored.
 */
package com.solbelor.empire.ui.dialog;

import android.os.Handler;
import android.os.Message;

import com.solbelor.empire.halloween.R;
import com.solbelor.empire.ui.adapter.WallListAdapter;

final class WallMessageHandler extends Handler
{
	final WallMessageDialog dialog;

	WallMessageHandler(WallMessageDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 200:
			WallListAdapter wallAdapter = new WallListAdapter(dialog.getContext(),
					dialog.wallMessages, dialog);
			dialog.messageItem.setAdapter(wallAdapter);
			// Also clears text just posted, since WallPostThread sends 200 once the post is done.
			dialog.postMessage.setText("");
			dialog.postMessage.setHint(R.string.wall_msg_hint);
			dialog.progressDialog.dismiss();
			break;
		}
	}
}
