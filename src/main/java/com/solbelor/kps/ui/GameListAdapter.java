/*
 * Feeds GameInfo rows to the list in KpsClient, inflating each row from kps_list_item and filling
 * icon, title, description and either a button or a progress count. Icons come from KpsManager's
 * cache, so an icon downloaded after a row was drawn appears only when that row is rebuilt.
 * Install and Open buttons get listeners that reach back to this adapter for its context and
 * locale fields. A null list gives zero rows.
 */
package com.solbelor.kps.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelor.common.DialogSkin;
import com.solbelor.empire.halloween.R;
import com.solbelor.kps.KpsManager;
import com.solbelor.kps.GameInfo;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

/**
 * Shows one row per GameInfo. days -1 gives an Install button, reaching the goal gives Open,
 * and anything else shows progress.
 */
public final class GameListAdapter extends BaseAdapter {
	private List games;
	private LayoutInflater inflater;
	Context context;
	/**
	 * Display name of the default locale's language, sent with install-click reports.
	 */
	String language;
	/**
	 * Country code of the default locale, also sent with install-click reports.
	 */
	String country;

	public GameListAdapter(Context context, List games) {
		this.games = games;
		inflater = LayoutInflater.from(context);

		this.context = context;
		language = Locale.getDefault().getDisplayLanguage();
		country = Locale.getDefault().getCountry();
	}

	@Override
	public final int getCount() {
		return games == null ? 0 : games.size();
	}

	@Override
	public final Object getItem(int position) {
		return games.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (this.games == null)
			return null;

		// Each row is made afresh: a passed-in convertView still shows another game.
		{
			GameInfo game;
			// Any failure while filling a row is printed, and whatever view convertView holds at
			// that point is returned.
			try {
				game = (GameInfo) this.games.get(position);

				convertView = inflater.inflate(R.layout.kps_list_item, parent,
						false);

				RelativeLayout layout = (RelativeLayout) convertView
						.findViewById(R.id.layout);
				// The skin background applies only when DialogSkin has loaded one; otherwise the
				// layout's own background stays.
				if (DialogSkin.itemBackground != null) {
					layout.setBackgroundDrawable(DialogSkin.itemBackground);
				}
				ImageView gameIcon = (ImageView) convertView
						.findViewById(R.id.game_icon);
				TextView gameName = (TextView) convertView
						.findViewById(R.id.game_name);
				TextView gameDesc = (TextView) convertView
						.findViewById(R.id.game_desc);
				TextView days = (TextView) convertView.findViewById(R.id.days);
				Bitmap bm = KpsManager.getBitmap(game.packageName);
				// With no cached icon yet the icon view is left unchanged.
				if (bm != null) {
					gameIcon.setBackgroundDrawable(new BitmapDrawable(bm));
				}

				gameName.setText(game.title);

				// This text stays only in the Install and Open cases; the progress branch replaces
				// it.
				gameDesc.setText("Click Install button to download it");

				Button btn = (Button) convertView.findViewById(R.id.btn);

				// -1 is checked first, so a game not installed always gets Install, whatever its
				// goal.
				if (game.days == -1) {
					btn.setVisibility(View.VISIBLE);
					days.setVisibility(View.GONE);
					btn.setText(R.string.banner_install);
					btn.setOnClickListener(new InstallClickListener(this, game));
				} else if (game.days >= game.goalDays) {
					btn.setVisibility(View.VISIBLE);
					days.setVisibility(View.GONE);
					btn.setText(R.string.banner_open);
					btn.setOnClickListener(new OpenClickListener(this, game));
				} else {
					btn.setVisibility(View.GONE);
					days.setVisibility(View.VISIBLE);
					// Days 4 with goal 10 shows 4/10, and the description formats the
					// kps_adapter_desc string with the days as text.
					days.setText(game.days + "/" + game.goalDays);
					gameDesc.setText(MessageFormat.format(
							context.getString(R.string.kps_adapter_desc),
							game.days + ""));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return convertView;
	}
}
