/*
 * Shows the entries of BuildQueue.queue as a paged grid of cards, six per page, with previous and
 * next buttons and a page indicator. refreshPages sets the page count from the queue size and then
 * calls refreshCards. refreshCards slices the current page and gives it to a new
 * StorageBoxAdapter. show resets the indicator before recomputing pages. Item clicks, paging and
 * closing are handled by listeners that receive the dialog.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.queue.BuildQueue;
import com.solbelor.empire.ui.adapter.StorageBoxAdapter;
import com.solbelor.empire.ui.customized.PageIndicater;

import java.util.List;

public final class StorageBoxDialog extends Dialog
{
    PageIndicater pageIndicator;
    private GridView cardGrid;
    private View panel;
    private ImageView closeButton;
    private ImageView nextButton;
    private ImageView prevButton;

    public StorageBoxDialog(Context context)
    {
        super(context, R.style.customized_dialog);
        setContentView(R.layout.storage_box);
        closeButton = (ImageView) findViewById(R.id.close);
        closeButton.setOnClickListener(new StorageCloseListener(this));
        cardGrid = (GridView) findViewById(R.id.cards);
        cardGrid.setOnItemClickListener(new StorageItemClickListener(this));
        panel = findViewById(R.id.panel);
        panel.setBackgroundDrawable(ImageCache.dialogBgDrawable);
        pageIndicator = (PageIndicater) findViewById(R.id.pageIndicater);
        pageIndicator.setIndicatorImages(ImageCache.pageNormal, ImageCache.pageCurrent);
        nextButton = (ImageView) findViewById(R.id.next);
        prevButton = (ImageView) findViewById(R.id.prev);
        nextButton.setImageBitmap(ImageCache.nextIcon);
        prevButton.setImageBitmap(ImageCache.prevIcon);
        nextButton.setOnClickListener(new StorageNextPageClickListener(this));
        prevButton.setOnClickListener(new StoragePrevPageClickListener(this));
        // Setting a second listener on the same close view replaces StorageCloseListener, so close
        // clicks run CloseAndExitListener.
        closeButton = (ImageView) findViewById(R.id.close);
        closeButton.setOnClickListener(new CloseAndExitListener(this));
        refreshPages();
    }

    @Override
    protected final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    @Override
    public final void show()
    {
        super.show();
        // The reset runs before refreshPages, so the page count and cards are computed from the
        // indicator's reset state.
        if (pageIndicator != null)
        {
            pageIndicator.reset();
        }
        refreshPages();
        if (panel != null)
        {
            panel.setBackgroundDrawable(ImageCache.dialogBgDrawable);
        }
    }

    private void refreshPages()
    {
        // Rounds up to whole pages: 13 queued entries give 13 / 6 = 2 with remainder 1, so 3
        // pages.
        int pages = BuildQueue.queue.size() / 6;
        if (BuildQueue.queue.size() % 6 != 0)
        {
            pages += 1;
        }
        pageIndicator.setPageCount(pages);
        refreshCards();
    }

    final void refreshCards()
    {
        // With 13 entries on page 3, start is 12 and end 18 is clipped to 13, leaving one card. If
        // the queue is shorter than start, subList throws.
        int start = (pageIndicator.getCurrentPage() - 1) * 6;
        int end = start + 6;
        if (end >= BuildQueue.queue.size())
        {
            end = BuildQueue.queue.size();
        }
        List products = BuildQueue.queue.subList(start, end);
        cardGrid.setAdapter(new StorageBoxAdapter(getContext(), products));
    }

    @Override
    protected final void onStop()
    {
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (GameHelper.isSearchKey(keyCode))
            return true;
        else
            return super.onKeyDown(keyCode, event);
    }
}
