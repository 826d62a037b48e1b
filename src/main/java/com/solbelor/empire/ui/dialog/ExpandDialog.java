/*
 * Shows map expansion stages as a paged grid and buys the chosen one. Pages are one-based, as read
 * from the PageIndicater, and hold columns items each. reload sets the page count and refreshPage
 * binds the current page's slice to a fresh adapter. buy maps a grid position back into items and
 * starts ExpandBuyThread, whose progress messages go to the ExpandHandler held in handler; after a
 * purchase that handler dismisses the dialog and calls reload.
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
import android.widget.TextView;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.expand.ExpandData;
import com.solbelor.empire.expand.StageList;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.empire.ui.adapter.ExpandAdapter;
import com.solbelor.empire.ui.customized.PageIndicater;

import java.util.ArrayList;
import java.util.List;

public final class ExpandDialog extends Dialog
{
    private GridView gridView;

    private ExpandAdapter adapter;

    private ImageView closeButton;

    private ImageView nextButton;

    private ImageView prevButton;

    private TextView coinsText;

    private TextView gemsText;

    PageIndicater pageIndicator;

    /**
     * Built in a field initializer, which runs after the Dialog constructor, so getContext already
     * returns the dialog's context here.
     */
    public ProgressDialog progressDialog = new ProgressDialog(this
            .getContext());

    /**
     * Items per page; reload, refreshPage and buy all use it for their page arithmetic.
     */
    private int columns = 3;

    private View panel;

    public ArrayList items = new ArrayList();

    /**
     * Created on the thread that constructs the dialog, so ExpandBuyThread's messages are handled
     * on that thread's looper rather than on the worker thread.
     */
    Handler handler = new ExpandHandler(this);

    public ExpandDialog(final Context context)
    {
        super(context, R.style.customized_dialog);

        this.setContentView(R.layout.expand_dialog);

        this.gridView = (GridView) this.findViewById(R.id.cards);
        this.gridView.setOnItemClickListener(new ExpandItemClickListener(this));

        this.coinsText = (TextView) this.findViewById(R.id.coins);
        this.gemsText = (TextView) this.findViewById(R.id.gems);

        this.coinsText.setBackgroundDrawable(ImageCache.coinsAddDrawable);
        this.gemsText.setBackgroundDrawable(ImageCache.gemsAddDrawable);

        this.nextButton = (ImageView) this.findViewById(R.id.next);
        this.prevButton = (ImageView) this.findViewById(R.id.prev);
        this.closeButton = (ImageView) this.findViewById(R.id.btnClose);

        this.nextButton.setImageBitmap(ImageCache.nextIcon);
        this.prevButton.setImageBitmap(ImageCache.prevIcon);

        this.coinsText.setOnClickListener(new ExpandCoinsListener(this));
        this.gemsText.setOnClickListener(new ExpandGemsListener(this));

        this.nextButton.setOnClickListener(new ExpandNextPageListener(this));
        this.prevButton.setOnClickListener(new ExpandPrevPageListener(this));
        this.closeButton.setOnClickListener(new ExpandCloseClickListener(this));

        this.pageIndicator = (PageIndicater) this.findViewById(R.id.pageIndicater);
        this.pageIndicator.setIndicatorImages(ImageCache.pageNormal, ImageCache.pageCurrent);

        this.panel = this.findViewById(R.id.panel);

        // Fills the grid during construction, so the first show already has a page to display.
        reload();
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    final void reload()
    {
        // Points items at StageList.stages itself; ExpandHandler reloads StageList first, so this
        // sees the new stages.
        items = StageList.stages;

        // Ceiling division: 7 stages at 3 columns give 2 full pages plus 1 for the remainder, so 3
        // pages, while 6 stages give exactly 2.
        int pageCount = items.size() / columns;
        if (items.size() % columns != 0)
        {
            ++pageCount;
        }

        this.pageIndicator.setPageCount(pageCount);
        refreshPage();
    }

    public final void buy(final int position)
    {
        // On page 2 with 3 columns, grid position 1 maps to 3 * 1 + 1 = 4 in items.
        final int index = columns * (pageIndicator.getCurrentPage() - 1) + position;
        final ExpandData expand = (ExpandData) items.get(index);

        // If either population requirement fails, the method returns without buying, notifying or
        // dismissing.
        if (PlayerData.population >= expand.food
                && PlayerData.population >= expand.population)
        {
            // A nonzero gemCost makes this a gem purchase, and coinCost is then not checked.
            if (expand.gemCost != 0)
            {
                // gem buy
                if (PlayerData.gems >= expand.gemCost)
                {
                    // buy
                    new ExpandBuyThread(this, expand).start();
                }
                else
                {
                    // notify user
                    UiManager.sharedCommon.showNotEnoughGems();

                    dismiss();
                }
            }
            else
            {
                // coin buy
                if (PlayerData.coins >= expand.coinCost)
                {
                    // buy
                    new ExpandBuyThread(this, expand).start();
                }
                else
                {
                    // notify user
                    UiManager.sharedCommon.showNotEnoughCoins();

                    dismiss();
                }
            }
        }
    }

    public final void refreshPage()
    {
        // Page 3 with 3 columns and 7 items starts at 6; its end of 9 is clamped to 7, leaving one
        // item on the last page.
        final int start = (pageIndicator.getCurrentPage() - 1) * columns;
        int end = start + columns;
        if (end > items.size())
        {
            end = items.size();
        }

        // subList returns a view backed by items, so the adapter reads that slice of the shared
        // list.
        final List pageItems = items.subList(start, end);

        adapter = new ExpandAdapter(this.getContext(), pageItems);
        this.gridView.setAdapter(adapter);
    }

    @Override
    protected final void onStop()
    {
    }

    @Override
    public final void show()
    {
        super.show();

        // These are applied again on every show, along with fresh coin and gem counts from
        // PlayerData, so any values changed while the dialog was hidden appear.
        this.panel.setBackgroundDrawable(ImageCache.dialogBgDrawable);

        this.coinsText.setText(GameState.numberFormat.format(PlayerData.coins));
        this.gemsText.setText(GameState.numberFormat.format(PlayerData.gems));
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        // The search key is consumed; other keys, back included, fall through to Dialog's default
        // handling.
        return GameHelper.isSearchKey(keyCode) ? true : super.onKeyDown(
                keyCode, event);
    }
}
