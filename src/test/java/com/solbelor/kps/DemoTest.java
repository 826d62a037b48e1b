/*
 * Starts the Demo activity and checks the dialog it shows. The list must hold a single "Shooting"
 * row with an "Install" button. The first GameInfo in KpsDatabase must have days set to −1.
 */
package com.solbelor.kps;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.solbelor.empire.halloween.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DemoTest {
	@Test
	public void showsTheGameListFromTheKpsDatabase() {
		// Starting the activity is enough to open the dialog checked below.
		Robolectric.setupActivity(Demo.class);

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ListView list = (ListView) dialog.findViewById(R.id.game_list);
		// Exactly one game is listed.
		assertEquals(1, list.getAdapter().getCount());
		android.view.View row = list.getAdapter().getView(0, null, list);
		assertEquals("Shooting", ((TextView) row.findViewById(R.id.game_name)).getText().toString());
		assertEquals("Install", ((Button) row.findViewById(R.id.btn)).getText().toString());
		// The first record found has days −1.
		assertEquals(-1, ((GameInfo) KpsDatabase.findAll().get(0)).days);
	}
}
