/*
 * Banner dialog that shows the ask_quit text with Yes and No buttons above a list of city banners
 * built from GameState.entries. The constructor inflates the layout, sets the title and question,
 * applies ImageCache backgrounds and wires No and the close image to BannerDismissListener. It
 * makes a list adapter only when entries is non-empty. Nothing shows until showBanner is called;
 * it re-applies the backgrounds and builds the adapter if entries has filled since construction.
 * It then shows the dialog and only after that wires Yes and list taps to the given callbacks.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelor.empire.state.GameState;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.ui.adapter.CityBannerAdapter;

import java.util.Locale;

public final class BannerDialog extends Dialog
{
	private TextView exitMessage;
	private Button yesButton;
	private Button noButton;

	private RelativeLayout bannerRoot;
	private ImageView closeButton;
	private TextView bannerTitle;
	private ListView bannerList;

	private CityBannerAdapter bannerAdapter;

	/**
	 * Kept so showBanner can build the adapter later if entries was empty at construction.
	 */
	Context context;

	/**
	 * Both taken from the default locale once, at construction; later locale changes are not
	 * picked up.
	 */
	String language;
	String country;

	public BannerDialog(Context context)
	{
		super(context, R.style.customized_dialog);

		setContentView(R.layout.city_banner);

		this.context = context;
		this.language = Locale.getDefault().getDisplayLanguage();

		this.country = Locale.getDefault().getCountry();

		bannerRoot = (RelativeLayout) findViewById(R.id.banner_layout_root);
		bannerRoot.setBackgroundDrawable(ImageCache.dialogBgDrawable);
		this.bannerTitle = (TextView) findViewById(R.id.banner_title);
		this.bannerTitle.setText(R.string.banner_title);
		exitMessage = (TextView) findViewById(R.id.exit_message);
		exitMessage.setText(R.string.ask_quit);

		yesButton = (Button) findViewById(R.id.btnYes);
		noButton = (Button) findViewById(R.id.btnNo);
		yesButton.setBackgroundDrawable(ImageCache.buttonBgDrawable);
		noButton.setBackgroundDrawable(ImageCache.buttonBgDrawable);

		closeButton = (ImageView) findViewById(R.id.close_button);

		bannerList = (ListView) findViewById(R.id.banner_list);

		// Null or empty entries leaves bannerAdapter null here; showBanner checks again on each
		// call.
		if (GameState.entries != null && GameState.entries.size() > 0)
		{
			bannerAdapter = new CityBannerAdapter(context, GameState.entries);
		}

		noButton.setOnClickListener(new BannerDismissListener(this));
		closeButton.setOnClickListener(new BannerDismissListener(this));
	}

	/**
	 * Only delegates; all view setup happens in the constructor, so views exist before showBanner
	 * is ever called.
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

	}

	public final void showBanner(Action okCallback, Action callback)
	{
		// Backgrounds are read from the static ImageCache fields again on every call, so their
		// current values are used, not the ones seen at construction.
		this.bannerRoot.setBackgroundDrawable(ImageCache.dialogBgDrawable);
		this.yesButton.setBackgroundDrawable(ImageCache.buttonBgDrawable);
		this.noButton.setBackgroundDrawable(ImageCache.buttonBgDrawable);

		if (bannerAdapter == null && GameState.entries != null && GameState.entries.size() > 0)
		{
			bannerAdapter = new CityBannerAdapter(context, GameState.entries);
		}

		// With no adapter the list keeps whatever adapter it had, or none, and shows no rows.
		if (bannerAdapter != null)
		{
			bannerList.setAdapter(bannerAdapter);
		}

		super.show();

		// A null okCallback leaves Yes with the listener from an earlier showBanner call, or with
		// none on the first call.
		if (okCallback != null)
		{
			yesButton.setOnClickListener(new DismissAndRunListener(this, okCallback));
		}

		// Likewise, a null callback keeps any earlier item click listener on the list.
		if (callback != null)
		{
			bannerList.setOnItemClickListener(new BannerItemClickListener(this, callback));
		}
	}
}
