/*
 * Runs on the dialog's handler thread and applies worker results to the views. On 200 it shows
 * only the layout for tabIndex, rebuilds that list and dismisses the progress dialog. On 202 it
 * closes both dialogs and calls showThanks; on 300 it closes both. Other codes are ignored.
 */
package com.solbelor.empire.ui.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solbelor.empire.ui.UiManager;

final class MessageHandler extends Handler
{
	final MessageDialog dialog;

	MessageHandler(MessageDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(Message aMessage)
	{
		switch (aMessage.what)
		{
		case 200:
			switch (dialog.tabIndex)
			{
			case 1:
				dialog.newsLayout.setVisibility(View.INVISIBLE);
				dialog.giftLayout.setVisibility(View.INVISIBLE);
				dialog.messageLayout.setVisibility(View.VISIBLE);
				break;
			case 2:
				dialog.messageLayout.setVisibility(View.INVISIBLE);
				dialog.newsLayout.setVisibility(View.INVISIBLE);
				dialog.giftLayout.setVisibility(View.VISIBLE);
				break;
			case 3:
				dialog.messageLayout.setVisibility(View.INVISIBLE);
				dialog.giftLayout.setVisibility(View.INVISIBLE);
				dialog.newsLayout.setVisibility(View.VISIBLE);
				break;
			}
			// tabIndex is read again here, so if the tab changed after the worker started, the
			// newer tab's list is rebuilt.
			dialog.refreshList(dialog.tabIndex);
			dialog.progressDialog.dismiss();
			break;
		case 202:
			// Dismissing the dialog here also clears PendingQueue through MessageDialog.dismiss.
			dialog.dismiss();
			dialog.progressDialog.dismiss();
			UiManager.sharedCommon.showThanks();
			break;

		case 300:
			dialog.progressDialog.dismiss();
			dialog.dismiss();
			break;
		}
	}
}
