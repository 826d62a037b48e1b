/*
 * One reusable message dialog whose title, text, optional icon and OK action are swapped in by a
 * family of show methods. Each show method first makes the dialog visible, then sets the OK label
 * and calls setupDialog, directly or through setupFromResources. setupDialog fills the views and
 * binds the given Action to the OK button and, depending on runOnDismiss, to dismissal. The dialog
 * also owns a ProgressDialog and a CommonDialogHandler that close the spinner and the dialog
 * afterwards. showNextNotice drains queued server notices and one-off announcements one per call.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.model.PlayerInfo;
import com.solbelor.empire.state.GameState;
import com.solbelor.kps.KpsManager;
import com.solbelor.util.StringUtil;

import java.text.MessageFormat;

public final class CommonDialog extends Dialog 
{
	private ImageView closeButton;
	private ImageView iconView;
	private Button okButton;
	private TextView messageView;
	private TextView titleView;
	/**
	 * Loading spinner shared with the actions; CommonDialogHandler dismisses it on messages 300,
	 * 400 and 800.
	 */
	ProgressDialog progress;
	/**
	 * Built with the no-argument Handler constructor, so it delivers on the Looper of the thread
	 * that constructs this dialog.
	 */
	Handler handler;
	boolean actionTaken;
	/**
	 * A per-instance flag, so the discount is offered at most once for the life of this
	 * CommonDialog object.
	 */
	private boolean discountShown;
	private View background;
	/**
	 * Kept for string lookups, and read through the owner by VisitLinkCallback and
	 * CommonDialogHandler.
	 */
	Context context;

	public CommonDialog(Context context) {
		super(context, R.style.customized_dialog);
		handler = new CommonDialogHandler(this);
		actionTaken = false;
		this.context = context;
		// The spinner uses the same context as the dialog and is shown by actions such as
		// TutorialVisitCallback.
		progress = new ProgressDialog(context);
		progress.setMessage(context.getText(R.string.loading));
		setContentView(R.layout.common_dialog);
		background 		= findViewById(R.id.common_bg);
		titleView 		= (TextView)findViewById(R.id.title);
		messageView 	= (TextView)findViewById(R.id.message);
		closeButton 	= (ImageView)findViewById(R.id.btn_close);
		okButton 		= (Button)findViewById(R.id.btnOk);
		iconView 		= (ImageView)findViewById(R.id.icon);

		// Background and OK button use the shared ImageCache drawables; show() sets them again
		// each time.
		background.setBackgroundDrawable(ImageCache.dialogBgDrawable);
		okButton.setBackgroundDrawable(ImageCache.buttonBgDrawable);
		closeButton.setOnClickListener(new CommonDialogCloseListener(this));

	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void show() {
		// Runs before the contents are filled, so every show method below makes the dialog visible
		// and then changes its views.
		super.show();
		background.setBackgroundDrawable(ImageCache.dialogBgDrawable);
		okButton.setBackgroundDrawable(ImageCache.buttonBgDrawable);
	}

	/**
	 * The progress and handler parameters shadow the fields. DeleteFriendAction receives the
	 * caller's objects, not this dialog's own.
	 */
	public final void showDeleteFriend(String appUid, int position, ProgressDialog progress, Handler handler) {
		show();
		okButton.setText(R.string.ok);
		setupFromResources(null,
				R.string.delete_friend_title,
				R.string.delete_friend_content,
				new DeleteFriendAction(this, progress, appUid, position,handler), false);
	}

	public final void showAddFriend(String friendId) {
		show();
		okButton.setText(R.string.ok);
		setupFromResources(null,
				R.string.add_friend_title,
				R.string.add_friend_content,
				new AddFriendAction(this, friendId), false);
	}

	public final void showNotEnoughCoins() {
		show();
		okButton.setText(R.string.buy);
		setupFromResources(null,
				R.string.on_darn,
				R.string.mess_notEnoughCoins,
				new ShowBuyCoinAction(this), false);
	}

	public final void showMaxLand() {
		show();
		okButton.setText(R.string.ok);
		setupFromResources(null,
				R.string.title_max_land,
				R.string.info_max_land,
				new DismissDialogAction(this), true);
	}

	public final void showFatalError() {
		show();
		okButton.setText(R.string.quit);
		// runOnDismiss is true, so ExitAppAction is also handed to the dismiss listener.
		setupFromResources(null,
				R.string.app_name,
				R.string.system_fatal_error,
				new ExitAppAction(this), true);
	}

	public final void showHappinessVsPopulation() {
		show();
		okButton.setText(R.string.ok);
		setupFromResources(null,
				R.string.title_happiness_vs_population, 
				R.string.happiness_vs_population, 
				new HideDialogAction(this), true);
	}

	public final void showTapjoyGems() {
		show();
		okButton.setText(R.string.ok);
		setupFromResources(null,
				R.string.title_tapjoy_gems,
				R.string.info_tapjoy_gems,
				new ShowFreeGemsAction(this), true);
	}

	public final void showThanks() {
		show();
		okButton.setText(R.string.say_thanks);
		setupFromResources(null, 
				R.string.say_thanks, 
				R.string.say_thanks_back, 
				new ThanksCallback(this), false);
	}

	public final void showPaymentError() {
		show();
		okButton.setText(R.string.quit);
		setupFromResources(null,
				R.string.app_name,
				R.string.payment_error,
				new ExitCallback(this), true);
	}

	public final void showNotEnoughGems() {
		show();
		okButton.setText(R.string.buy);
		// Unlike showDiscount, runOnDismiss is true here, so the gem-shop callback also goes to
		// the dismiss listener.
		setupFromResources(null,
				R.string.on_darn,
				R.string.mess_notEnoughGems,
				new ShowPanelAfterGemsCallback(this), true);
	}

	public final void showDiscount() {
		show();
		okButton.setText(R.string.buy);
		// One minus GameState.multiplier, rounded by GameHelper.roundToOneDecimal and scaled by
		// 100, forms the shown number. Because it stays a double, a rounded value of 0.2 becomes
		// the text "20.0".
		String discountValue = (new StringBuilder()).append(GameHelper.roundToOneDecimal(1D - GameState.multiplier) * 100D).toString();
		// Calls setupDialog directly because the message is formatted at run time rather than
		// taken from a resource id.
		setupDialog(null, 
				context.getString(R.string.good_news),
				MessageFormat.format(context.getString(R.string.info_discount), new Object[] { discountValue }),
				new ShowPanelAfterDiscountCallback(this), false);
	}

	public final void showLevelUp() {
		show();
		okButton.setText(R.string.ok);
		// This is the only caller that passes an icon; dismiss() hides it again, so later messages
		// start without it.
		setupFromResources(ImageCache.levelUpDrawable,
				R.string.title_level_up,
				R.string.mess_level_up,
				new DismissCallback(this), false);
		SoundEffects.playSound(SoundEffects.levelUp);
	}

	public final void showNetworkError(Action callback) {
		show();
		okButton.setText(R.string.quit);
		// The caller supplies the action, and runOnDismiss is true. A null callback leaves the OK
		// button without a listener.
		setupFromResources(null,
				R.string.title_network_error,
				R.string.info_network_error,
				callback, true);
	}

	public final void showServerMaintenance(Action callback) {
		show();
		okButton.setText(R.string.quit);
		setupFromResources(null,
				R.string.title_server_mantain,
				R.string.info_server_mantain,
				callback, true);
	}

	public final void showUpgrade() {
		show();
		okButton.setText(R.string.upgrade);
		// The body is GameState.lastMessage as it stands when this method runs.
		setupDialog(null, 
				context.getString(R.string.title_upgrade),
				GameState.lastMessage, 
				new UpgradeCallback(this), true);
	}

	/**
	 * When days is positive, the title shows days and the message shows coins. The second
	 * message variant is used only when days is above 5. Otherwise msg is used, with a default
	 * built from coins when msg is empty.
	 */
	public final void showDailyRewards(int coins, int days, String msg) {
		show();
		okButton.setText(R.string.ok);
		if(days > 0)
		{
		
			String title = MessageFormat.format(context.getString(R.string.title_daily_rewords),
					new Object[]{String.valueOf(days)});
			String msgBody = "";
			// Example: days 7 uses info_daily_rewords_2, days 3 uses info_daily_rewords_1, and
			// days 0 falls to the else branch with the rewards title.
			if(days > 5)
			{
				msgBody = MessageFormat.format(context.getString(R.string.info_daily_rewords_2),
						new Object[]{String.valueOf(coins)});
			}
			else
			{
				msgBody = MessageFormat.format(context.getString(R.string.info_daily_rewords_1),
						new Object[]{String.valueOf(coins)});
			}
			// Coins are credited only when the callback runs, not when the dialog is shown.
			setupDialog(null, title, msgBody,
					new DailyRewardCoinsCallback(this, coins), true);
		}
		else
		{

			if(StringUtil.isEmpty(msg))
			{
				msg=MessageFormat.format(context.getString(R.string.info_rewards_coins),
						new Object[]{
						String.valueOf(coins)
				});
			}
			setupDialog(null,
					context.getString(R.string.title_rewards),
					msg,
					new RewardCoinsCallback(this, coins), true);
		}
		
	}
	
	public final void showGemRewards(int reward, String message) {
		show();
		// With no message given, the text falls back to info_rewards_gems filled with the reward;
		// StringUtil.isEmpty decides what counts as empty.
		if(StringUtil.isEmpty(message))
		{
			message=MessageFormat.format(context.getString(R.string.info_rewards_gems),
					new Object[]{
					String.valueOf(reward)
			});
		}
		okButton.setText(R.string.ok);
		setupDialog(null, 
				context.getString(R.string.title_rewards), 
				message, 
				new RewardGemsCallback(this, reward), true);
	}
	
	public final void showVisitPrompt(String message, String url) {
		show();
		okButton.setText(R.string.go);
		// A reward of 0 keeps VisitLinkCallback from storing its gem flag. showVisitWithReward
		// passes the real amount, though there only whether it is positive matters.
		setupDialog(null, 
				context.getString(R.string.please_vist), 
				message, 
				new VisitLinkCallback(this, url, 0), false);
	}
	
	public final void showVisitWithReward(String msg, int reward, String url) {
		show();
		okButton.setText(R.string.go);
		setupDialog(null, 
				context.getString(R.string.please_vist),
				msg, 
				new VisitLinkCallback(this, url, reward), false);
	}

	public final void showTutorialVisit() {
		show();
		okButton.setText(R.string.vist);
		setupFromResources(null, R.string.tutorial_visit_title,
				R.string.tutorial_visit_content,
				new TutorialVisitCallback(this), true);
	}

	public final void showTutorialEnd() {
		show();
		okButton.setText(R.string.ok);
		setupFromResources(null, R.string.tutorial_end_title,
				R.string.tutorial_end_content,
				new ClearStateAction(this), true);
	}

	public final void showRatePrompt() {
		show();
		okButton.setText(R.string.rate);
		setupFromResources(null,
				R.string.title_rate,
				R.string.info_rate,
				new RateCallback(this), false);
	}

	public final void showNewKps() {
		show();
		okButton.setText(R.string.ok);
		String s = MessageFormat.format(context.getString(R.string.info_new_kps), 
				new Object[] { (new StringBuilder()).append(KpsManager.reportTag).toString() });
		setupDialog(null,
				context.getString(R.string.title_new_kps),
				s, 
				new ShowKpsClientAction(this), true);
	}

	/**
	 * Shows the next notice the server sent (messages of types 3 to 6 in GameState.doneItems: PA the
	 * amount, PPC the days in a row, PLI the link, MC the text) and takes it off the list; when none
	 * is left, the news of a new KPS game once, then a discount in the gem shop once a game. False
	 * when there was nothing to show.
	 */
	public final boolean showNextNotice() {
		if (GameState.doneItems != null && !GameState.doneItems.isEmpty()) {
			// The notice is removed before it is shown, so each one is shown at most once, in list
			// order; entries are cast to PlayerInfo.
			PlayerInfo info = (PlayerInfo) GameState.doneItems.removeFirst();
			// A mapType other than 3 to 6 is still removed and the method still returns true,
			// though nothing new is displayed.
			switch (info.mapType) {
			case 3:
				// Example: a type 3 entry with playerAction 50 and playerCount 7 shows the second
				// daily-reward text offering 50 coins.
				showDailyRewards(info.playerAction, info.playerCount, info.mapCode);
				break;
			case 4:
				showGemRewards(info.playerAction, info.mapCode);
				break;
			case 5:
				showVisitPrompt(info.mapCode, info.playerLevelInfo);
				break;
			case 6:
				showVisitWithReward(info.mapCode, info.playerAction, info.playerLevelInfo);
				break;
			}
			return true;
		}
		if (KpsManager.reported) {
			// The flag is cleared before showing, so each report produces one announcement.
			KpsManager.reported = false;
			showNewKps();
			return true;
		}
		// Reached only when no queued notice or KPS news used this call, so each call shows at
		// most one item, in that priority.
		if (GameState.multiplier < 1 && !discountShown) {
			discountShown = true;
			showDiscount();
			return true;
		}
		return false;
	}

	/**
	 * runOnDismiss selects which dismiss listener setupDialog installs.
	 */
	private void setupFromResources(BitmapDrawable iconDrawable, int title, int message, Action callback, boolean runOnDismiss)
	{
		setupDialog(iconDrawable, context.getString(title), context.getString(message), callback, runOnDismiss);
	}

	/**
	 * actionTaken is reset for every setup. When runOnDismiss is true, dismissing hands the callback to
	 * DismissCallbackListener; when it is false, a plain EmptyDismissListener is set.
	 */
	private void setupDialog(BitmapDrawable iconDrawable, String title, String message, Action callback, boolean runOnDismiss) {
		actionTaken = false;
		if(iconDrawable != null)
		{
			iconView.setVisibility(View.VISIBLE);
			iconView.setBackgroundDrawable(iconDrawable);
		}
		else
		{
			iconView.setVisibility(View.GONE);
		}
		titleView.setText(title);
		messageView.setText(message);
		// With a null callback the OK click listener is cleared, but the dismiss listener from the
		// previous setup stays in place.
		if(callback != null)
		{
			// The new listeners replace the ones from the previous show call;
			// DialogButtonClickListener gets both this dialog and the action.
			okButton.setOnClickListener(new DialogButtonClickListener(this, callback));
			if(runOnDismiss)
				setOnDismissListener(new DismissCallbackListener(this, callback));
			else
				setOnDismissListener(new EmptyDismissListener(this));
		}
		else
			okButton.setOnClickListener(null);
	}

	@Override
	public final void dismiss() {
		super.dismiss();
		// Hidden after super.dismiss(), so the level-up icon does not remain for the next message.
		iconView.setVisibility(View.GONE);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if(GameHelper.isSearchKey(keyCode))
		{
			return true;
		}
		// Back is consumed, so it never closes this dialog; the search key is consumed above as
		// well.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
}
