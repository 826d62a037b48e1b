/*
 * Holds shared UI objects as public static fields that other code reads directly. It also offers
 * one entry point for a failed network sync. showNetworkSyncError puts up a confirm dialog with
 * try-again and quit labels, wired to RetrySyncCallback and QuitCallback. The player either
 * resyncs through NetworkSyncThread, which shows and then dismisses progressDialog, or ends the
 * process. The fields are plain unsynchronised statics, so a reader sees whatever value was last
 * assigned.
 */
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
import com.solbelor.empire.ui.dialog.FreeGemsDialog;
import com.solbelor.empire.ui.dialog.SignUpDialog;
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
	public static MessageDialog sharedMessage;
	public static WallMessageDialog sharedWall;
	public static SignUpDialog sharedSignUp;
	public static BuildingDialog sharedBuilding;
	public static CommonDialog sharedCommon;
	public static FreeGemsDialog sharedFreeGems;
	public static PayDialog sharedPay;
	public static ProfileDialog sharedProfile;
	public static ExpandDialog sharedExpand;
	public static GiftDialog sharedGift;
	public static TaskDialog sharedTask;
	public static ChangeNameDialog sharedChangeName;
	public static ScreenshotsDialog sharedScreenshots;
	public static InvitationDialog sharedInvitation;
	public static BuyCoinDialog sharedBuyCoin;
	public static BannerDialog sharedExit;
	/**
	 * RetrySyncCallback shows this dialog before it starts a resync. It must be set before the
	 * retry choice can be confirmed, or onCallback throws NullPointerException.
	 */
	public static ProgressDialog progressDialog;
	public static StorageBoxDialog sharedStorageBox;
	public static SocialDialog sharedSocial;
	public static ImportContactsDialog sharedImportContacts;
	public static InputEmailDialog sharedInputEmail;
	public static ChangeAvatarDialog sharedChangeAvatar;
	public static KpsClient sharedKpsClient;

	/**
	 * Builds a new RetrySyncCallback bound to the activity passed in on each call, so the resync
	 * resets that activity's game view. The resource ids are given in this order: message, title,
	 * try-again label, quit label. The two callbacks follow the labels in the same order.
	 */
	public final static void showNetworkSyncError(final Activity activity)
	{
		DialogUtil.showConfirmDialog(activity, R.string.info_network_sync_error,
			R.string.title_network_sync_error, R.string.try_again,
			R.string.quit, new RetrySyncCallback(activity), new QuitCallback());
	}
}
