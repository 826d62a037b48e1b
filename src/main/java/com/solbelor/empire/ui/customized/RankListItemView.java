/*
 * Shows one player in a ranking list with portrait, name, level, a level badge, one selectable
 * stat and a visit button. The constructor attaches icons to the population, coins and happiness
 * texts and hides all three; the owner then calls a show method to pick the stat, each first
 * hiding the others. bind fills the texts from a model PlayerData, colors the local player's name
 * blue, hides the visit button on the local player's row and attaches a fresh RankVisitListener.
 */
package com.solbelor.empire.ui.customized;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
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

public final class RankListItemView extends RelativeLayout {

	private ImageView portrait = null;
	private Button visitButton = null;
	private TextView name = null;
	private TextView level = null;
	private TextView population = null;
	private TextView coins = null;
	private TextView happiness = null;

	ProgressDialog progressDialog = null;

	public RankListItemView(Context context, SocialDialog owner) {
		super(context);

		progressDialog = owner.progressDialog;

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.rank_list_item, null);
		portrait = (ImageView) view.findViewById(R.id.portrait);
		visitButton = (Button) view.findViewById(R.id.visit_button);
		name = (TextView) view.findViewById(R.id.name);
		// Each stat text gets a 5 pixel gap before its left icon; setCompoundDrawables uses the
		// drawables' existing bounds, so the cached drawables need bounds set beforehand.
		name.setCompoundDrawablePadding(5);
		level = (TextView) view.findViewById(R.id.level);
		population = (TextView) view.findViewById(R.id.population);
		population.setCompoundDrawablePadding(5);
		population.setCompoundDrawables(ImageCache.populationDrawable, null,
				null, null);
		population.setVisibility(View.GONE);
		coins = (TextView) view.findViewById(R.id.coins);
		coins.setCompoundDrawablePadding(5);
		coins.setCompoundDrawables(ImageCache.coinDrawable, null, null, null);
		coins.setVisibility(View.GONE);
		happiness = (TextView) view.findViewById(R.id.happiness);
		happiness.setCompoundDrawablePadding(5);
		happiness.setCompoundDrawables(ImageCache.happinessSmallDrawables[0],
				null, null, null);
		happiness.setVisibility(View.GONE);
		this.addView(view);
	}

	/**
	 * Each show method calls this first so only one stat text is visible at a time.
	 */
	public final void hideStats() {
		population.setVisibility(View.GONE);
		coins.setVisibility(View.GONE);
		happiness.setVisibility(View.GONE);
	}

	public final void showCoins() {
		hideStats();
		coins.setVisibility(View.VISIBLE);
	}

	public final void showPopulation() {
		hideStats();
		population.setVisibility(View.VISIBLE);
	}

	public final void showHappiness() {
		hideStats();
		happiness.setVisibility(View.VISIBLE);
	}

	public final void bind(final PlayerData rank, Handler handler) {
		// Compares against the game state's PlayerData, a different class from the model
		// PlayerData being bound.
		if (com.solbelor.empire.state.PlayerData.name.equals(rank.name)) {
			name.setTextColor(Color.BLUE);
		} else {
			name.setTextColor(Color.BLACK);
		}

		name.setText(rank.name);
		// Shown one higher than stored: level 0 displays as 1, since the addition runs before the
		// string concatenation.
		level.setText(rank.level + 1 + "");
		population.setText(GameState.numberFormat.format(rank.population));
		coins.setText(NumberFormats.intToString(rank.coins));
		happiness.setText(NumberFormats.intToString(rank.badge));
		portrait.setImageBitmap(NumberFormats.iconFor(rank.portrait));

		name.setCompoundDrawables(GameHelper.getLevelBadge(rank.population,
				rank.badge), null, null, null);

		if (rank.uid.equals(com.solbelor.empire.state.PlayerData.userId)) {
			visitButton.setVisibility(View.INVISIBLE);
		} else {
			visitButton.setVisibility(View.VISIBLE);
		}

		// A new listener on each bind makes a recycled row visit the player it now shows, not an
		// earlier one.
		visitButton.setOnClickListener(new RankVisitListener(this, handler,
				rank));
	}
}
