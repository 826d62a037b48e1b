/*
 * Sends a message row's timestamp to NewsLoader.reportValue on a worker thread and posts the
 * outcome as code 777 through the row's handler.
 */
package com.solbelor.empire.ui.customized;

import android.os.Message;

import com.solbelor.empire.social.news.NewsLoader;

/**
 * Worker thread. It reads owner.message and owner.handler, so the row must be bound.
 */
final class MessageDeleteThread extends Thread {

	final MessageListItemView owner;

	MessageDeleteThread(MessageListItemView owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		long i = NewsLoader.reportValue(owner.message.timestamp);

		// arg1 carries the row position on success, -1 otherwise
		Message msg = new Message();
		msg.what = 777;
		// Only a positive result counts as success. Zero or a negative result both report -1.
		if (i > 0) {
			// owner.position is read only after reportValue returns, so a row that was rebound in
			// the meantime reports its new position.
			msg.arg1 = owner.position;
		} else {
			msg.arg1 = -1;
		}
		owner.handler.sendMessage(msg);
	}
}
