/*
 * Three-tab dialog: tab 1 messages with a post field, tab 2 gifts with accept and decline, tab 3
 * news. Opening a tab sets tabIndex, shows the progress dialog, detaches all three list adapters
 * and starts a worker thread. The worker reads tabIndex to fill messages, gifts or news, then
 * sends 200 to handler. On the handler's thread, MessageHandler shows the matching layout, calls
 * refreshList and dismisses the progress dialog. Because workers read tabIndex after they start,
 * it must be set first. Closing through dismiss clears PendingQueue.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.solbelor.empire.cache.PendingQueue;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.ui.adapter.MessageListAdapter;
import com.solbelor.empire.ui.adapter.GiftListAdapter;
import com.solbelor.empire.ui.adapter.NewsListAdapter;

import java.util.List;

public final class MessageDialog extends Dialog
{
	/**
	 * Focus image now shown; selectTab hides it before showing the next one.
	 */
	private ImageView currentTabView;
	private View panel;
	private ImageView panelTitle;
	private ImageView tabMessage;
	private ImageView tabMessageFocus;
	private ImageView tabNews;
	private ImageView tabNewsFocus;
	private ImageView tabGift;
	private ImageView tabGiftFocus;
	private ImageView closeButton;
	/**
	 * One progress dialog shared by tab loads, posts, accept and decline; MessageHandler dismisses
	 * it.
	 */
	public ProgressDialog progressDialog;
	/**
	 * 1 = messages, 2 = gifts, 3 = news; set before a worker starts, read by the workers and by
	 * MessageHandler.
	 */
	int tabIndex;
	List               messages;
	/**
	 * Holds the same list as GameState.pendingItems once the gifts tab has loaded.
	 */
	List               gifts;
	List               news;
	private ListView	       messageItem;
	private ListView	       giftItem;
	private ListView	       newsItem;
	private Button	           postButton;

	private Button	acceptButton;
	private Button	declineButton;
	EditText postMessage;
	/**
	 * Id returned by the last wall post; a value above zero counts as posted.
	 */
	long postedId;

	/**
	 * Built with the dialog, so it handles messages on the looper of the constructing thread;
	 * workers reach the views only through it.
	 */
	Handler handler = new MessageHandler(this);

	RelativeLayout messageLayout;
	RelativeLayout giftLayout;
	RelativeLayout newsLayout;

	public MessageDialog(Context context)
	{
		super(context, R.style.customized_dialog);

		setContentView(R.layout.message_dialog);

		this.panel = findViewById(R.id.panel);
		this.panelTitle = (ImageView) findViewById(R.id.panel_title);
		this.tabMessage = (ImageView) findViewById(R.id.tab_message);
		this.tabMessageFocus = (ImageView) findViewById(R.id.tab_message_focus);
		this.tabNews = (ImageView) findViewById(R.id.tab_news);
		this.tabNewsFocus = (ImageView) findViewById(R.id.tab_news_focus);
		this.tabGift = (ImageView) findViewById(R.id.tab_gift);
		this.tabGiftFocus = (ImageView) findViewById(R.id.tab_gift_focus);
		this.closeButton = (ImageView) findViewById(R.id.close_button);

		progressDialog = new ProgressDialog(getContext());
		progressDialog.setMessage("Loading...");

		this.messageLayout = (RelativeLayout) findViewById(R.id.message_layout);
		this.messageItem = (ListView) findViewById(R.id.message_item);
		this.postMessage = (EditText) findViewById(R.id.post_message);
		postMessage.setBackgroundColor(Color.WHITE);
		postMessage.setHint(R.string.wall_msg_hint);

		this.postButton = (Button) findViewById(R.id.post_button);
		// Each listener keeps a back reference to this dialog to reach its fields and methods.
		this.postButton.setOnClickListener(new PostClickListener(this));

		this.giftLayout = (RelativeLayout) findViewById(R.id.gift_layout);
		this.giftItem = (ListView) findViewById(R.id.gift_item);
		this.acceptButton = (Button) findViewById(R.id.accept_button);
		this.declineButton = (Button) findViewById(R.id.decline_button);
		this.acceptButton.setOnClickListener(new AcceptClickListener(this));
		this.declineButton.setOnClickListener(new DeclineClickListener(this));

		this.newsLayout = (RelativeLayout) findViewById(R.id.news_layout);
		this.newsItem = (ListView) findViewById(R.id.news_item);

		this.tabMessage.setImageBitmap(ImageCache.tabMessageIcon);
		this.tabMessageFocus.setImageBitmap(ImageCache.tabMessageFocus);
		this.tabGift.setImageBitmap(ImageCache.tabGiftIcon);
		this.tabGiftFocus.setImageBitmap(ImageCache.tabGiftFocus);
		this.tabNews.setImageBitmap(ImageCache.tabNewsIcon);
		this.tabNewsFocus.setImageBitmap(ImageCache.tabNewsFocus);

		this.tabMessage.setOnClickListener(new MessageTabListener(this));
		this.tabGift.setOnClickListener(new GiftTabListener(this));
		this.tabNews.setOnClickListener(new NewsTabListener(this));

		this.closeButton.setOnClickListener(new MessageCloseListener(this));
	}

	/**
	 * A plain show always opens on the messages tab, whatever tab was open before.
	 */
	@Override
	public final void show()
	{
		tabIndex = 1;
		showTab(tabIndex);
	}

	/**
	 * Shows the dialog, then resets the focus images to the message tab so selectTab starts from a
	 * known image. A tab outside 1 to 3 keeps the message focus image, leaves the title blank, and
	 * the worker loads nothing.
	 */
	public final void showTab(int tab)
	{
		super.show();
		// Must be set before RefreshThread starts below, because the thread reads it when it runs.
		tabIndex = tab;
		panel.setBackgroundDrawable(ImageCache.giftBgDrawable);

		tabGiftFocus.setVisibility(View.INVISIBLE);
		tabNewsFocus.setVisibility(View.INVISIBLE);
		tabMessageFocus.setVisibility(ImageView.VISIBLE);

		panelTitle.setImageBitmap(null);

		// Matches the image just made visible, so selectTab hides the right one when tab is 2 or
		// 3.
		currentTabView = tabMessageFocus;

		progressDialog.show();
		// Detaching the adapters keeps old rows off screen while the worker replaces the lists.
		clearLists();
		new RefreshThread(this).start();

		switch (tab)
		{
		case 1:
			// message tab
			selectTab(tabMessageFocus);
			panelTitle.setImageBitmap(ImageCache.messageTitle);
			break;
		case 2:
			selectTab(tabGiftFocus);
			panelTitle.setImageBitmap(ImageCache.giftTitle);
			GameHelper.hideKeyboard(getContext(), postMessage);
			break;
		case 3:
			selectTab(tabNewsFocus);
			panelTitle.setImageBitmap(ImageCache.newsTitle);
			GameHelper.hideKeyboard(getContext(), postMessage);
			break;
		}
	}

	/**
	 * Builds a new adapter over whatever list the matching field holds now, without loading. For
	 * tab 1 it also empties the post field. After a post finishes, the 200 reload clears the text
	 * that was sent.
	 */
	final void refreshList(int tab)
	{
		switch (tab)
		{
		case 1:
			messageItem.setAdapter(null);
			postMessage.setText("");
			postMessage.setHint(R.string.wall_msg_hint);
			MessageListAdapter messageAdapter = new MessageListAdapter(getContext(), messages, this);
			messageItem.setAdapter(messageAdapter);
			break;
		case 2:
			giftItem.setAdapter(null);
			GiftListAdapter dialogGiftlistAdapter = new GiftListAdapter(getContext(), gifts, this);
			giftItem.setAdapter(dialogGiftlistAdapter);
			break;
		case 3:
			newsItem.setAdapter(null);
			NewsListAdapter newsListAdapter = new NewsListAdapter(getContext(), news, this);
			newsItem.setAdapter(newsListAdapter);
			break;
		}
	}

	/**
	 * Hides the previously focused image and shows the given one; currentTabView must be set
	 * first, which showTab does.
	 */
	private void selectTab(ImageView tab)
	{
		currentTabView.setVisibility(ImageView.INVISIBLE);
		tab.setVisibility(ImageView.VISIBLE);
		currentTabView = tab;
	}

	/**
	 * Rebuilds the current tab's list from data already loaded, with no worker thread.
	 */
	public final void refresh()
	{
		refreshList(tabIndex);
	}

	/**
	 * Switches an already shown dialog to tab 1; unlike showTab it neither calls super.show nor
	 * resets the focus images.
	 */
	public final void showMessages()
	{
		this.tabIndex = 1;
		progressDialog.show();
		clearLists();
		// Started after tabIndex is set to 1, since the loader reads that field.
		new LoadMessageThread(this).start();

		selectTab(tabMessageFocus);
		panelTitle.setImageBitmap(ImageCache.messageTitle);
	}

	public final void showNews()
	{
		this.tabIndex = 3;
		progressDialog.show();
		clearLists();
		// tabIndex is already 3, so the loader fills news.
		new LoadNewsThread(this).start();
		selectTab(tabNewsFocus);
		panelTitle.setImageBitmap(ImageCache.newsTitle);
	}

	public final void showGifts()
	{
		this.tabIndex = 2;
		progressDialog.show();
		clearLists();
		// tabIndex is already 2, so the loader points gifts at GameState.pendingItems.
		new LoadGiftThread(this).start();
		selectTab(tabGiftFocus);
		panelTitle.setImageBitmap(ImageCache.giftTitle);
	}

	private void clearLists()
	{
		messageItem.setAdapter(null);
		giftItem.setAdapter(null);
		newsItem.setAdapter(null);
	}

	/**
	 * The search key is reported as handled and so ignored; every other key gets the default
	 * Dialog behaviour.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (GameHelper.isSearchKey(keyCode))
		{
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public final void dismiss()
	{
		// Pending items are cleared on every close, including the close after AcceptGiftsThread has
		// submitted them; anything neither accepted nor declined is dropped.
		PendingQueue.clear();
		super.dismiss();
	}
}
