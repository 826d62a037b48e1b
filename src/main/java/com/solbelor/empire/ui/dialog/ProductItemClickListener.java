/*
 * Turns a tap on a ProductDialog card into a request on the dialog's RequestBubble. It maps the
 * grid position to a catalog index, checks level and the relevant currency, then builds a second
 * Product carrying the bubble's uuid, starts the request and draws the price at the bubble's
 * position.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.store.Product;
import com.solbelor.empire.store.StoreItemFactory;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.empire.ui.store.ProductCard;
import com.solbelor.empire.helper.NumberRenderer;

final class ProductItemClickListener implements OnItemClickListener {
	final ProductDialog dialog;

	ProductItemClickListener(ProductDialog dialog) {
		this.dialog = dialog;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Grid positions restart at 0 on every page, so the page offset is added back: page 2,
		// position 1 with 3 per page gives index 4.
		int location = dialog.cardsPerPage * (dialog.pageIndicator.getCurrentPage() - 1)
				+ position;
		ProductCard item = (ProductCard) dialog.cards.get(location);
		Product product = StoreItemFactory
				.createItem(item.type, item.id);
		// Below the required level nothing happens and the dialog stays open.
		if (PlayerData.level >= product.requiredLevel) {
			// A nonzero gem price means only gems are checked; otherwise only coins are compared
			// with coinPrice. Either shortfall shows a notice and closes the dialog without a
			// request.
			if (product.gemPrice != 0) {
				if (PlayerData.gems < product.gemPrice) {
					UiManager.sharedCommon.showNotEnoughGems();
					dialog.dismiss();
					return;
				}
			} else if (PlayerData.coins < product.coinPrice) {
				UiManager.sharedCommon.showNotEnoughCoins();
				dialog.dismiss();
				return;
			}

			// The first Product served only the checks; this one carries the bubble's uuid and is
			// what startRequest receives.
			Product requestedProduct = StoreItemFactory.createItem(
					item.type, item.id, dialog.listener.uuid,
					null, 0);
			dialog.listener.startRequest(requestedProduct);
			// Shows the coin price unless it is 0, in which case the gem price is shown and
			// flagged as gems.
			int value = requestedProduct.coinPrice == 0 ? requestedProduct.gemPrice
					: requestedProduct.coinPrice;
			boolean isGem = requestedProduct.coinPrice == 0;
			NumberRenderer.drawValue(dialog.listener.posX,
					dialog.listener.posY, value, isGem);

			// In the tutorial, 3 gems are taken off directly and the bubble's request is aborted
			// right after starting.
			if (GameState.inTutorial) {
				PlayerData.gems -= 3;
				dialog.listener.abort();
			}
			dialog.dismiss();
		}
	}
}
