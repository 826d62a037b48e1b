/*
 * Shows the coin packages from Tables.points in a grid, three per page. The constructor sets up
 * the views and listeners, works out the page count and fills the grid through updatePage.
 * updatePage and CoinPackItemClickListener both turn the current page into a list start with (page
 * - 1) * 3, so the grid and the click mapping agree. Purchase results come back through handler,
 * which closes progressDialog and the dialog.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.table.Tables;
import com.solbelor.empire.ui.adapter.CoinPackageAdapter;
import com.solbelor.empire.ui.customized.PageIndicater;

import java.util.List;

public final class BuyCoinDialog extends Dialog {

    List coins;
    private GridView gridView;
    private CoinPackageAdapter adapter;
    
    private ImageView closeButton;
    private ImageView nextButton;
    private ImageView prevButton;
    PageIndicater pageIndicator;
    
    private ImageView titleImage;
    private View rootView;
    
    /**
     * Field initializers run after the Dialog constructor returns, so getContext already gives the
     * dialog's context here.
     */
    public ProgressDialog progressDialog = new ProgressDialog(getContext());
    /**
     * A Handler made with no looper binds to the looper of the thread that builds the dialog, so
     * messages sent from the purchase thread are handled on that thread.
     */
    Handler handler = new BuyCoinDialogHandler(this);
    
    public BuyCoinDialog(Context context) {
        super(context, R.style.customized_dialog);
        setContentView(R.layout.buy_coin_dialog);
        gridView = (GridView) findViewById(R.id.cards);
        
        gridView.setOnItemClickListener(new CoinPackItemClickListener(this));
        
        rootView = findViewById(R.id.root);
        rootView.setBackgroundDrawable(ImageCache.dialogBgDrawable);
        
        titleImage = (ImageView) findViewById(R.id.title);
        titleImage.setImageBitmap(ImageCache.buyCoinTitle);

        nextButton = (ImageView) findViewById(R.id.next);
        prevButton = (ImageView) findViewById(R.id.prev);

        nextButton.setImageBitmap(ImageCache.nextIcon);
        prevButton.setImageBitmap(ImageCache.prevIcon);
        
        nextButton.setOnClickListener(new BuyCoinNextPageListener(this));
        prevButton.setOnClickListener(new BuyCoinPrevPageListener(this));
        
        pageIndicator = (PageIndicater) findViewById(R.id.pageIndicater);    
        pageIndicator.setIndicatorImages(ImageCache.pageNormal, ImageCache.pageCurrent);
       
        closeButton = (ImageView) findViewById(R.id.close);
        closeButton.setOnClickListener(new BuyCoinCloseListener(this));
        
        coins = Tables.points;
        // This is the ceiling of size / 3. Seven packages give 2 full pages plus 1 for the
        // remainder, 3 in all, and six packages give exactly 2.
        int pageCount = coins.size() / 3;
        if ((coins.size() % 3) != 0) {
            pageCount += 1;
        }

        pageIndicator.setPageCount(pageCount);
        
        // With a single page there is nothing to page through, so the arrows and the indicator are
        // hidden but keep their space.
        if (pageCount == 1) {
            prevButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
            pageIndicator.setVisibility(View.INVISIBLE);
        }
        
        updatePage();
    }

    @Override
    public final void show() {
        super.show();
        // Reads the cached drawable again on each show, so a drawable replaced in ImageCache since
        // construction is the one used.
        rootView.setBackgroundDrawable(ImageCache.dialogBgDrawable);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    final void updatePage() {
        // Example: on page 3 with 7 packages, start is 6 and end is 9, clamped to 7, so the last
        // page holds one item.
        int startIndex = (pageIndicator.getCurrentPage() - 1) * 3;
        int pageSize = 3;
        int endIndex = startIndex + pageSize;
        if (endIndex >= coins.size()) {
            endIndex = coins.size();
        }
        
        // subList returns a view of coins, not a copy.
        List items = coins.subList(startIndex, endIndex);
        
        // Each page change gets a new adapter instead of updating the old one.
        adapter = new CoinPackageAdapter(getContext(), items);
        gridView.setAdapter(adapter);
    }
    
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the search key so it never reaches the default dialog handling.
        if (GameHelper.isSearchKey(keyCode)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
