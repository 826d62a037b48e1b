/*
 * Runs off the UI thread, loading a game from the server by the row's message id and reporting
 * through the row's handler.
 */
package com.solbelor.empire.ui.customized;

import com.solbelor.empire.helper.GameHelper;

final class MessageVisitThread extends Thread {

	MessageVisitThread(MessageVisitListener owner) {
		this.owner = owner;
	}

	private final MessageVisitListener owner;

	@Override
	public final void run() {

		owner.owner.getContext();
		GameHelper.loadGameFromServer(this.owner.owner.handler,
				this.owner.owner.message.id);
	}

}
