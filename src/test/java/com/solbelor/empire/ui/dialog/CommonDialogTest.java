/*
 * Checks that CommonDialog's gem reward is credited once per showing, whether it is confirmed with
 * OK or with the close button. It uses a bare activity with no sign-in.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Activity;
import android.os.Looper;

import com.solbelor.empire.halloween.R;
import com.solbelor.empire.state.PlayerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {
	@Test
	public void aRewardIsPaidOnceWhetherItsOkIsTappedOrTheDialogClosed() {
		// A plain Activity suffices because only the dialog and the static PlayerData.gems are
		// involved.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CommonDialog dialog = new CommonDialog(activity);
		PlayerData.gems = 10;

		dialog.showGemRewards(5, null);
		dialog.findViewById(R.id.btnOk).performClick();
		// Runs what the click posted to the main looper before the dialog state and gems are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(15, PlayerData.gems);

		dialog.showGemRewards(5, null);
		// Closing instead of confirming still credits the 5 gems once, taking 15 to 20.
		dialog.findViewById(R.id.btn_close).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(20, PlayerData.gems);
	}
}
