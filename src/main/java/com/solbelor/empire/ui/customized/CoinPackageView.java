/*
 * Builds one coin package tile for the buy-coin grid and fills it from a Point. The constructor
 * inflates the tile once, attaches the gem icon and background from ImageCache, and keeps the text
 * views and the localized coin suffix. bind then only writes text, so one view can be reused for
 * any Point.
 */
package com.solbelor.empire.ui.customized;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.table.Point;

public final class CoinPackageView extends RelativeLayout{
    private TextView gemsView = null;
    private TextView coinView = null;
    private RelativeLayout background = null;
    private String suffix = null;

    public CoinPackageView(Context context, ViewGroup root) {
        super(context);
        
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing root with false takes layout parameters from the grid without attaching the tile
        // to it; addView below makes this view the tile's parent.
        View linearLayout = inflater.inflate(R.layout.buy_coin_grid_item, root, false);
        
        gemsView = (TextView) linearLayout.findViewById(R.id.gems);
        
        gemsView.setCompoundDrawables(ImageCache.gemDrawable, null, null, null);
        
        gemsView.setCompoundDrawablePadding(5);

        coinView = (TextView) linearLayout.findViewById(R.id.coin);

        background = (RelativeLayout) linearLayout.findViewById(R.id.bg);
        background.setBackgroundDrawable(ImageCache.buyCoinDrawable);

        addView(linearLayout);
        
        suffix = " " + context.getString(R.string.coins);
    }
    
    /**
     * point.count is shown as the gem price and point.limit as the coin amount. With a limit of
     * 5000, the coin line is the formatted 5000 followed by the space and the coins string.
     */
    public final void bind(Point point) {
        gemsView.setText(GameState.numberFormat.format(point.count));
        coinView.setText(GameState.numberFormat.format(point.limit) + suffix);
    }

}
