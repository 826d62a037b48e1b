/*
 * Builds a four-tab social panel (community list, friends list, invite form and rankings) whose
 * lists are loaded on background threads. A tab action sets tabIndex, empties both list views,
 * shows progressDialog and starts a load thread. The thread writes the shared entries field and
 * posts 200 or 777 to handler, and refreshList or refreshRankList later wraps entries in an
 * adapter, or clears the views when it is null. Rank sub-types are kept in rankType for
 * RankListAdapter. The invite area shows the player's own fid once one is set, otherwise a sign-up
 * prompt.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.ui.adapter.RankListAdapter;
import com.solbelor.empire.ui.adapter.PlayerListAdapter;
import com.solbelor.util.StringUtil;

import java.util.List;

public final class SocialDialog extends Dialog
{
	private TextView fidPrefixText;
	private TextView fidText;
	/**
	 * Read once in the constructor from R.string.fid_pre and reused by showOwnFid.
	 */
	private String fidPrefix;
	private TextView infoText;

	private Button inviteButton;

	private ImageView signUpButton;
	private ImageView importButton;

	/**
	 * Package-visible so the invite listener can read the typed fid and the tab listeners can hide
	 * the keyboard over it.
	 */
	EditText inviteInput;

	/**
	 * showTab makes userLayout visible and hides the other three; the community and friends tab
	 * listeners also hide rankTop.
	 */
	RelativeLayout userLayout;
	RelativeLayout inviteLayout;
	RelativeLayout rankLayout;
	RelativeLayout rankTop;

	/**
	 * Set by AddFriendThread after a successful add. SocialHandler shows one toast for it and then
	 * clears it.
	 */
	boolean friendAdded = false;
	/**
	 * Current tab, 1 to 4. Load threads and SocialHandler switch on it, so it must be assigned
	 * before a thread is started.
	 */
	int tabIndex;
	// 100 level, 101 coins, 102 population, 103 happiness
	private int rankType = 0;

	/**
	 * Starts as an empty string, which trimmed non-empty input never equals, so the first invite
	 * is never refused on this check.
	 */
	String invitedFid = "";

	/**
	 * Built with a reference to this dialog, so background threads reach the dialog only through
	 * the messages they post here.
	 */
	Handler handler = new SocialHandler(this);

	private View panel;
	private ImageView panelTitle;
	private ImageView communityTab;
	private ImageView communityTabFocus;
	private ImageView friendsTab;
	private ImageView friendsTabFocus;
	private ImageView inviteTab;
	private ImageView inviteTabFocus;
	private ImageView rankTab;
	private ImageView rankTabFocus;

	private ImageView closeButton;

	private ListView listView;
	private ListView rankListView;
	/**
	 * Raw List shared by every load thread and both adapters; null before any load and after a
	 * failed fetch. The thread that finishes last decides what it holds.
	 */
	public List       entries;

	/**
	 * highlightTab hides this before showing the next image, so showTab must have set it before
	 * any other tab method runs.
	 */
	private ImageView selectedTab;

	private ImageView rankLevelIcon;
	private ImageView rankCoinsIcon;
	private ImageView rankPopulationIcon;
	private ImageView rankHappinessIcon;
	private ImageView rankLevelFocus;
	private ImageView rankCoinsFocus;
	private ImageView rankPopulationFocus;
	private ImageView rankHappinessFocus;

	/**
	 * Shown before every load. Only SocialHandler dismisses it, on 200, 400 or 777.
	 */
	public ProgressDialog progressDialog;

	/**
	 * Binds every view, sets bitmaps from ImageCache and attaches one listener to each tab, rank
	 * icon and button. It fills the invite area once from PlayerData.fid and fetches nothing;
	 * loading starts only with show or showTab.
	 */
	public SocialDialog(Context context)
	{
		super(context, R.style.customized_dialog);
		setContentView(R.layout.social_dialog);

		infoText = (TextView) findViewById(R.id.info);
		fidPrefixText = (TextView) findViewById(R.id.fid_pre);
		fidText = (TextView) findViewById(R.id.fid);
		fidPrefix = getContext().getString(R.string.fid_pre);

		inviteButton = (Button) findViewById(R.id.invite_button);
		inviteInput = (EditText) findViewById(R.id.invite_fid);

		signUpButton = (ImageView) findViewById(R.id.sign_up_button);
		importButton = (ImageView) findViewById(R.id.import_button);

		userLayout = (RelativeLayout) findViewById(R.id.user_layout);
		inviteLayout = (RelativeLayout) findViewById(R.id.invite_layout);
		rankLayout = (RelativeLayout) findViewById(R.id.rank_layout);
		rankTop = (RelativeLayout) findViewById(R.id.rank_top);

		panel = this.findViewById(R.id.panel);
		panelTitle = (ImageView) findViewById(R.id.panel_title);

		communityTab = (ImageView) findViewById(R.id.tab_community);
		communityTabFocus = (ImageView) findViewById(R.id.tab_community_focus);

		friendsTab = (ImageView) findViewById(R.id.tab_friends);
		friendsTabFocus = (ImageView) findViewById(R.id.tab_friends_focus);

		inviteTab = (ImageView) findViewById(R.id.tab_invite);
		inviteTabFocus = (ImageView) findViewById(R.id.tab_invite_focus);

		rankTab = (ImageView) findViewById(R.id.tab_rank);
		rankTabFocus = (ImageView) findViewById(R.id.tab_rank_focus);

		closeButton = (ImageView) findViewById(R.id.close_button);

		listView = (ListView) findViewById(R.id.list_item);
		rankListView = (ListView) findViewById(R.id.rank_list_item);

		rankLevelIcon = (ImageView) findViewById(R.id.rank_level);
		rankCoinsIcon = (ImageView) findViewById(R.id.rank_coins);
		rankPopulationIcon = (ImageView) findViewById(R.id.rank_population);
		rankHappinessIcon = (ImageView) findViewById(R.id.rank_happiness);
		rankLevelFocus = (ImageView) findViewById(R.id.rank_level_focus);
		rankCoinsFocus = (ImageView) findViewById(R.id.rank_coins_focus);
		rankPopulationFocus = (ImageView) findViewById(R.id.rank_population_focus);
		rankHappinessFocus = (ImageView) findViewById(R.id.rank_happiness_focus);

		rankLevelIcon.setImageBitmap(ImageCache.rankLevel);
		rankLevelFocus.setImageBitmap(ImageCache.rankLevelFocus);
		rankCoinsIcon.setImageBitmap(ImageCache.rankCoins);
		rankCoinsFocus.setImageBitmap(ImageCache.rankCoinsFocus);
		rankHappinessIcon.setImageBitmap(ImageCache.rankHappiness);
		rankHappinessFocus.setImageBitmap(ImageCache.rankHappinessFocus);
		rankPopulationIcon.setImageBitmap(ImageCache.rankPopulation);
		rankPopulationFocus.setImageBitmap(ImageCache.rankPopulationFocus);

		// One progress dialog is reused for every load, and each load path calls show on it before
		// starting work.
		this.progressDialog = new ProgressDialog(getContext());
		progressDialog.setMessage("Loading...");

		panel.setBackgroundDrawable(ImageCache.giftBgDrawable);
		communityTab.setImageBitmap(ImageCache.tabCommunityIcon);
		communityTabFocus.setImageBitmap(ImageCache.tabCommunityFocus);
		friendsTab.setImageBitmap(ImageCache.tabFriendsIcon);
		friendsTabFocus.setImageBitmap(ImageCache.tabFriendsFocus);
		inviteTab.setImageBitmap(ImageCache.tabInviteIcon);
		inviteTabFocus.setImageBitmap(ImageCache.tabInviteFocus);
		rankTab.setImageBitmap(ImageCache.tabRankIcon);
		rankTabFocus.setImageBitmap(ImageCache.tabRankFocus);

		signUpButton.setImageBitmap(ImageCache.signupButton);
		importButton.setImageBitmap(ImageCache.importContacts);

		rankLevelIcon.setOnClickListener(new RankLevelListener(this));
		rankCoinsIcon.setOnClickListener(new RankCoinsListener(this));
		rankPopulationIcon.setOnClickListener(new RankPopulationListener(this));
		rankHappinessIcon.setOnClickListener(new RankHappinessListener(this));

		communityTab.setOnClickListener(new CommunityTabListener(this));
		friendsTab.setOnClickListener(new FriendsTabListener(this));
		inviteTab.setOnClickListener(new InviteTabListener(this));
		rankTab.setOnClickListener(new RankTabListener(this));
		closeButton.setOnClickListener(new SocialCloseListener(this));
		inviteButton.setOnClickListener(new InviteButtonListener(this));
		signUpButton.setOnClickListener(new SignUpListener(this));
		importButton.setOnClickListener(new ImportListener(this));

		// The choice made here reflects fid at construction; refreshList(3) makes it again later.
		if (StringUtil.isNotEmpty(PlayerData.fid))
		{
			showOwnFid();
		}
		else
		{
			showInvitePrompt();
		}
	}

	/**
	 * Rebuilds the friends list from the current entries without refetching, deducts 2000 coins
	 * from PlayerData, and lowers friendCount without going below zero, e.g. 3 becomes 2 while 0
	 * stays 0.
	 */
	public final void onFriendDeleted()
	{
		refreshList(2);
		PlayerData.coins -= 2000;
		if (PlayerData.friendCount > 0)
		{
			PlayerData.friendCount--;
		}
	}

	@Override
	public final void show()
	{
		// Every show opens on the community tab, whatever tab was open before.
		tabIndex = 1;
		showTab(tabIndex);
	}

	/**
	 * Opens the dialog on the given tab: shows the window, empties both lists, sets the title,
	 * resets focus images and layouts to the user view, then starts InitialLoadThread. For tab 3
	 * the thread fetches nothing but still posts 200. Values outside 1 to 4 leave the title
	 * unchanged and highlight nothing, though a load thread still starts.
	 */
	public final void showTab(int tab)
	{
		// Dialog.show is called directly so this class's show override, which forces tab 1, is not
		// re-entered.
		super.show();

		clearLists();

		// Must be set before InitialLoadThread starts, because the thread reads tabIndex when it
		// runs.
		tabIndex = tab;
		switch (tabIndex)
		{
			case 1:
				panelTitle.setImageBitmap(ImageCache.communityTitle);
				break;
			case 2:
				panelTitle.setImageBitmap(ImageCache.friendsTitle);
				break;
			case 3:
				panelTitle.setImageBitmap(ImageCache.inviteTitle);
				break;
			case 4:
				panelTitle.setImageBitmap(ImageCache.rankTitle);
				break;
			default:
				break;
		}

		panel.setBackgroundDrawable(ImageCache.giftBgDrawable);
		friendsTabFocus.setVisibility(View.INVISIBLE);
		inviteTabFocus.setVisibility(View.INVISIBLE);
		communityTabFocus.setVisibility(View.INVISIBLE);
		rankTabFocus.setVisibility(View.INVISIBLE);
		inviteLayout.setVisibility(View.INVISIBLE);
		rankLayout.setVisibility(View.INVISIBLE);
		rankTop.setVisibility(View.GONE);
		// Only userLayout becomes visible here; inviteLayout and rankLayout stay hidden even for
		// tab 3 or 4.
		userLayout.setVisibility(View.VISIBLE);
		// Points selectedTab at a focus image that was just hidden, so the highlightTab call below
		// has a non-null image to hide.
		selectedTab = communityTabFocus;

		progressDialog.show();

		new InitialLoadThread(this).start();

		switch (tab)
		{
			case 1:
				highlightTab(communityTabFocus);
				break;
			case 2:
				highlightTab(friendsTabFocus);
				break;
			case 3:
				highlightTab(inviteTabFocus);
				break;
			case 4:
				highlightTab(rankTabFocus);
				break;
			default:
				break;
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * Hides the previous focus image, shows the new one and records it, so changes made through
	 * here leave one tab focus image visible.
	 */
	private void highlightTab(ImageView tabView)
	{
		selectedTab.setVisibility(View.INVISIBLE);
		tabView.setVisibility(View.VISIBLE);
		selectedTab = tabView;
	}

	/**
	 * Unlike showTab, this neither calls Dialog.show nor resets layouts; it assumes the dialog is
	 * open and selectedTab is set.
	 */
	public final void showCommunityTab()
	{
		tabIndex = 1;

		clearLists();

		progressDialog.show();

		new CommunityLoadThread(this).start();

		highlightTab(communityTabFocus);
		panelTitle.setImageBitmap(ImageCache.communityTitle);
	}

	/**
	 * The friends load also rewrites PlayerData.friendCount from the size of the fetched list.
	 */
	public final void showFriendsTab()
	{
		tabIndex = 2;

		clearLists();

		progressDialog.show();

		new FriendsLoadThread(this).start();

		highlightTab(friendsTabFocus);
		panelTitle.setImageBitmap(ImageCache.friendsTitle);
	}

	/**
	 * Starts no thread: it posts 200 itself, the same message a load thread posts on completion,
	 * with no network call.
	 */
	public final void showInviteTab()
	{
		tabIndex = 3;

		clearLists();

		progressDialog.show();

		handler.sendEmptyMessage(200);

		highlightTab(inviteTabFocus);
		panelTitle.setImageBitmap(ImageCache.inviteTitle);
	}

	/**
	 * Resets the rank view to the level sub-type, with highlight 100 and rankType 100, which
	 * matches RankLoadThread fetching top users by level for tab 4.
	 */
	public final void showRankTab()
	{
		tabIndex = 4;

		clearLists();
		highlightRankTab(100);
		rankType = 100;

		progressDialog.show();

		new RankLoadThread(this).start();

		highlightTab(rankTabFocus);
		panelTitle.setImageBitmap(ImageCache.rankTitle);
	}

	/**
	 * Shows the fid with its prefix, swaps the sign-up button for the import button and empties
	 * the invite field.
	 */
	private void showOwnFid()
	{
		fidPrefixText.setVisibility(View.VISIBLE);
		fidPrefixText.setText(fidPrefix);
		fidText.setText(PlayerData.fid);

		signUpButton.setVisibility(View.GONE);
		importButton.setVisibility(View.VISIBLE);
		infoText.setText(getContext().getString(R.string.leave_your_fid));
		inviteInput.setText("");
		inviteInput.setHint(R.string.input_hint);
	}

	/**
	 * Hides the fid prefix and shows sign-up; importButton and fidText are left as they were.
	 */
	private void showInvitePrompt()
	{
		fidPrefixText.setVisibility(View.GONE);
		signUpButton.setVisibility(View.VISIBLE);
		infoText.setText(getContext().getString(R.string.invite_friend_info));
		inviteInput.setText("");
		inviteInput.setHint(R.string.input_hint);
	}

	/**
	 * A null adapter empties each list view; entries itself is kept.
	 */
	private void clearLists()
	{
		listView.setAdapter(null);
		rankListView.setAdapter(null);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The search key is consumed here; every other key goes to Dialog.onKeyDown.
		if (GameHelper.isSearchKey(keyCode))
		{
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Rank sub-type methods neither change tabIndex nor clear lists, so they rely on the rank tab
	 * being open. highlightRankTab takes 100 to 400 while rankType takes 100 to 103, so the two
	 * codes agree only for level.
	 */
	public final void showRankLevel()
	{
		highlightRankTab(100);
		rankType = 100;

		progressDialog.show();

		new RankLevelLoadThread(this).start();
	}

	public final void showRankCoins()
	{
		highlightRankTab(200);
		// For example, coins passes 200 to highlightRankTab to show rankCoinsFocus, while
		// RankListAdapter later receives 101.
		rankType = 101;

		progressDialog.show();

		new RankCoinsLoadThread(this).start();
	}

	public final void showRankPopulation()
	{
		highlightRankTab(300);
		rankType = 102;

		progressDialog.show();

		new RankPopulationLoadThread(this).start();

	}

	public final void showRankHappiness()
	{
		highlightRankTab(400);
		rankType = 103;

		progressDialog.show();

		new RankHappinessLoadThread(this).start();
	}

	// 100 level, 200 coins, 300 population, 400 happiness
	private void highlightRankTab(int rank)
	{
		// All four focus images are hidden first, so an unknown code leaves none of them visible.
		rankCoinsFocus.setVisibility(View.INVISIBLE);
		rankLevelFocus.setVisibility(View.INVISIBLE);
		rankPopulationFocus.setVisibility(View.INVISIBLE);
		rankHappinessFocus.setVisibility(View.INVISIBLE);

		switch (rank)
		{
			case 100:
				rankLevelFocus.setVisibility(View.VISIBLE);
				break;
			case 200:
				rankCoinsFocus.setVisibility(View.VISIBLE);
				break;
			case 300:
				rankPopulationFocus.setVisibility(View.VISIBLE);
				break;
			case 400:
				rankHappinessFocus.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	/**
	 * Builds a new RankListAdapter from entries and rankType on each call. The sub-type show
	 * methods set rankType before starting their thread, so it already names the sub-type being
	 * loaded.
	 */
	final void refreshRankList()
	{
		if (entries != null)
		{
			RankListAdapter modeAdapter = new RankListAdapter(getContext(), entries, this, rankType);
			rankListView.setAdapter(modeAdapter);
		}
		else
		{
			// A null entries empties both list views, not only the rank list.
			this.clearLists();
		}
	}

	/**
	 * type follows tabIndex. 1 community and 2 friends share PlayerListAdapter with the flag false
	 * or true, 3 refreshes the invite fields, and 4 refreshes the rank list. Other values do
	 * nothing.
	 */
	final void refreshList(int type)
	{
		switch (type)
		{
			case 1:
				if (entries != null)
				{
					// Community passes false as the last adapter argument and friends passes true;
					// both share listView.
					PlayerListAdapter toggleAdapter = new PlayerListAdapter(getContext(), entries, this, false);
					listView.setAdapter(toggleAdapter);
				}
				else
				{
					clearLists();
				}

				break;
			case 2:
				if (entries != null)
				{
					PlayerListAdapter toggleAdapter = new PlayerListAdapter(getContext(), entries, this, true);
					listView.setAdapter(toggleAdapter);
				}
				else
				{
					clearLists();
				}

				break;
			case 3:
				// Re-runs the constructor's choice, so a fid set since construction now shows in
				// the invite area.
				if (StringUtil.isNotEmpty(PlayerData.fid))
				{
					showOwnFid();
				}
				else
				{
					showInvitePrompt();
				}
				break;
			case 4:
				refreshRankList();
				break;
			default:
				break;
		}
	}
}
