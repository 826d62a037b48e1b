/*
 * Stand-in for the offers SDK (Tapjoy) that the game calls: takeInstance() takes the SDK's
 * instance, actionComplete(String) reports that the player completed a pay-per-action,
 * showOffers() shows the offer wall. Not the real ad service: it reaches no server and shows
 * nothing, and records each call it is given.
 */
package com.tapjoy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TapjoyOffers {
	/** The calls received, oldest first: "instance", "action <id>", "offers". */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	public static void takeInstance() {
		calls.add("instance");
	}

	public static void actionComplete(String actionId) {
		calls.add("action " + actionId);
	}

	public static void showOffers() {
		calls.add("offers");
	}
}
