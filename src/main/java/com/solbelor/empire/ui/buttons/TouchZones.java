/*
 * Holds one shared instance of each overlay button and routes draw and touch calls to them only
 * while GameState.phase is 1. Touches try the gift, invite and message buttons in that order and
 * stop at the first that consumes the tap.
 */
package com.solbelor.empire.ui.buttons;

import android.graphics.Canvas;

import com.solbelor.empire.state.GameState;

public final class TouchZones {
	private static InviteButton inviteButton = new InviteButton();
	private static GiftButton giftButton = new GiftButton();
	private static MessageButton messageButton = new MessageButton();

	public static void draw(Canvas canvas) {
		if (GameState.phase == 1) {
			inviteButton.draw(canvas);
			giftButton.draw(canvas);
			messageButton.draw(canvas);
		}
	}

	public static boolean handleTouch(int x, int y) {
		if (GameState.phase == 1) {
			if (giftButton.onTouch(x, y)) {
				return true;
			}
			if (inviteButton.onTouch(x, y)) {
				return true;
			}
			if (messageButton.onTouch(x, y)) {
				return true;
			}
		}
		return false;
	}
}
