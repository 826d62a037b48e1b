/*
 * One listener per contact row, carrying that row's contact id as label. A tap resolves the
 * address at tap time through the adapter and passes it, with the adapter's activity, to
 * GameHelper.
 */
package com.solbelor.empire.ui.adapter;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.util.StringUtil;

/**
 * Click handler for one contact row. It plays the click sound, then invites the first e-mail
 * address of the contact whose id is this label.
 */
final class InviteContactListener implements View.OnClickListener {
	final ContactsCursorAdapter		adapter;
	private final String	label;

	InviteContactListener( ContactsCursorAdapter adapter, String label ) {
		this.adapter = adapter;
		this.label = label;
	}

	@Override
	public final void onClick( View v ) {
		// The sound plays before the lookup, so it plays whether or not an invite follows.
		SoundEffects.playSound( SoundEffects.clickButton );
		// The lookup runs on every tap, so the address is the one stored for the contact at that
		// moment.
		String contact = ContactsCursorAdapter.getEmail( adapter, label );
		// A contact with no e-mail sends no invite and opens the e-mail input dialog instead.
		if ( !StringUtil.isEmpty( contact ) ) {
			GameHelper.inviteContacts( adapter.activity, contact );
		} else
			UiManager.sharedInputEmail.show();
	}
}
