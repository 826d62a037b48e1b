/*
 * Renders one row of the neighbor list and holds the data that its click listeners read. The
 * constructor inflates the row, sets the fixed icons and attaches the visit and gift listeners
 * once. bind then stores the player, handler and position in package fields, and those listeners
 * and DeleteFriendListener read them when tapped, so bind must run before the buttons are used.
 * deleteFriend is a separate static network call that reports its outcome as 1 or -1.
 */
package com.solbelor.empire.ui.customized;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.model.PlayerData;
import com.solbelor.empire.model.json.NumberFormats;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.ui.dialog.SocialDialog;

public final class NeighborItemView extends RelativeLayout {
    /**
     * The last bound player. Listeners read it at click time instead of capturing a player when
     * they are created.
     */
    PlayerData info;
    private ImageView portrait = null;
    private Button visitButton = null;
    private Button giftButton = null;
    private TextView nameView = null;
    private TextView levelView = null;
    private TextView populationView = null;
    private TextView ratingView = null;
    ProgressDialog progressDialog = null;
    Handler handler;
    /**
     * Stays -1 until the first bind stores the row's slot.
     */
    public int position = -1;

    /**
     * Friend 页面Item view
     */
    public NeighborItemView(Context context, SocialDialog dialog) {
        super(context);
        progressDialog = dialog.progressDialog;
        LayoutInflater inflater = LayoutInflater.from(context);
        View linearLayout = inflater.inflate(R.layout.neighbors_list_item, null);

        portrait = (ImageView) linearLayout.findViewById(R.id.portrait);
        giftButton = (Button) linearLayout.findViewById(R.id.gift_button);
        visitButton = (Button) linearLayout.findViewById(R.id.visit_button);

        nameView = (TextView) linearLayout.findViewById(R.id.name);
        nameView.setCompoundDrawablePadding(5);

        levelView = (TextView) linearLayout.findViewById(R.id.level);

        populationView = (TextView) linearLayout.findViewById(R.id.population);
        populationView.setCompoundDrawablePadding(5);
        populationView.setCompoundDrawables(ImageCache.populationDrawable, null, null, null);

        ratingView = (TextView) linearLayout.findViewById(R.id.active_rating);
        ratingView.setCompoundDrawablePadding(5);
        ratingView.setCompoundDrawables(ImageCache.livenessDrawable, null, null, null);

        // These listeners are built once with this row, not with a player, which is why bind keeps
        // the player and handler in fields.
        visitButton.setOnClickListener(new NeighborVisitListener(this));
        giftButton.setOnClickListener(new NeighborGiftListener(this));

        addView(linearLayout);
    }

    public final void bind(final PlayerData player, final Handler h, final int position) {
        nameView.setText(player.name);

        // Shown one higher than stored, so a stored level of 0 shows "1".
        levelView.setText(player.level + 1 + "");

        populationView.setText(GameState.numberFormat.format(player.population));

        ratingView.setText(NumberFormats.formatOneDecimal(player.rating));

        portrait.setImageBitmap(NumberFormats.iconFor(player.portrait));
        // The player with this exact uid gets no delete icon and a non-clickable name. Every other
        // player gets the delete icon and a DeleteFriendListener for this position.
        if ("100000000000001".equals(player.uid)) {

            nameView.setCompoundDrawables(GameHelper.getLevelBadge(player.population, player.badge),
                    null, null, null);
            nameView.setClickable(false);
        } else {
            nameView.setCompoundDrawables(GameHelper.getLevelBadge(player.population, player.badge),
                    null, ImageCache.deleteFriendDrawable, null);
            // A new listener is made on each bind, so its position matches the slot the row now
            // shows.
            nameView.setOnClickListener(new DeleteFriendListener(this, position));
        }

        this.info = player;
        this.handler = h;
        this.position = position;

        // A rewardGroupCount of 0 hides the button and any other value shows it. INVISIBLE keeps the
        // button's space.
        if (player.rewardGroupCount == 0) {
            giftButton.setVisibility(View.INVISIBLE);
        } else {
            giftButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the request on the calling thread through NetworkCenter. It returns 1 when the call
     * returns normally, and -1 after printing the stack trace for any exception.
     */
    public static int deleteFriend(String fbUid) {
        try {
            NetworkCenter.getInstance().deleteFriend(fbUid);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        return 1;
    }
}
