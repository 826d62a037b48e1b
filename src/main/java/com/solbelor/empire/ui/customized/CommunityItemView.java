/*
 * Renders one row of the community list: portrait, name with level badge, level, population and
 * rating. The constructor inflates the row and attaches the fixed icons, and bind fills it from a
 * PlayerData and wires the visit button. The row holds the SocialDialog's progressDialog as it was
 * when the row was built, and VisitClickListener shows that dialog when a visit starts.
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
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.ui.dialog.SocialDialog;

public final class CommunityItemView extends RelativeLayout {

    private ImageView         portrait        = null;

    private Button            visitButton     = null;

    private TextView          nameView        = null;

    private TextView          levelView       = null;

    private TextView          populationView  = null;

    private TextView          ratingView      = null;

    /**
     * Package-private so that VisitClickListener can reach it through item. It is the same object
     * as the SocialDialog's, read once in the constructor.
     */
    ProgressDialog            progressDialog  = null;

    public CommunityItemView(Context context, SocialDialog dialog) {
        super(context);

        progressDialog = dialog.progressDialog;

        LayoutInflater inflater = LayoutInflater.from(context);
        View linearLayout = inflater.inflate(R.layout.community_list_item, null);

        portrait = (ImageView) linearLayout.findViewById(R.id.portrait);

        visitButton = (Button) linearLayout.findViewById(R.id.visit_button);

        nameView = (TextView) linearLayout.findViewById(R.id.name);
        nameView.setCompoundDrawablePadding(5);

        levelView = (TextView) linearLayout.findViewById(R.id.level);

        populationView = (TextView) linearLayout.findViewById(R.id.population);

        populationView.setCompoundDrawablePadding(5);
        populationView
                .setCompoundDrawables(ImageCache.populationDrawable, null, null, null);

        ratingView = (TextView) linearLayout.findViewById(R.id.active_rating);
        ratingView.setCompoundDrawablePadding(5);
        
        ratingView.setCompoundDrawables(ImageCache.livenessDrawable, null, null, null);

        addView(linearLayout);
    }

    public final void bind(final PlayerData player, final Handler handler) {
        nameView.setText(player.name);

        // The int sum is done before the string join, so a stored level of 4 shows "5", not "41".
        levelView.setText(player.level + 1 + "");

        populationView.setText(GameState.numberFormat.format(player.population));

        ratingView.setText(NumberFormats.formatOneDecimal(player.rating));

        
        portrait.setImageBitmap(NumberFormats.iconFor(player.portrait));
        // The badge depends on both the player's population and badge fields, so it is chosen
        // again on every bind.
        nameView.setCompoundDrawables(GameHelper.getLevelBadge(player.population,player.badge), null, null, null);
        
        // Each bind makes a new listener that replaces the previous one, so a reused row always
        // visits the player it was last bound to.
        visitButton.setOnClickListener(new VisitClickListener(CommunityItemView.this, handler,
                player));
    }
}
