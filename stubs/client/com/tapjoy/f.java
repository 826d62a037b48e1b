/*
 * Stand-in for the offers SDK (Tapjoy) under the name the game calls it by, com.tapjoy.f: a()
 * takes the SDK's instance, a(String) reports that the player completed a pay-per-action, b()
 * shows the offer wall. Not the real ad service: it reaches no server and shows nothing, and
 * records each call it is given.
 */
package com.tapjoy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class f {
	/** The calls received, oldest first: "instance", "action <id>", "offers". */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	public static void a() {
		calls.add("instance");
	}

	public static void a(String actionId) {
		calls.add("action " + actionId);
	}

	public static void b() {
		calls.add("offers");
	}
}
