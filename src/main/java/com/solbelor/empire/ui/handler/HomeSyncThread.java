/*
 * Worker owned by VisitHomeHandler that runs one sync. It fetches the init messages, dispatches
 * them through ResultDispatcher, updates the locked and dirty flags and shows the top buttons. On
 * some scores it also fetches a clean status for the collected map objects and marks the ones
 * returned. An exception is printed and skips the rest of that block, but the task button
 * visibility is still set from GameState.connected.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.empire.mapobject.MapObjectFactory;
import com.solbelor.empire.model.MessageBundle;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.sync.ResultDispatcher;

import java.util.List;

/**
 * Fetches the init messages and dispatches them on a thread separate from the caller.
 */
final class HomeSyncThread extends Thread {
	final VisitHomeHandler owner;

	HomeSyncThread(final VisitHomeHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			final MessageBundle messages = NetworkCenter.getInstance().getInitMessages();
			ResultDispatcher.dispatch(messages.messages, MapObjectFactory.context);

			// locked follows the new-warning flag each sync; this code sets dirty but never clears
			// it.
			GameState.locked = messages.hasNewWarnings;
			// dirty is set when either flag is true; with neither, it keeps its earlier value.
			if (messages.hasNewNotices || messages.hasNewWarnings) {
				GameState.dirty = true;
			}

			MainMenu.showTopButtons();

			// Clean status is fetched only when score mod 3 is 2, for example at 2, 5 or 8; a
			// negative score never matches.
			if (GameState.score % 3 == 2) {
				final List done = NetworkCenter.getInstance().getCleanStatus(MapObjectFactory.collectObjects());
				// A null result leaves every object unmarked.
				if (done != null) {
					MapObjectFactory.markReady(done);
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}

		// The task button is shown only while not connected.
		if (GameState.connected) {
			MainMenu.taskButton.setVisible(false);
		} else {
			MainMenu.taskButton.setVisible(true);
		}
	}
}
