/*
 * Describes the gem pack chosen in the pay list and credits it. The constructor resolves index,
 * gem count and product id from the intent; credit, run by CreditThread once the store reports
 * payment, tells the game server and raises the own gem total.
 */
package com.solbelor.empire.payment;

import android.content.Intent;

import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.table.Tables;
import com.solbelor.empire.table.Threshold;

/**
 * The gem pack at the pay dialog's row buy_gems_index (Tables.thresholds: the gems and the price)
 * and its product id in the stores.
 */
public final class GemPurchase {
	public final int index;
	public final int gems;
	public final String productId;

	public GemPurchase(Intent intent) {
		// A missing extra selects row 0; an index outside Tables.thresholds throws on the next
		// line.
		index = intent.getIntExtra("buy_gems_index", 0);
		gems = ((Threshold) Tables.thresholds.get(index)).level;
		// The id is derived from the gem count, e.g. a row whose level is 100 gives "gems100", so
		// two rows with equal gems share an id.
		productId = "gems" + gems;
	}

	/**
	 * Only for a paid purchase: reports it to the game server, which credits the pack, then adds
	 * its gems here. Blocking; false when the server did not take it.
	 */
	public boolean credit(String transactionId) {
		try {
			NetworkCenter.getInstance().buyGems(index, transactionId);
			// Reached only when buyGems returned without throwing, so a failed report leaves the
			// local gem count unchanged.
			PlayerData.gems += gems;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
