/*
 * Taps the action bar's handle on the map and waits while the game loop raises the bar. It then
 * taps the bar's land item and checks the expansion dialog that opens. Each card's name must
 * contain the count of its ExpandData stage, compared by position.
 */
package com.solbelor.empire.ui.handler;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import com.solbelor.age.sprite.SpriteNode;
import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.expand.ExpandData;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.ui.UiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	@Test
	public void theActionBarOpensOnATapOfItsHandleAndItsLandButtonShowsTheExpansions() throws Exception {
		// The bar's resting y; a raised bar has a smaller y.
		ActivityController<GameActivity> game = GameRun.toMapAs("h6", true);
		float down = MainMenu.actionBar.getY();
		// Taps the horizontal centre, 5 px below the bar's top edge.
		GameRun.tap(game, MainMenu.actionBar.getX() + MainMenu.actionBar.getWidth() / 2, down + 5);
		// The game loop raises the bar frame by frame.
		for (int i = 0; i < 50 && MainMenu.actionBar.getY() >= down; i++) {
			Thread.sleep(100);
		}
		// The bar counts as settled once its y is unchanged over 200 ms.
		float y;
		do {
			y = MainMenu.actionBar.getY();
			Thread.sleep(200);
		} while (MainMenu.actionBar.getY() != y);
		assertTrue(y < down);

		// Its items follow the handle and the bar: A social, B edit, C messages, D land, ...
		SpriteNode land = (SpriteNode) MainMenu.actionBar.getChildren().get(5);
		GameRun.tap(game, land.getX() + land.getWidth() / 2, land.getY() + land.getHeight() / 2);
		// The tap must open the shared expansion dialog itself.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertSame(UiManager.sharedExpand, dialog);
		assertTrue(dialog.isShowing());
		GridView cards = dialog.findViewById(R.id.cards);
		assertTrue(cards.getAdapter().getCount() > 0);
		for (int i = 0; i < cards.getAdapter().getCount(); i++) {
			ExpandData stage = (ExpandData) UiManager.sharedExpand.items.get(i);
			TextView name = cards.getAdapter().getView(i, null, cards).findViewById(R.id.name);
			// Card i is compared to item i of the dialog's items, so the adapter must keep that
			// order.
			assertTrue(name.getText().toString().contains(String.valueOf(stage.count)));
		}
		dialog.dismiss();
		GameRun.leave(game);
	}
}
