/*
 * Asks the player to confirm a sale at a given coin price. The constructor inflates the layout and
 * wires the Yes and No listeners. setPrice must be called before showing, because it fills both
 * the title text and the price field that the Yes listener reads.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.state.GameState;

public final class ConfirmSellDialog extends Dialog
{
    private RelativeLayout layout;

    private TextView titleText;

    private Button yesButton;

    private Button noButton;

    /**
     * Package-visible so ConfirmYesClickListener can pass it to BuildingMenu.sell; it stays zero
     * until setPrice runs.
     */
    int price;

    public ConfirmSellDialog(final Context context)
    {
        super(context, R.style.customized_dialog);

        setContentView(R.layout.confirm_sell_dialog);

        this.layout = (RelativeLayout) this.findViewById(R.id.layout_confirm);
        this.titleText = (TextView) this.findViewById(R.id.tv_confirm_title);
        this.yesButton = (Button) this.findViewById(R.id.btn_confirm_yes);
        this.noButton = (Button) this.findViewById(R.id.btn_confirm_no);

        this.layout
                .setBackgroundDrawable(ImageCache.confirmSellDialogDrawable);

        this.yesButton.setOnClickListener(new ConfirmYesClickListener(this));
        this.noButton.setOnClickListener(new ConfirmNoClickListener(this));
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public final void setPrice(final int price)
    {
        this.price = price;

        // For a price of 1500, the title is the confirm_sell string, a space, 1500 as formatted by
        // GameState.numberFormat, a space, the coins string, then a question mark.
        final String s = GameState.numberFormat.format(this.price);

        this.titleText.setText(this.getContext().getString(R.string.confirm_sell)
                + " " + s + " " + this.getContext().getString(R.string.coins)
                + "?");
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        boolean result = false;
        // The search key is consumed and ignored. Back cancels the dialog without the
        // BuildingMenu.refresh that the No button does. Other keys keep the default handling.
        if (GameHelper.isSearchKey(keyCode))
        {
            result = true;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            result = true;

            cancel();
        }
        else
        {
            // default
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
}
