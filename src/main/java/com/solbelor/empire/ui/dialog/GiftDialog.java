/*
 * Shows the gift catalog as a paged grid of three items per page. refreshPage turns the one-based
 * current page into a slice of items for a new GiftGridAdapter. The next and previous listeners
 * move the page and then call refreshPage, and GiftItemClickListener uses the same arithmetic to
 * pick an item. Completion messages reach GiftHandler through handler, which reads and resets
 * sendMode.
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
import com.solbelor.empire.cache.GiftCatalog;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.ui.adapter.GiftGridAdapter;
import com.solbelor.empire.ui.customized.PageIndicater;

import java.util.List;

/**
 * Paged grid of GiftCatalog items, three per page; picking one sends it through SendGiftThread.
 */
public final class GiftDialog extends Dialog
{
    private GridView gridView;

    private GiftGridAdapter adapter;

    private ImageView closeButton;

    private ImageView nextButton;

    private ImageView prevButton;

    private ImageView titleImage;

    PageIndicater pageIndicator;

    /**
     * Field initializers run after the Dialog constructor, so getContext is valid here;
     * GiftItemClickListener shows this dialog and GiftHandler dismisses it.
     */
    public ProgressDialog progressDialog = new ProgressDialog(this
            .getContext());

    /**
     * Refers to GiftCatalog.items directly, so changes to that list show on the next refreshPage.
     */
    List items = GiftCatalog.items;

    private View panel;

    Handler handler = new GiftHandler(this);

    /**
     * Holds the name passed to showFrom; it is empty until showFrom runs.
     */
    String source = "";

    /**
     * GiftHandler acts on the value 1 after a send completes and then puts it back to 0.
     */
    int sendMode = 0;

    public GiftDialog(final Context context)
    {
        super(context, R.style.customized_dialog);

        this.setContentView(R.layout.gift_dialog);

        this.gridView = (GridView) this.findViewById(R.id.cards);
        this.gridView.setOnItemClickListener(new GiftItemClickListener(this));

        this.panel = this.findViewById(R.id.panel);
        this.panel.setBackgroundDrawable(ImageCache.dialogBgDrawable);

        this.titleImage = (ImageView) this.findViewById(R.id.title);
        this.titleImage.setImageBitmap(ImageCache.giftDialogTitle);

        this.closeButton = (ImageView) this.findViewById(R.id.close);

        this.nextButton = (ImageView) this.findViewById(R.id.next);
        this.prevButton = (ImageView) this.findViewById(R.id.prev);

        this.nextButton.setImageBitmap(ImageCache.nextIcon);
        this.prevButton.setImageBitmap(ImageCache.prevIcon);

        this.nextButton.setOnClickListener(new GiftNextClickListener(this));
        this.prevButton.setOnClickListener(new GiftPrevClickListener(this));
        this.closeButton.setOnClickListener(new GiftCloseClickListener(this));

        this.pageIndicator = (PageIndicater) this.findViewById(R.id.pageIndicater);
        this.pageIndicator.setIndicatorImages(ImageCache.pageNormal, ImageCache.pageCurrent);

        // The page count is set once here, by ceiling division: 7 items give 2 + 1 = 3 pages. If
        // the catalog later changes size, this count stays as it was.
        int pageCount = items.size() / 3;
        if (items.size() % 3 != 0)
        {
            ++pageCount;
        }

        this.pageIndicator.setPageCount(pageCount);
        refreshPage();
    }

    public final void showFrom(final String name)
    {
        super.show();

        source = name;
        // The indicator is reset before refreshPage, so the grid matches it on each showing.
        this.pageIndicator.reset();
        refreshPage();

        this.panel.setBackgroundDrawable(ImageCache.dialogBgDrawable);
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    final void refreshPage()
    {
        // Page 3 of 7 items starts at 6; its end of 9 reaches past the size and is clamped to 7,
        // giving one item. An empty catalog gives an empty slice on page 1.
        final int start = (pageIndicator.getCurrentPage() - 1) * 3;
        int end = start + 3;
        if (end >= items.size())
        {
            end = items.size();
        }

        // The slice is a subList view of GiftCatalog.items, not a copy.
        final List pageItems = items.subList(start, end);

        adapter = new GiftGridAdapter(this.getContext(), pageItems);
        this.gridView.setAdapter(adapter);
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        // Swallows the search key; other keys, back included, keep Dialog's default handling.
        return GameHelper.isSearchKey(keyCode) ? true
                : super.onKeyDown(keyCode, event);
    }
}
