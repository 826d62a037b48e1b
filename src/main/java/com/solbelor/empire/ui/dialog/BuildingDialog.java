/*
 * Builds a paged shop dialog that lists catalog items three per page under four category tabs,
 * along with the player's coin and gem counts. Each tab has an icon and a focus image. switchTab
 * hides the focus held in currentTab, shows the new one and calls setCategory. setCategory points
 * items at one ItemCatalog list, sets the page indicator's page count and calls refreshItems.
 * refreshItems slices the current page out of items and hands it to a new BuildingAdapter. All the
 * click listeners receive the dialog itself, and show refreshes the page and the counts whenever
 * the dialog opens.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.ui.adapter.BuildingAdapter;
import com.solbelor.empire.ui.store.ItemCatalog;
import com.solbelor.empire.ui.customized.PageIndicater;

import java.util.ArrayList;
import java.util.List;

public final class BuildingDialog extends Dialog
{
    /**
     * Items per page. setCategory uses it for the page count and refreshItems for the slice
     * bounds, so changing it changes both together.
     */
    int pageSize = 3;
    /**
     * Holds whichever list setCategory chose. That is the ItemCatalog list itself, assigned rather
     * than copied, and the constructor replaces this initial empty list through setCategory(1).
     */
    public ArrayList items = new ArrayList();
    private View panel;
    private ImageView homeButton;
    ImageView homeFocus;
    private ImageView publicBuildingButton;
    ImageView publicBuildingFocus;
    private ImageView marketButton;
    ImageView marketFocus;
    private ImageView decorationsButton;
    ImageView decorationsFocus;
    /**
     * Points at the focus image currently visible, so switchTab knows which one to hide. It starts
     * as homeFocus.
     */
    ImageView currentTab;
    ImageView titleView;
    private TextView coinsText;
    private TextView gemsText;
    private ImageView closeButton;
    private ImageView nextButton;
    private ImageView prevButton;
    private GridView gridView;
    PageIndicater pageIndicator;
    /**
     * Both start at -1 until setPlacement stores a position.
     */
    int placeX = -1;
    int placeY = -1;

    public BuildingDialog(Context context)
    {
        super(context, R.style.customized_dialog);
        setContentView(R.layout.building_dialog);
        gridView = (GridView) findViewById(R.id.cards);
        gridView.setOnItemClickListener(new ShopItemClickListener(this));
        panel = findViewById(R.id.panel);
        homeButton = (ImageView) findViewById(R.id.home);
        homeFocus = (ImageView) findViewById(R.id.home_focus);
        publicBuildingButton = (ImageView) findViewById(R.id.public_building);
        publicBuildingFocus = (ImageView) findViewById(R.id.public_building_focus);
        marketButton = (ImageView) findViewById(R.id.market);
        marketFocus = (ImageView) findViewById(R.id.market_focus);
        decorationsButton = (ImageView) findViewById(R.id.decorations);
        decorationsFocus = (ImageView) findViewById(R.id.decorations_focus);
        closeButton = (ImageView) findViewById(R.id.close);
        panel.setBackgroundDrawable(ImageCache.dialogBgDrawable);
        homeButton.setImageBitmap(ImageCache.tabHomeIcon);
        homeFocus.setImageBitmap(ImageCache.tabHomeFocus);
        publicBuildingButton.setImageBitmap(ImageCache.tabPublicIcon);
        publicBuildingFocus.setImageBitmap(ImageCache.tabPublicFocus);
        marketButton.setImageBitmap(ImageCache.tabMarketIcon);
        marketFocus.setImageBitmap(ImageCache.tabMarketFocus);
        decorationsButton.setImageBitmap(ImageCache.tabDecorationsIcon);
        decorationsFocus.setImageBitmap(ImageCache.tabDecorationsFocus);
        homeButton.setOnClickListener(new ShopHomeTabListener(this));
        publicBuildingButton.setOnClickListener(new ShopPublicTabListener(this));
        marketButton.setOnClickListener(new ShopMarketTabListener(this));
        decorationsButton.setOnClickListener(new ShopDecorationsTabListener(this));
        closeButton.setOnClickListener(new ShopCancelListener(this));
        titleView = (ImageView) findViewById(R.id.title);
        coinsText = (TextView) findViewById(R.id.coins);
        gemsText = (TextView) findViewById(R.id.gems);
        coinsText.setBackgroundDrawable(ImageCache.coinsAddDrawable);
        gemsText.setBackgroundDrawable(ImageCache.gemsAddDrawable);
        nextButton = (ImageView) findViewById(R.id.next);
        prevButton = (ImageView) findViewById(R.id.prev);
        nextButton.setImageBitmap(ImageCache.nextIcon);
        prevButton.setImageBitmap(ImageCache.prevIcon);
        coinsText.setOnClickListener(new ShopCoinsListener(this));
        gemsText.setOnClickListener(new ShopGemsListener(this));
        nextButton.setOnClickListener(new ShopNextPageListener(this));
        prevButton.setOnClickListener(new ShopPrevPageListener(this));
        pageIndicator = (PageIndicater) findViewById(R.id.pageIndicater);
        pageIndicator.setIndicatorImages(ImageCache.pageNormal, ImageCache.pageCurrent);
        // The home tab starts selected: its focus is shown and recorded in currentTab, matching
        // setCategory(1) and the house title.
        homeFocus.setVisibility(View.VISIBLE);
        currentTab = homeFocus;
        titleView.setImageBitmap(ImageCache.houseTitle);
        setCategory(1);
        // setCategory already ends with refreshItems, so this builds the same page a second time.
        refreshItems();
    }

    public final void setPlacement(int x, int y)
    {
        placeX = x;
        placeY = y;
    }

    @Override
    protected final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    public final void refreshItems()
    {
        // Pages are counted from 1. With 7 items on page 3, start is 6 and end 9 is clipped to 7,
        // giving one item. If start lies past the list size, subList throws
        // IndexOutOfBoundsException.
        int start = (pageIndicator.getCurrentPage() - 1) * pageSize;
        int end = start + pageSize;
        if (end >= items.size())
        {
            end = items.size();
        }
        // subList returns a view backed by the catalog list, so the adapter works on that list's
        // elements directly.
        List products = items.subList(start, end);
        adapter = new BuildingAdapter(getContext(), products);
        gridView.setAdapter(adapter);
    }

    private BuildingAdapter adapter;

    /**
     * Hides the old focus before currentTab is reassigned, then shows the list of category.
     */
    final void switchTab(ImageView focus, int category)
    {
        currentTab.setVisibility(View.INVISIBLE);
        focus.setVisibility(View.VISIBLE);
        currentTab = focus;
        setCategory(category);
    }

    public final void setCategory(int catetory)
    {
        // A category outside 1 to 4 matches no case and leaves items unchanged, but the page count
        // is still recomputed and the page refreshed.
        switch (catetory)
        {
            case 1:
            {
                items = ItemCatalog.houseItems;
                break;
            }
            case 2:
            {
                items = ItemCatalog.marketItems;
                break;
            }
            case 3:
            {
                items = ItemCatalog.buildingItems;
                break;
            }
            case 4:
            {
                items = ItemCatalog.decorationItems;
                break;
            }
        }
        // Rounds up to whole pages: 7 items give 7 / 3 = 2 with remainder 1, so 3 pages. An empty
        // list gives 0 pages.
        int page = items.size() / pageSize;
        if (items.size() % pageSize != 0)
        {
            page += 1;
        }
        pageIndicator.setPageCount(page);
        refreshItems();
    }

    @Override
    protected final void onStop()
    {
    }

    @Override
    public final void show()
    {
        super.show();
        // refresh page
        refreshItems();
        panel.setBackgroundDrawable(ImageCache.dialogBgDrawable);
        // The counts are read from PlayerData on every show, so changes made while the dialog was
        // hidden appear when it reopens.
        coinsText.setText(GameState.numberFormat.format(PlayerData.coins));
        gemsText.setText(GameState.numberFormat.format(PlayerData.gems));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returning true consumes the search key, so the default key handling never sees it while
        // the dialog has focus.
        if (GameHelper.isSearchKey(keyCode))
        {
            return true;
        }
        else
        {
            // During GameState.inTutorial, Back is swallowed and cannot close the dialog.
            if (keyCode == KeyEvent.KEYCODE_BACK && GameState.inTutorial)
            {
                return true;
            }
            else
            {
                return super.onKeyDown(keyCode, event);
            }
        }
    }
}
