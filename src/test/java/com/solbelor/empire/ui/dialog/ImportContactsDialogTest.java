/*
 * Supplies fake phone contacts through a ContentProvider registered under the contacts authority,
 * then invites contacts from the social dialog's import screen. A contact with an address sends a
 * mail intent at once, and the e-mail cursor must be closed afterwards. A contact without one
 * opens the typed-address dialog, which sends to the address typed. mailedTo reads the chooser
 * intent the activity started, checks that the mail body carries the player's FID, and returns the
 * recipients, or null when nothing was started. A second test checks that text which is not an
 * address sends nothing but still closes the dialog.
 */
package com.solbelor.empire.ui.dialog;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.ui.UiManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite from the phone's contacts by e-mail, or by an e-mail typed in for a contact without one. */
@RunWith(RobolectricTestRunner.class)
public class ImportContactsDialogTest {
	/**
	 * The current sign-in. tearDown leaves it when it was set.
	 */
	private ActivityController<GameActivity> game;

	/** The phone's contacts: Ann with an e-mail address, Bob without. */
	public static final class Contacts extends ContentProvider {
		/** The last e-mail lookup's cursor. */
		static MatrixCursor emails;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Queries on the e-mail URI are answered with the address cursor, and every other
			// query gets the two-person contact list with ids 1 and 2.
			if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Email.CONTENT_URI.toString())) {
				// Each e-mail lookup replaces the kept cursor, so the test checks the cursor of
				// the last lookup.
				emails = new MatrixCursor(new String[] {"_id", "data1"});
				// Only contact id 1 has an address, so the second contact has none. The game must
				// pass the contact id as the first selection argument, or args[0] throws.
				if ("1".equals(args[0])) {
					emails.addRow(new Object[] {10, "ann@example.com"});
				}
				return emails;
			}
			MatrixCursor people = new MatrixCursor(new String[] {"_id", "display_name"});
			people.addRow(new Object[] {1, "Ann"});
			people.addRow(new Object[] {2, "Bob"});
			return people;
		}

		@Override
		public String getType(Uri uri) {
			// The provider is read-only, and every other operation does nothing.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@After
	public void tearDown() {
		if (game != null) {
			GameRun.leave(game);
		}
	}

	/** The addresses of the e-mail the game asked the mail app to send, or null. */
	private String[] mailedTo() {
		// Takes the next started activity. It is null when nothing was started, which is how a
		// refused invitation shows.
		Intent chooser = shadowOf(game.get()).getNextStartedActivity();
		if (chooser == null) {
			return null;
		}
		// The chooser wraps the actual mail intent in EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("FID:" + PlayerData.fid));
		return mail.getStringArrayExtra(Intent.EXTRA_EMAIL);
	}

	@Test
	public void aContactIsInvitedByMailAndOneWithoutAnAddressByTheAddressTyped() throws Exception {
		// Registered before sign-in so that the import dialog's queries reach this provider.
		Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
		game = GameRun.toMapAs("h4-contacts", true);
		GameRun.press("OpenSocialHandler");
		UiManager.sharedSocial.findViewById(R.id.tab_invite).performClick();
		UiManager.sharedSocial.findViewById(R.id.import_button).performClick();
		// Opening the import screen closes the social dialog.
		assertFalse(UiManager.sharedSocial.isShowing());
		ListView contacts = (ListView) UiManager.sharedImportContacts.findViewById(R.id.contacts_list);
		assertTrue(GameRun.until(() -> contacts.getAdapter() != null, 10));
		assertEquals(2, contacts.getAdapter().getCount());

		contacts.getAdapter().getView(0, null, contacts).findViewById(R.id.visit_button).performClick();
		assertArrayEquals(new String[] {"ann@example.com"}, mailedTo());
		// The game must close the e-mail cursor after reading the address.
		assertTrue(Contacts.emails.isClosed());

		contacts.getAdapter().getView(1, null, contacts).findViewById(R.id.visit_button).performClick();
		// No mail is started for the contact without an address. The typed-address dialog opens
		// instead.
		assertEquals(null, mailedTo());
		assertTrue(UiManager.sharedInputEmail.isShowing());
		((EditText) UiManager.sharedInputEmail.findViewById(R.id.inputEmail)).setText("bob@example.com");
		UiManager.sharedInputEmail.findViewById(R.id.invite).performClick();
		assertArrayEquals(new String[] {"bob@example.com"}, mailedTo());
		assertFalse(UiManager.sharedInputEmail.isShowing());
	}

	@Test
	public void aTypedAddressThatIsNoAddressSendsNothing() throws Exception {
		game = GameRun.toMapAs("h4-contacts-bad", true);
		// Shown directly, because only the typed-address check is under test.
		UiManager.sharedInputEmail.show();
		((EditText) UiManager.sharedInputEmail.findViewById(R.id.inputEmail)).setText("bob at home");
		UiManager.sharedInputEmail.findViewById(R.id.invite).performClick();
		// Text that is not an address starts nothing, yet the dialog still closes.
		assertEquals(null, mailedTo());
		assertFalse(UiManager.sharedInputEmail.isShowing());
	}
}
