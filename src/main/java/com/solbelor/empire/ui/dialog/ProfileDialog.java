/*
 * Shows the player's profile: name, population, happiness, level, XP still needed, coins, friend
 * count and avatar, read from PlayerData and GameState. The constructor builds the layout and
 * hooks the change-name, change-picture and close buttons to listeners that open other shared
 * dialogs or close this one. Every show calls refreshProfile after super.show, so values reflect
 * the current state each time it opens; refreshProfile is public and can also update an open
 * profile.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelor.empire.config.LevelTables;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.helper.GameHelper;

public final class ProfileDialog extends Dialog {
	// UI Components
	private RelativeLayout rootLayout;
	private TextView nameText;
	private TextView xpText;
	private TextView popText;
	private TextView happinessText;
	private TextView levelText;
	/**
	 * Written only when the player is at the maximum level; otherwise refreshProfile leaves it
	 * unchanged.
	 */
	private TextView nextLevelText;
	private TextView coinsText;
	private TextView friendsText;
	private ImageView picImage;
	private ImageView changeNameButton;
	private ImageView changePicButton;
	private ImageView closeButton;

	/**
	 * All views are looked up here, once, so refreshProfile can run on every show without setting
	 * the content again.
	 */
	public ProfileDialog(Context context) {
		super(context, R.style.customized_dialog);
		setContentView(R.layout.profile_dialog);

		// init UI components
		rootLayout = (RelativeLayout) findViewById(R.id.profile_bg);
		nameText = (TextView) findViewById(R.id.show_name);
		popText = (TextView) findViewById(R.id.pop);
		happinessText = (TextView) findViewById(R.id.hapiness);
		levelText = (TextView) findViewById(R.id.level);
		xpText = (TextView) findViewById(R.id.xp);
		nextLevelText = (TextView) findViewById(R.id.nextLevel);
		coinsText = (TextView) findViewById(R.id.coins);
		friendsText = (TextView) findViewById(R.id.friends);
		picImage = (ImageView) findViewById(R.id.pic);
		changeNameButton = (ImageView) findViewById(R.id.btn_change_name);
		changePicButton = (ImageView) findViewById(R.id.btn_change_pic);
		closeButton = (ImageView) findViewById(R.id.btn_close);

		// set the backgrounds
		rootLayout.setBackgroundDrawable(new BitmapDrawable(
				ImageCache.profileBg));
		// The change-name and change-picture listeners show their dialogs without dismissing this
		// one.
		changeNameButton
				.setOnClickListener(new ChangeNameListener(this));

		changePicButton.setOnClickListener(new ChangePicListener(this));
		closeButton.setOnClickListener(new ProfileCloseListener(this));
	}

	public final void show() {
		super.show();
		refreshProfile();
	}

	public final void refreshProfile() {
		nameText.setText(PlayerData.name);
		// Each number passes through GameState.numberFormat before being set as text.
		popText.setText(new StringBuilder().append(
				GameState.numberFormat.format(PlayerData.population)).toString());
		happinessText.setText(new StringBuilder().append(
				GameState.numberFormat.format(PlayerData.happiness))
				.toString());
		// The label shows PlayerData.level + 1, so level 0 appears as 1.
		levelText.setText(new StringBuilder().append(PlayerData.level + 1)
				.toString());
		// The XP text is the next table entry minus current exp: an entry of 500 with exp 320
		// shows "180 XP".
		if (!GameHelper.isMaxLevel()) {
			xpText.setText(new StringBuilder().append(
					GameState.numberFormat.format(LevelTables.expTable[(PlayerData.level + 1)]
							- PlayerData.exp)).append(" XP").toString());
		} else {
			// At max level the XP line is cleared and the next-level label reads "Full Level.".
			xpText.setText("");
			nextLevelText.setText("Full Level.");
		}

		coinsText.setText(new StringBuilder().append(
				GameState.numberFormat.format(PlayerData.coins)).toString());
		// Both values are shown plus one, so friendCount 2 and maxFriends 9 display as "3/10".
		friendsText
				.setText(new StringBuilder()
						.append(PlayerData.friendCount + 1).append("/")
						.append(GameState.maxFriends + 1).toString());
		// PlayerData.avatar must be within ImageCache.avatarDrawables.
		picImage.setBackgroundDrawable(ImageCache.avatarDrawables[PlayerData.avatar]);
	}

	/**
	 * The search key is always swallowed. Back is ignored while GameState.inTutorial, so then only
	 * the close button leaves the profile.
	 */
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (GameHelper.isSearchKey(keyCode))
			return true;

		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (GameState.inTutorial)) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
