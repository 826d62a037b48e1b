package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.ui.UiManager;

/**
 * Opens UiManager.sharedImportContacts and closes this dialog. Unlike the other buttons, it plays no click
 * sound.
 */
final class ImportListener implements View.OnClickListener
{
	final SocialDialog dialog;

	ImportListener(SocialDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View arg0)
	{
		UiManager.sharedImportContacts.show();
		dialog.dismiss();
	}

}
