/*
 * Lets the player pick one product from ItemCatalog.productCards, three cards per page, for a
 * RequestBubble set through setListener. The layout is built in onCreate, which Dialog runs on the
 * first show, so refreshCards and refreshHeader must not be called before that. refreshCards
 * rebuilds the grid adapter from the slice of cards for the PageIndicater's current page, and
 * ProductItemClickListener uses the same page arithmetic to find the tapped card. Header texts
 * show the current coins and gems and are refreshed on every show.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelor.empire.mapobject.RequestBubble;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.ui.adapter.ProductAdapter;
import com.solbelor.empire.ui.customized.PageIndicater;
import com.solbelor.empire.ui.store.ItemCatalog;
import com.solbelor.empire.helper.GameHelper;

import java.util.ArrayList;
import java.util.List;

public final class ProductDialog extends Dialog {

    // main view components
    private TextView gemsText;
    private TextView coinsText;

    private GridView cardsGrid;

    // action
    private ImageView nextButton;
    private ImageView prevButton;

    // utilities
    PageIndicater pageIndicator;
    /**
     * Page size shared with ProductItemClickListener, which maps a grid position back to an index
     * in cards with it; changing it here changes both.
     */
    int cardsPerPage = 3;
    /**
     * Starts as an empty list but is replaced in onCreate by ItemCatalog.productCards, so before
     * the first show it holds no cards.
     */
    public ArrayList cards = new ArrayList();
    private ProductAdapter cardAdapter;
    private View panel;

    // receives the product picked in this dialog
    RequestBubble listener;

    /**
     * Views are looked up before refreshHeader and refreshCards run, because both write to them;
     * pageIndicator must be found and given its page count before refreshCards reads its current
     * page.
     */
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_dialog);
        cardsGrid = (GridView) findViewById(R.id.cards);
        cardsGrid.setOnItemClickListener(new ProductItemClickListener(this));

        coinsText = (TextView) findViewById(R.id.coins);
        gemsText = (TextView) findViewById(R.id.gems);
        coinsText.setBackgroundDrawable(ImageCache.coinsAddDrawable);
        gemsText.setBackgroundDrawable(ImageCache.gemsAddDrawable);

        nextButton = (ImageView) findViewById(R.id.next);
        prevButton = (ImageView) findViewById(R.id.prev);
        nextButton.setImageBitmap(ImageCache.productNext);
        prevButton.setImageBitmap(ImageCache.productPrev);

        coinsText.setOnClickListener(new ProductCoinsListener(this));
        gemsText.setOnClickListener(new ProductGemsListener(this));
        ((ImageView) findViewById(R.id.close)).setOnClickListener(new ProductCloseListener(this));
        nextButton.setOnClickListener(new ProductNextPageListener(this));
        prevButton.setOnClickListener(new ProductPrevPageListener(this));

        pageIndicator = (PageIndicater) findViewById(R.id.pageIndicater);
        pageIndicator.setIndicatorImages(ImageCache.pageNormal, ImageCache.pageCurrent);
        refreshHeader();

        // inject product cards
        cards = ItemCatalog.productCards;

        // cards now refers to ItemCatalog.productCards itself. Page count is rounded up: 7 items at
        // 3 per page give 2 full pages plus 1, so 3. An empty list gives 0.
        int pageCount = cards.size() / cardsPerPage;
        if (cards.size() % cardsPerPage != 0) {
            pageCount++;
        }
        pageIndicator.setPageCount(pageCount);
        refreshCards();

        refreshCards();
    }

    /**
     * Must be called before a card is tapped, since ProductItemClickListener reads the listener's
     * uuid, position and methods without a null check.
     */
    public final void setListener(RequestBubble listener) {
        this.listener = listener;
    }

    /**
     * Also looks up the panel and wraps ImageCache.productBg in a new BitmapDrawable on each call;
     * both balances are formatted with GameState.numberFormat.
     */
    private void refreshHeader() {
        panel = findViewById(R.id.panel);
        panel.setBackgroundDrawable(new BitmapDrawable(ImageCache.productBg));

        coinsText.setText(GameState.numberFormat.format(PlayerData.coins));
        gemsText.setText(GameState.numberFormat.format(PlayerData.gems));
    }

    /**
     * Takes the slice for the 1-based current page, clamping the end to the list size: with 7
     * cards on page 3, start is 6 and end 9 becomes 7, giving one card. The slice is a subList
     * view over cards, not a copy.
     */
    public final void refreshCards() {
        List items = null;
        int start = (pageIndicator.getCurrentPage() - 1) * cardsPerPage;
        int end = start + cardsPerPage;
        if (end >= cards.size()) {
            end = cards.size();
        }
        items = cards.subList(start, end);
        cardAdapter = new ProductAdapter(getContext(), items);
        cardsGrid.setAdapter(cardAdapter);
    }

    /**
     * super.show runs onCreate on the first call, so the views exist by the time cards and header
     * are refreshed with the current page and balances.
     */
    public final void show() {
        super.show();
        refreshCards();
        refreshHeader();
    }

    /**
     * Empty body, so stopping the dialog does nothing here.
     */
    protected final void onStop() {
    }

    /**
     * The search key is always swallowed. Back is ignored while GameState.inTutorial.
     */
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (GameHelper.isSearchKey(keyCode)) {
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && GameState.inTutorial) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only sets the dialog style; content and listeners wait for onCreate.
     */
    public ProductDialog(Context context) {
        super(context, R.style.customized_dialog);
    }
}
