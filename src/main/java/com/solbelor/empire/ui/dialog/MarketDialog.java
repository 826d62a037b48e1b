/*
 * Dialog showing one product's production progress for a RequestBubble, with sell-now and get-gems
 * buttons. setProduct must be called before the progress loop runs, since refreshProgress reads
 * product. setProduct stores the bubble and its request product, fills the icon, name and
 * progress, and starts a timed loop. In that loop MarketHandler receives message 123, redraws the
 * progress and reposts itself until progress reaches 100, then dismisses the dialog.
 * MarketSellListener spends gems, and MarketGemsListener opens the shared pay dialog.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.mapobject.RequestBubble;
import com.solbelor.empire.store.Product;

// 店面提示对话框
public final class MarketDialog extends Dialog
{
    // 控件
    private ImageView     closeButton;
    private TextView      productName;
    private TextView      durationText;
    private ProgressBar   progressBar;
    private ImageView     productIcon;
    private Button        sellButton;
    private Button        getGemsButton;
    private View          rootLayout;

    // 当前店面市场项
    RequestBubble         bubble;
    /**
     * This is the bubble's request, cached by setProduct; refreshProgress and MarketHandler read
     * its progress and progressText.
     */
    Product               product;

    // 跨线程通信前端
    Handler               handler = new MarketHandler(this);

    public MarketDialog(final Context context)
    {
        super(context, R.style.customized_dialog);
        setContentView(R.layout.market_dialog);

        rootLayout = findViewById(R.id.layout_root);
        rootLayout.setBackgroundDrawable(ImageCache.marketDialogDrawable);

        productIcon = (ImageView) findViewById(R.id.product_icon);
        closeButton = (ImageView) findViewById(R.id.close_button);

        productName = (TextView) findViewById(R.id.product_name);
        durationText = (TextView) findViewById(R.id.duration);

        progressBar = (ProgressBar) findViewById(R.id.product_progress);

        sellButton = (Button) findViewById(R.id.sell_it_button);
        sellButton.setBackgroundDrawable(ImageCache.sellItNowDrawable);
        sellButton.setOnClickListener(new MarketSellListener(this));

        getGemsButton = (Button) findViewById(R.id.get_more_gems_button);
        getGemsButton.setBackgroundDrawable(ImageCache.getMoreGemsDrawable);
        getGemsButton.setOnClickListener(new MarketGemsListener(this));

        closeButton.setOnClickListener(new MarketCloseListener(this));
        // The 0 to 100 scale matches product.progress, which MarketHandler treats as finished at
        // 100 or more.
        progressBar.setMax(100);
    }

    public final void setProduct(final RequestBubble bubble)
    {
        this.bubble = bubble;
        product = this.bubble.getRequest();
        productIcon.setImageBitmap(product.icon);

        productName.setText(product.name);
        refreshProgress();

        // The first refresh comes after 1 second, then MarketHandler repeats it every 50 ms. A loop
        // left from an earlier product is dropped first, so only one loop runs.
        handler.removeMessages(123);
        handler.sendEmptyMessageDelayed(123, 1000);
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * The empty body means Dialog's own onStop work is skipped when this dialog stops.
     */
    @Override
    protected final void onStop()
    {

    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        // Returning true swallows the search key while the dialog is up; every other key goes to
        // Dialog's default handling.
        if (GameHelper.isSearchKey(keyCode))
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void refreshProgress()
    {
        // The cast drops any fraction, so a progress of 99.9 draws as 99 while MarketHandler,
        // comparing the raw value, keeps the loop going.
        progressBar.setProgress((int) product.progress);
        durationText.setText(product.progressText);
    }
}
