package com.solbelor.empire.ui;

import android.app.Activity;
import android.app.ProgressDialog;

import com.solbelor.empire.halloween.R;
import com.solbelor.empire.ui.dialog.ChangeAvatarDialog;
import com.solbelor.empire.ui.dialog.ChangeNameDialog;
import com.solbelor.empire.ui.dialog.CommonDialog;
import com.solbelor.empire.ui.dialog.BuildingDialog;
import com.solbelor.empire.ui.dialog.ExpandDialog;
import com.solbelor.empire.ui.dialog.GiftDialog;
import com.solbelor.empire.ui.dialog.ImportContactsDialog;
import com.solbelor.empire.ui.dialog.InputEmailDialog;
import com.solbelor.empire.ui.dialog.InvitationDialog;
import com.solbelor.empire.ui.dialog.MessageDialog;
import com.solbelor.empire.ui.dialog.BannerDialog;
import com.solbelor.empire.ui.dialog.WallMessageDialog;
import com.solbelor.empire.ui.dialog.PayDialog;
import com.solbelor.empire.ui.dialog.ProfileDialog;
import com.solbelor.empire.ui.dialog.ScreenshotsDialog;
import com.solbelor.empire.ui.dialog.ToastView;
import com.solbelor.empire.ui.dialog.BannerView;
import com.solbelor.empire.ui.dialog.FramePanel;
import com.solbelor.empire.ui.dialog.SocialDialog;
import com.solbelor.empire.ui.dialog.StorageBoxDialog;
import com.solbelor.empire.ui.dialog.TaskDialog;
import com.solbelor.empire.ui.dialog.BuyCoinDialog;
import com.solbelor.kps.ui.KpsClient;
import com.solbelor.util.DialogUtil;

/**
 * Static holders for shared dialogs, views and the KPS client. None is assigned in this class:
 * TouchController.init sets them all, and each one stays null until it has run.
 */
public final class UiManager
{
	public static ToastView sharedToast;
	public static MessageDialog sharedPanel;
	public static WallMessageDialog sharedMenu;
	public static FramePanel sharedFrame2;
	public static BuildingDialog sharedBuilding;
	public static CommonDialog sharedShop;
	public static BannerView sharedBanner;
	public static PayDialog sharedDrawer;
	public static ProfileDialog sharedImage;
	public static ExpandDialog sharedList;
	public static GiftDialog sharedButton;
	public static TaskDialog sharedChoice;
	public static ChangeNameDialog sharedDialog;
	public static ScreenshotsDialog sharedInfo;
	public static InvitationDialog sharedTextPanel;
	public static BuyCoinDialog sharedCallback;
	public static BannerDialog sharedPopup;
	/**
	 * RetrySyncCallback shows this dialog before it starts a resync. It must be set before the
	 * retry choice can be confirmed, or onCallback throws NullPointerException.
	 */
	public static ProgressDialog progressDialog;
	public static StorageBoxDialog sharedView;
	public static SocialDialog sharedFrame;
	public static ImportContactsDialog sharedLabel;
	public static InputEmailDialog sharedTip;
	public static ChangeAvatarDialog sharedCustomized;
	public static KpsClient sharedKpsClient;

	/**
	 * Pairs try_again with RetrySyncCallback and quit with QuitCallback, in the same argument
	 * order. The retry runs on a NetworkSyncThread, and the quit choice ends the process.
	 */
	public final static void showNetworkSyncError(final Activity activity)
	{
		DialogUtil.showConfirmDialog(activity, R.string.info_network_sync_error,
			R.string.title_network_sync_error, R.string.try_again,
			R.string.quit, new RetrySyncCallback(activity), new QuitCallback());
	}
}
