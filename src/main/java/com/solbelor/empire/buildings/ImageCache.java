/*
 * Loads, once per process, the bitmaps, drawables, paints and localized strings that the game's
 * screens draw from, and keeps them in public static fields that other classes read directly.
 * loadAll first sets up ImageUtil from two asset files. It then runs loadImages, which fills the
 * fields in numbered stages, and after it loadSubsystems, which initialises catalogs, menus and
 * renderers. If either pass throws OutOfMemoryError, loadAll reports the progress counter loadStep
 * through NetworkCenter, sets GameState.lowMemory, cuts several animation frame counts to one,
 * releases what was loaded and runs both passes again, with low-memory branches skipping optional
 * images. releaseBitmaps later drops the drawable references.
 */
package com.solbelor.empire.buildings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.solbelor.age.anim.FrameAnimation;
import com.solbelor.age.anim.FrameUtils;
import com.solbelor.age.bitmap.BitmapUtil;
import com.solbelor.age.bitmap.ErrorListener;
import com.solbelor.age.framework.display.ScreenMetrics;
import com.solbelor.empire.building.catalog.BuildingTable;
import com.solbelor.empire.building.catalog.DecorationCatalog;
import com.solbelor.empire.building.catalog.HouseCatalog;
import com.solbelor.empire.building.catalog.MarketCatalog;
import com.solbelor.empire.building.catalog.TerrainBitmaps;
import com.solbelor.empire.cache.GiftCatalog;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.hud.CornerHud;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.speech.Speeches;
import com.solbelor.empire.speech.Spawner;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.store.items.StoreItemData;
import com.solbelor.empire.ui.store.ItemCatalog;
import com.solbelor.empire.ui.build.BuildingMenu;
import com.solbelor.empire.ui.handler.MainMenu;
import com.solbelor.empire.helper.NumberRenderer;
import com.solbelor.empire.helper.ScreenshotHelper;
import com.solbelor.imageConvert.ImageUtil;
import com.solbelor.rpc.error.RpcException;

import java.io.IOException;

import org.json.JSONException;

/**
 * Holds no instance state: every field and method is static, so all callers share the one set of
 * images that the last loadAll pass produced.
 */
public final class ImageCache
{
    public static  Bitmap          closeButton;
    public static  Bitmap          cornerLt;
    public static  Bitmap          cornerRt;
    public static  Bitmap          cornerLb;
    public static  Bitmap          cornerRb;
    public static  Bitmap          completeIcon, idleIcon, exceedIcon;
    public static  Bitmap          photoModeBg;

    /**
     * Each of these four drawables has its bounds set to its own minimum width and height when
     * created, so it can be drawn at its natural size without further setup.
     */
    public static  BitmapDrawable  populationDrawable, xpDrawable, coinDrawable, gemDrawable;
    /**
     * Item bitmaps loaded unscaled, one resource each, in the stage that starts with the storage
     * item background.
     */
    public static  Bitmap          breadItem, blueberryItem, maskItem, batDollItem, pumpkinLanternItem, elfCloakItem, crystalBowlItem,
                    crystalLightItem, luxuryBow, magicBall, crystalNecklaceItem;

    public static  Bitmap          progressBar;
    public static  Bitmap          progressBarBg;
    public static  Bitmap          elderIcon;
    public static  Bitmap          storageBox, storageBoxOpen;

    public static  Bitmap          storageItemBg;
    public static  BitmapDrawable  storageItemDrawable;
    public static  BitmapDrawable  buttonBgDrawable, expandDrawable, spareDrawable, confirmSellDialogDrawable, marketDialogDrawable,
                    getMoreGemsDrawable, sellItNowDrawable;
    public static  BitmapDrawable  productItemDrawable, productItemLockDrawable, payItemDrawable, buildingCardDrawable, levelUpDrawable;
    public static  BitmapDrawable  shareItemDrawable, buyCoinDrawable;
    public static  BitmapDrawable  dialogBgDrawable, saveDrawable, shareDrawable, shareFacebookDrawable;
    public static  BitmapDrawable  coinsAddDrawable, gemsAddDrawable, livenessDrawable;
    /**
     * Filled by loadHappinessIcons in the order happy, normal, sad. The bitmap at index 0 is also
     * reused as entry 4 of plusStates and minusStates. releaseBitmaps sets the whole array to
     * null.
     */
    public static  BitmapDrawable[] happinessSmallDrawables = new BitmapDrawable[3];

    // Incremented at each loading stage; included in the low-memory report
    public static int              loadStep               = 0;

    public static Bitmap elfWandItem;

    /**
     * Returns true once a full pass of loadImages and loadSubsystems has finished, either the
     * first pass or the low-memory retry. Any other exception ends the process through System.exit
     * instead, so the false after that call is not reached in normal runs. context supplies the
     * assets, strings and frame strips; resources supplies the drawable resources.
     */
    public static final boolean loadAll(Context context, Resources resources)
    {

        try {
            // ImageUtil must be set up before loadImages runs, because the road tiles are fetched
            // from it by name near the end of that method.
            ImageUtil.initTagMap(context.getAssets().open("elf1t.dat"));
            ImageUtil.setImageStream(context.getAssets().open("elf1p.dat"));
            // The listener is created only after both asset streams opened. If either open fails
            // the process exits, so no scaleBitmapSafely call ever runs with a null listener.
            errorListener = new BitmapLoadListener();
        } catch (IOException e) {
            e.printStackTrace();
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(0);
        }

        // Only OutOfMemoryError leads to the reduced retry. Any Exception from the first pass goes
        // to the last handler and exits.
        try {
            loadImages(context, resources);
            loadSubsystems(context);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();

            // reportError's checked failures are printed and swallowed, so a failed report still
            // lets the low-memory retry go ahead.
            try {
                // The report is pipe-separated: the player uid joined directly to the app name,
                // then the version, OS release, device model, the loadStep reached and a literal
                // 1. The player uid is appended once more as a final field when it is set.
                String streamString = GameState.playerUid + context.getString(R.string.app_name) + "|"
                                + context.getString(R.string.version) + "|" + Build.VERSION.RELEASE + "|" + Build.MODEL + "|"
                                + loadStep + "|" + 1;
                if (GameState.playerUid != null) {
                    streamString = streamString + "|" + GameState.playerUid;
                }
                NetworkCenter.getInstance().reportError(streamString);
            } catch (JSONException e1) {
                e1.printStackTrace();
            } catch (RpcException e1) {
                e1.printStackTrace();
            }
            // Retry with reduced animations and without optional images
            GameState.lowMemory = true;
            // Invite and gift strips are loaded with these counts on the retry. The low-memory
            // branch for praise frames ignores praiseFrameCount and loads one bitmap from a
            // resource. messageFrameCount keeps its default of 6.
            praiseFrameCount = 1;
            avatarFrameCount = 1;
            peopleFrameCount = 1;
            inviteFrameCount = 1;
            giftFrameCount = 1;
            // Everything from the failed pass is released before loading again, and garbage
            // collection is requested ten times, so the second pass starts with as much free
            // memory as the process can get back.
            BitmapUtil.recycleAll();
            // The reduced pass skips the photo mode's background, so none is left drawn recycled.
            photoModeBg = null;
            ImageUtil.releaseAll();
            collectGarbageIntensive();

            // These calls sit inside the catch block, so an error during the retry is not caught
            // by the handlers below and leaves loadAll. loadStep is not reset, so it keeps
            // counting up from the stage the first pass reached.
            loadImages(context, resources);
            loadSubsystems(context);

        } catch (Exception e) {
            // Covers exceptions from the first pass only.
            e.printStackTrace();
            System.exit(0);
            return false;
        }
        return true;
    }

    /**
     * Sends an already built report, appending "|" and the player uid when one is set. Checked
     * failures from reportError are printed and ignored. Runtime exceptions are not caught.
     */
    static void sendErrorReport(String report) {
        try {
            String message = GameState.playerUid != null ? report + "|" + GameState.playerUid : report;
            NetworkCenter.getInstance().reportError(message);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (RpcException e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigns most fields of this class in numbered stages, each opened by loadStep++. On a first
     * call with loadStep at 0, the BuildingImages stage runs with loadStep at 17, so an
     * OutOfMemoryError there is reported as 17. Several steps read fields set earlier in this same
     * method (plusStates, pixelColorPaint), so stages cannot be freely reordered. A full pass adds
     * 27 to loadStep, or 26 when GameState.lowMemory skips the snapshot stage.
     */
    private static final void loadImages(Context context, Resources resources) {

        loadStep++;
        // Frame strips are loaded by asset name with the screen scale factors. The counts come
        // from the frame-count fields, which the low-memory retry lowers for invite and gift.
        inviteFrames = BitmapUtil.loadFrames(inviteFrames, context, "invite", inviteFrameCount, ScreenMetrics.scaleX,
                        ScreenMetrics.scaleY);
        giftFrames = BitmapUtil.loadFrames(giftFrames, context, "gift", giftFrameCount, ScreenMetrics.scaleX, ScreenMetrics.scaleY);
        messageFrames = BitmapUtil.loadFrames(messageFrames, context, "message", messageFrameCount, ScreenMetrics.scaleX,
                        ScreenMetrics.scaleY);
        loadStep++;

        // Each loadBitmap call receives the field's current value as its first argument. On the
        // retry that is the reference left over from the failed pass.
        getFreeCoinsIcon = BitmapUtil.loadBitmap(getFreeCoinsIcon, R.drawable.get_free_coins, resources);
        kpsIcon = BitmapUtil.loadBitmap(kpsIcon, R.drawable.kps, resources);
        addFriendIcon = BitmapUtil.loadBitmap(addFriendIcon, R.drawable.add_friend, resources);

        // okButton and okButtonAlt are two separate loads of the same resource.
        okButton = BitmapUtil.loadBitmap(okButton, R.drawable.ok, resources, false);
        okButtonAlt = BitmapUtil.loadBitmap(okButtonAlt, R.drawable.ok, resources, false);

        bottomSlideBar = BitmapUtil.loadBitmap(bottomSlideBar, R.drawable.bottom_slide_bar, resources, false);
        handlerDown = BitmapUtil.loadBitmap(handlerDown, R.drawable.handler_down, resources, false);
        handlerUp = BitmapUtil.loadBitmap(handlerUp, R.drawable.handler_up, resources, false);

        socialButton = BitmapUtil.loadBitmap(socialButton, R.drawable.social_button, resources, false);
        socialButtonPressed = BitmapUtil.loadBitmap(socialButtonPressed, R.drawable.social_button_pressed, resources, false);

        editButton = BitmapUtil.loadBitmap(editButton, R.drawable.edit_button, resources, false);
        editButtonPressed = BitmapUtil.loadBitmap(editButtonPressed, R.drawable.edit_button_pressed, resources, false);

        messageButton = BitmapUtil.loadBitmap(messageButton, R.drawable.message_button, resources, false);
        messageButtonPressed = BitmapUtil.loadBitmap(messageButtonPressed, R.drawable.message_button_pressed, resources, false);

        settingButton = BitmapUtil.loadBitmap(settingButton, R.drawable.setting_button, resources, false);
        settingButtonPressed = BitmapUtil.loadBitmap(settingButtonPressed, R.drawable.setting_button_pressed, resources, false);

        enhancementsButton = BitmapUtil.loadBitmap(enhancementsButton, R.drawable.enhancements_button, resources, false);
        enhancementsButtonPressed = BitmapUtil.loadBitmap(enhancementsButtonPressed, R.drawable.enhancements_button_pressed,
                        resources, false);

        helpButton = BitmapUtil.loadBitmap(helpButton, R.drawable.help_button, resources, false);
        helpButtonPressed = BitmapUtil.loadBitmap(helpButtonPressed, R.drawable.help_button_pressed, resources, false);
        topBar = BitmapUtil.loadBitmap(topBar, R.drawable.top_bar, resources, false);
        photo = BitmapUtil.loadBitmap(photo, R.drawable.photo, resources, false);
        photoPressed = BitmapUtil.loadBitmap(photoPressed, R.drawable.photo_pressed, resources, false);
        topBarProgress = BitmapUtil.loadBitmap(topBarProgress, R.drawable.top_bar_progress, resources, false);
        topBarLevel = BitmapUtil.loadBitmap(topBarLevel, R.drawable.top_bar_level, resources, false);

        visitHome = BitmapUtil.loadBitmap(visitHome, R.drawable.visit_home, resources, false);
        visitFriend = BitmapUtil.loadBitmap(visitFriend, R.drawable.visit_friend, resources, false);
        visitWall = BitmapUtil.loadBitmap(visitWall, R.drawable.visit_wall, resources, false);
        visitGift = BitmapUtil.loadBitmap(visitGift, R.drawable.visit_gift, resources, false);
        visitPraise = BitmapUtil.loadBitmap(visitPraise, R.drawable.visit_praise, resources, false);
        visitProfileBg = BitmapUtil.loadBitmap(visitProfileBg, R.drawable.visit_profile_bg, resources, false);
        visitLevel = BitmapUtil.loadBitmap(visitLevel, R.drawable.visit_level, resources, false);
        visitActiveBase = BitmapUtil.loadBitmap(visitActiveBase, R.drawable.visit_active_base, resources, false);
        visitActiveProgress = BitmapUtil.loadBitmap(visitActiveProgress, R.drawable.visit_active_progress, resources, false);
        visitActiveIcon = BitmapUtil.loadBitmap(visitActiveIcon, R.drawable.visit_active_icon, resources, false);

        portraitHumanBoy = BitmapUtil.loadBitmap(portraitHumanBoy, R.drawable.portrait_human_boy, resources);
        portraitHumanGirl = BitmapUtil.loadBitmap(portraitHumanGirl, R.drawable.portrait_human_girl, resources);
        portraitElfBoy = BitmapUtil.loadBitmap(portraitElfBoy, R.drawable.portrait_elf_boy, resources);
        portraitElfGirl = BitmapUtil.loadBitmap(portraitElfGirl, R.drawable.portrait_elf_girl, resources);

        happinessBigSad = BitmapUtil.loadBitmap(happinessBigSad, R.drawable.happiness_big_sad, resources, false);
        happinessBigNormal = BitmapUtil.loadBitmap(happinessBigNormal, R.drawable.happiness_big_normal, resources, false);
        happinessBigHappy = BitmapUtil.loadBitmap(happinessBigHappy, R.drawable.happiness_big_happy, resources, false);

        selectBuilding = BitmapUtil.loadBitmap(selectBuilding, R.drawable.select_building, resources, false);
        taskButton = BitmapUtil.loadBitmap(taskButton, R.drawable.task_button, resources, false);
        taskFinishButton = BitmapUtil.loadBitmap(taskFinishButton, R.drawable.task_finish_button, resources, false);

        // The photo mode background is loaded and scaled only when memory is not low. The retry
        // sets it to null beforehand, so it stays null for the rest of the process.
        if (!GameState.lowMemory) {
            photoModeBg = BitmapUtil.loadBitmap(photoModeBg, R.drawable.photo_mode_bg, resources);
            photoModeBg = BitmapUtil.scaleBitmapSafely(photoModeBg, errorListener);
        }
        loadStep++;

        storageBox = BitmapUtil.loadBitmap(storageBox, R.drawable.storagebox, resources, false);
        storageBoxOpen = BitmapUtil.loadBitmap(storageBoxOpen, R.drawable.storagebox_open, resources, false);

        loadStep++;
        // Localized strings are read here, in the same pass as the images, so the retry reads them
        // again as well.
        marketLevelLimitText = context.getString(R.string.marketLevelLimit);
        meText = context.getString(R.string.me);
        welcomeBackText = context.getString(R.string.welcome_back);
        canNotPlaceText = context.getString(R.string.can_not_place);
        holdOnBuildingMoveText = context.getString(R.string.hold_on_building_move);
        tapOnBuildingPraiseText = context.getString(R.string.tap_on_building_praise);

        // The invite text is the first localized string, a space, then a store search address
        // built from this app's package name.
        inviteContactText = context.getString(R.string.invite_contact_1) + " " + "http://market.android.com/search?q=pname:"
                        + context.getPackageName();
        inviteContact2Text = context.getString(R.string.invite_contact_2);

        tapjoyToastBeforeText = context.getString(R.string.tapjoy_toast_before);
        tapjoyToastAfterText = context.getString(R.string.tapjoy_toast_after);

        // Speeches loads its own strings from the same context.
        Speeches.loadStrings(context);

        profileBg = BitmapUtil.loadBitmap(profileBg, R.drawable.profile_bg, resources);
        avatarHumanWoman = BitmapUtil.loadBitmap(avatarHumanWoman, R.drawable.avatar_human_woman, resources);
        // avatarDrawables and topbarBitmaps use the same index order: 0 human woman, 1 human man,
        // 2 elf woman, 3 elf man. Code that picks an avatar by index gets the matching top-bar
        // image.
        avatarDrawables[0] = new BitmapDrawable(avatarHumanWoman);
        avatarHumanMan = BitmapUtil.loadBitmap(avatarHumanMan, R.drawable.avatar_human_man, resources);
        avatarDrawables[1] = new BitmapDrawable(avatarHumanMan);
        avatarElfWoman = BitmapUtil.loadBitmap(avatarElfWoman, R.drawable.avatar_elf_woman, resources);
        avatarDrawables[2] = new BitmapDrawable(avatarElfWoman);
        avatarElfMan = BitmapUtil.loadBitmap(avatarElfMan, R.drawable.avatar_elf_man, resources);
        avatarDrawables[3] = new BitmapDrawable(avatarElfMan);

        topbarBitmaps[0] = BitmapUtil.loadBitmap(topbarBitmaps[0], R.drawable.human_woman_topbar, resources);
        topbarBitmaps[1] = BitmapUtil.loadBitmap(topbarBitmaps[1], R.drawable.human_man_topbar, resources);
        topbarBitmaps[2] = BitmapUtil.loadBitmap(topbarBitmaps[2], R.drawable.elf_woman_topbar, resources);
        topbarBitmaps[3] = BitmapUtil.loadBitmap(topbarBitmaps[3], R.drawable.elf_man_topbar, resources);

        loadStep++;
        // MainMenu.init runs before the block below hands the bitmaps loaded in the earlier stages
        // to BitmapUtil.recycle, so anything it needs from them has to be taken during that call.
        // BitmapUtil.recycle cannot reassign the static fields, so they keep their references
        // afterwards.
        MainMenu.init();
        BitmapUtil.recycle(visitHome);
        BitmapUtil.recycle(visitFriend);
        BitmapUtil.recycle(visitWall);
        BitmapUtil.recycle(visitGift);
        BitmapUtil.recycle(visitPraise);
        BitmapUtil.recycle(visitProfileBg);
        BitmapUtil.recycle(visitLevel);
        BitmapUtil.recycle(visitActiveBase);
        BitmapUtil.recycle(visitActiveProgress);
        BitmapUtil.recycle(visitActiveIcon);
        BitmapUtil.recycle(storageBox);
        BitmapUtil.recycle(storageBoxOpen);

        BitmapUtil.recycle(okButton);
        BitmapUtil.recycle(okButtonAlt);

        BitmapUtil.recycle(socialButton);
        BitmapUtil.recycle(socialButtonPressed);

        BitmapUtil.recycle(bottomSlideBar);
        BitmapUtil.recycle(handlerDown);
        BitmapUtil.recycle(handlerUp);

        BitmapUtil.recycle(editButton);
        BitmapUtil.recycle(editButtonPressed);
        BitmapUtil.recycle(messageButton);
        BitmapUtil.recycle(messageButtonPressed);
        BitmapUtil.recycle(settingButton);
        BitmapUtil.recycle(settingButtonPressed);
        BitmapUtil.recycle(enhancementsButton);
        BitmapUtil.recycle(enhancementsButtonPressed);
        BitmapUtil.recycle(helpButton);
        BitmapUtil.recycle(helpButtonPressed);
        BitmapUtil.recycle(topBar);
        BitmapUtil.recycle(photo);
        BitmapUtil.recycle(photoPressed);
        BitmapUtil.recycle(topBarProgress);
        BitmapUtil.recycle(topBarLevel);
        BitmapUtil.recycle(portraitHumanBoy);
        BitmapUtil.recycle(portraitHumanGirl);
        BitmapUtil.recycle(portraitElfBoy);
        BitmapUtil.recycle(portraitElfGirl);
        BitmapUtil.recycle(happinessBigSad);
        BitmapUtil.recycle(happinessBigNormal);
        BitmapUtil.recycle(happinessBigHappy);
        BitmapUtil.recycle(selectBuilding);
        BitmapUtil.recycle(taskButton);
        BitmapUtil.recycle(taskFinishButton);
        BitmapUtil.recycle(getFreeCoinsIcon);
        BitmapUtil.recycle(kpsIcon);
        BitmapUtil.recycle(addFriendIcon);

        collectGarbage();

        loadStep++;
        // A failure while loading the store images is printed and loading goes on. Fields later in
        // the block then keep their previous values, and payItemDrawable may stay unset.
        // OutOfMemoryError is an Error, not an Exception, so it passes through to loadAll's retry.
        try {
            gemsTitle = BitmapUtil.loadBitmap(gemsTitle, R.drawable.gems_title, resources);
            gemsTitle = BitmapUtil.scaleBitmapSafely(gemsTitle, errorListener);

            payItemBg = BitmapUtil.loadBitmap(payItemBg, R.drawable.pay_item_bg, resources);
            payItemBg = BitmapUtil.scaleBitmapSafely(payItemBg, errorListener);

            payItemDrawable = new BitmapDrawable(payItemBg);
            payItemDrawable.setBounds(0, 0, payItemDrawable.getMinimumWidth(), payItemDrawable.getMinimumHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same handling as the block above: an Exception skips the rest of the share images
        // without stopping the pass.
        try {
            shareTapjoy = BitmapUtil.loadBitmap(shareTapjoy, R.drawable.share_tapjoy, resources);
            shareTapjoy = BitmapUtil.scaleBitmapSafely(shareTapjoy, errorListener);

            shareRate = BitmapUtil.loadBitmap(shareRate, R.drawable.share_rate, resources);
            shareRate = BitmapUtil.scaleBitmapSafely(shareRate, errorListener);

            facebookIcon = BitmapUtil.loadBitmap(facebookIcon, R.drawable.facebook, resources);
            facebookIcon = BitmapUtil.scaleBitmapSafely(facebookIcon, errorListener);

            shareOther = BitmapUtil.loadBitmap(shareOther, R.drawable.share_other, resources);
            shareOther = BitmapUtil.scaleBitmapSafely(shareOther, errorListener);

            feedbackIcon = BitmapUtil.loadBitmap(feedbackIcon, R.drawable.feedback, resources);
            feedbackIcon = BitmapUtil.scaleBitmapSafely(feedbackIcon, errorListener);

            shareItemBg = BitmapUtil.loadBitmap(shareItemBg, R.drawable.share_item_bg, resources);
            shareItemBg = BitmapUtil.scaleBitmapSafely(shareItemBg, errorListener);
            shareItemDrawable = new BitmapDrawable(shareItemBg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadStep++;
        buyCoinBg = BitmapUtil.loadBitmap(buyCoinBg, R.drawable.buy_coin_bg, resources);
        buyCoinBg = BitmapUtil.scaleBitmapSafely(buyCoinBg, errorListener);
        buyCoinDrawable = new BitmapDrawable(buyCoinBg);
        buyCoinDrawable.setBounds(0, 0, buyCoinDrawable.getMinimumWidth(), buyCoinDrawable.getMinimumHeight());

        buyCoinTitle = BitmapUtil.loadBitmap(buyCoinTitle, R.drawable.buy_coin_title, resources);
        buyCoinTitle = BitmapUtil.scaleBitmapSafely(buyCoinTitle, errorListener);

        loadStep++;
        editmenuBg = BitmapUtil.loadBitmap(editmenuBg, R.drawable.editmenu_bg, resources);
        editmenuBg = BitmapUtil.scaleBitmapSafely(editmenuBg, errorListener);

        editmenuDirection = BitmapUtil.loadBitmap(editmenuDirection, R.drawable.editmenu_direction, resources);
        editmenuDirection = BitmapUtil.scaleBitmapSafely(editmenuDirection, errorListener);

        editmenuStorage = BitmapUtil.loadBitmap(editmenuStorage, R.drawable.editmenu_storage, resources);
        editmenuStorage = BitmapUtil.scaleBitmapSafely(editmenuStorage, errorListener);

        loadStep++;
        // The low-memory path makes a one-frame praise strip from a separate resource, so
        // praise9Bitmap and praiseFrames point to the same single bitmap.
        if (GameState.lowMemory) {
            praise9Bitmap = BitmapUtil.loadBitmap(praise9Bitmap, R.drawable.praise_9, resources);
            praiseFrames = new Bitmap[] { praise9Bitmap };
        } else {
            praiseFrames = BitmapUtil.loadFrames(praiseFrames, context, "praise", praiseFrameCount);
            // Index 9 requires the strip to hold at least 10 frames, which matches the default
            // praiseFrameCount of 10. Lowering that count without going through the low-memory branch
            // makes this line throw.
            praise9Bitmap = praiseFrames[9];
        }
        // Both branches end here, so praiseAnimations always reflects whichever strip was built,
        // one frame or praiseFrameCount frames.
        praiseAnimations = FrameUtils.createFramesWithDelay(praiseFrames, 1);

        loadStep++;
        floorSmall = BitmapUtil.loadBitmap(floorSmall, R.drawable.floor_small, resources);
        // Tutorial images are loaded only while GameState.inTutorial is set; otherwise these fields
        // are not touched.
        if (GameState.inTutorial) {
            tutorial1 = BitmapUtil.loadBitmap(tutorial1, R.drawable.tutorial_1, resources);
            tutorial1 = BitmapUtil.scaleBitmapSafely(tutorial1, errorListener);

            tutorial2 = BitmapUtil.loadBitmap(tutorial2, R.drawable.tutorial_2, resources);
            tutorial2 = BitmapUtil.scaleBitmapSafely(tutorial2, errorListener);

            tutorial3 = BitmapUtil.loadBitmap(tutorial3, R.drawable.tutorial_3, resources);
            tutorial3 = BitmapUtil.scaleBitmapSafely(tutorial3, errorListener);
        }

        loadStep++;
        tapToBuild = BitmapUtil.loadBitmap(tapToBuild, R.drawable.tap_to_build, resources);
        houseNameBg = BitmapUtil.loadBitmap(houseNameBg, R.drawable.house_name_bg, resources);

        // Garbage collection is requested between stages that load many bitmaps.
        collectGarbage();

        loadStep++;
        completeIcon = BitmapUtil.loadBitmap(completeIcon, R.drawable.complete, resources);
        idleIcon = BitmapUtil.loadBitmap(idleIcon, R.drawable.idle, resources);
        exceedIcon = BitmapUtil.loadBitmap(exceedIcon, R.drawable.exceed, resources);

        loadStep++;
        // Dialog and tab images from here on are scaled through scaleBitmapSafely with the
        // listener created in loadAll. Each result replaces the unscaled reference in the same
        // field.
        dialogBg = BitmapUtil.loadBitmap(dialogBg, R.drawable.dialog_bg, resources);
        dialogBg = BitmapUtil.scaleBitmapSafely(dialogBg, errorListener);
        dialogBgDrawable = new BitmapDrawable(dialogBg);

        tabHomeIcon = BitmapUtil.loadBitmap(tabHomeIcon, R.drawable.tab_home, resources);
        tabHomeIcon = BitmapUtil.scaleBitmapSafely(tabHomeIcon, errorListener);

        tabPublicIcon = BitmapUtil.loadBitmap(tabPublicIcon, R.drawable.tab_public, resources);
        tabPublicIcon = BitmapUtil.scaleBitmapSafely(tabPublicIcon, errorListener);

        tabMarketIcon = BitmapUtil.loadBitmap(tabMarketIcon, R.drawable.tab_market, resources);
        tabMarketIcon = BitmapUtil.scaleBitmapSafely(tabMarketIcon, errorListener);

        tabDecorationsIcon = BitmapUtil.loadBitmap(tabDecorationsIcon, R.drawable.tab_decorations, resources);
        tabDecorationsIcon = BitmapUtil.scaleBitmapSafely(tabDecorationsIcon, errorListener);

        tabHomeFocus = BitmapUtil.loadBitmap(tabHomeFocus, R.drawable.tab_home_focus, resources);
        tabHomeFocus = BitmapUtil.scaleBitmapSafely(tabHomeFocus, errorListener);

        tabPublicFocus = BitmapUtil.loadBitmap(tabPublicFocus, R.drawable.tab_public_focus, resources);
        tabPublicFocus = BitmapUtil.scaleBitmapSafely(tabPublicFocus, errorListener);

        tabMarketFocus = BitmapUtil.loadBitmap(tabMarketFocus, R.drawable.tab_market_focus, resources);
        tabMarketFocus = BitmapUtil.scaleBitmapSafely(tabMarketFocus, errorListener);

        tabDecorationsFocus = BitmapUtil.loadBitmap(tabDecorationsFocus, R.drawable.tab_decorations_focus, resources);
        tabDecorationsFocus = BitmapUtil.scaleBitmapSafely(tabDecorationsFocus, errorListener);

        coinsAddIcon = BitmapUtil.loadBitmap(coinsAddIcon, R.drawable.coins_add, resources);
        coinsAddIcon = BitmapUtil.scaleBitmapSafely(coinsAddIcon, errorListener);
        coinsAddDrawable = new BitmapDrawable(coinsAddIcon);

        gemsAddIcon = BitmapUtil.loadBitmap(gemsAddIcon, R.drawable.gems_add, resources);
        gemsAddIcon = BitmapUtil.scaleBitmapSafely(gemsAddIcon, errorListener);
        gemsAddDrawable = new BitmapDrawable(gemsAddIcon);

        houseTitle = BitmapUtil.loadBitmap(houseTitle, R.drawable.house_title, resources);
        houseTitle = BitmapUtil.scaleBitmapSafely(houseTitle, errorListener);

        publicTitle = BitmapUtil.loadBitmap(publicTitle, R.drawable.public_title, resources);
        publicTitle = BitmapUtil.scaleBitmapSafely(publicTitle, errorListener);

        marketTitle = BitmapUtil.loadBitmap(marketTitle, R.drawable.market_title, resources);
        marketTitle = BitmapUtil.scaleBitmapSafely(marketTitle, errorListener);

        decorationTitle = BitmapUtil.loadBitmap(decorationTitle, R.drawable.decoration_title, resources);
        decorationTitle = BitmapUtil.scaleBitmapSafely(decorationTitle, errorListener);

        nextIcon = BitmapUtil.loadBitmap(nextIcon, R.drawable.next, resources);
        prevIcon = BitmapUtil.loadBitmap(prevIcon, R.drawable.prev, resources);

        pageNormal = BitmapUtil.loadBitmap(pageNormal, R.drawable.page_normal, resources);
        pageNormal = BitmapUtil.scaleBitmapSafely(pageNormal, errorListener);

        pageCurrent = BitmapUtil.loadBitmap(pageCurrent, R.drawable.page_current, resources);
        pageCurrent = BitmapUtil.scaleBitmapSafely(pageCurrent, errorListener);

        buildingCardBg = BitmapUtil.loadBitmap(buildingCardBg, R.drawable.building_card_bg, resources);
        buildingCardBg = BitmapUtil.scaleBitmapSafely(buildingCardBg, errorListener);

        buildingCardDrawable = new BitmapDrawable(buildingCardBg);

        levelUpIcon = BitmapUtil.loadBitmap(levelUpIcon, R.drawable.level_up, resources);
        levelUpIcon = BitmapUtil.scaleBitmapSafely(levelUpIcon, errorListener);
        levelUpDrawable = new BitmapDrawable(levelUpIcon);

        coinIcon = BitmapUtil.loadBitmap(coinIcon, R.drawable.coin, resources);
        coinIcon = BitmapUtil.scaleBitmapSafely(coinIcon, errorListener);
        coinDrawable = new BitmapDrawable(coinIcon);
        coinDrawable.setBounds(0, 0, coinDrawable.getMinimumWidth(), coinDrawable.getMinimumHeight());

        gemIcon = BitmapUtil.loadBitmap(gemIcon, R.drawable.gem, resources);
        gemIcon = BitmapUtil.scaleBitmapSafely(gemIcon, errorListener);
        gemDrawable = new BitmapDrawable(gemIcon);
        gemDrawable.setBounds(0, 0, gemDrawable.getMinimumWidth(), gemDrawable.getMinimumHeight());

        populationIcon = BitmapUtil.loadBitmap(populationIcon, R.drawable.population, resources);
        populationIcon = BitmapUtil.scaleBitmapSafely(populationIcon, errorListener);
        populationDrawable = new BitmapDrawable(populationIcon);
        populationDrawable.setBounds(0, 0, populationDrawable.getMinimumWidth(), populationDrawable.getMinimumHeight());

        xpIcon = BitmapUtil.loadBitmap(xpIcon, R.drawable.xp, resources);
        xpIcon = BitmapUtil.scaleBitmapSafely(xpIcon, errorListener);
        xpDrawable = new BitmapDrawable(xpIcon);
        xpDrawable.setBounds(0, 0, xpDrawable.getMinimumWidth(), xpDrawable.getMinimumHeight());

        closeButton = BitmapUtil.loadBitmap(closeButton, R.drawable.close, resources);
        closeButton = BitmapUtil.scaleBitmapSafely(closeButton, errorListener);

        hintIcon = BitmapUtil.loadBitmap(hintIcon, R.drawable.hint, resources);
        hintIcon = BitmapUtil.scaleBitmapSafely(hintIcon, errorListener);

        loadStep++;
        // Product and market images are kept at resource size: no scaleBitmapSafely call follows
        // them.
        productBg = BitmapUtil.loadBitmap(productBg, R.drawable.product_bg, resources);

        productNext = BitmapUtil.loadBitmap(productNext, R.drawable.product_next, resources);

        productPrev = BitmapUtil.loadBitmap(productPrev, R.drawable.product_prev, resources);

        lockIcon = BitmapUtil.loadBitmap(lockIcon, R.drawable.lock, resources);

        productItemBg = BitmapUtil.loadBitmap(productItemBg, R.drawable.product_item_bg, resources);

        productItemBgLock = BitmapUtil.loadBitmap(productItemBgLock, R.drawable.product_item_bg_lock, resources);

        productItemDrawable = new BitmapDrawable(productItemBg);
        productItemLockDrawable = new BitmapDrawable(productItemBgLock);

        marketDialogBg = BitmapUtil.loadBitmap(marketDialogBg, R.drawable.market_dialog_bg, resources);
        getMoreGemsButton = BitmapUtil.loadBitmap(getMoreGemsButton, R.drawable.get_more_gems_button, resources);

        sellItNowButton = BitmapUtil.loadBitmap(sellItNowButton, R.drawable.sell_it_now_button, resources);

        marketDialogDrawable = new BitmapDrawable(marketDialogBg);
        getMoreGemsDrawable = new BitmapDrawable(getMoreGemsButton);
        sellItNowDrawable = new BitmapDrawable(sellItNowButton);

        loadStep++;
        tabCommunityIcon = BitmapUtil.loadBitmap(tabCommunityIcon, R.drawable.tab_community, resources);
        tabCommunityIcon = BitmapUtil.scaleBitmapSafely(tabCommunityIcon, errorListener);

        tabFriendsIcon = BitmapUtil.loadBitmap(tabFriendsIcon, R.drawable.tab_friends, resources);
        tabFriendsIcon = BitmapUtil.scaleBitmapSafely(tabFriendsIcon, errorListener);

        tabInviteIcon = BitmapUtil.loadBitmap(tabInviteIcon, R.drawable.tab_invite, resources);
        tabInviteIcon = BitmapUtil.scaleBitmapSafely(tabInviteIcon, errorListener);

        tabRankIcon = BitmapUtil.loadBitmap(tabRankIcon, R.drawable.tab_rank, resources);
        tabRankIcon = BitmapUtil.scaleBitmapSafely(tabRankIcon, errorListener);

        tabCommunityFocus = BitmapUtil.loadBitmap(tabCommunityFocus, R.drawable.tab_community_focus, resources);
        tabCommunityFocus = BitmapUtil.scaleBitmapSafely(tabCommunityFocus, errorListener);

        tabFriendsFocus = BitmapUtil.loadBitmap(tabFriendsFocus, R.drawable.tab_friends_focus, resources);
        tabFriendsFocus = BitmapUtil.scaleBitmapSafely(tabFriendsFocus, errorListener);

        tabInviteFocus = BitmapUtil.loadBitmap(tabInviteFocus, R.drawable.tab_invite_focus, resources);
        tabInviteFocus = BitmapUtil.scaleBitmapSafely(tabInviteFocus, errorListener);

        tabRankFocus = BitmapUtil.loadBitmap(tabRankFocus, R.drawable.tab_rank_focus, resources);
        tabRankFocus = BitmapUtil.scaleBitmapSafely(tabRankFocus, errorListener);

        communityTitle = BitmapUtil.loadBitmap(communityTitle, R.drawable.community_title, resources);
        communityTitle = BitmapUtil.scaleBitmapSafely(communityTitle, errorListener);

        friendsTitle = BitmapUtil.loadBitmap(friendsTitle, R.drawable.friends_title, resources);
        friendsTitle = BitmapUtil.scaleBitmapSafely(friendsTitle, errorListener);

        inviteTitle = BitmapUtil.loadBitmap(inviteTitle, R.drawable.invite_title, resources);
        inviteTitle = BitmapUtil.scaleBitmapSafely(inviteTitle, errorListener);

        rankTitle = BitmapUtil.loadBitmap(rankTitle, R.drawable.rank_title, resources);
        rankTitle = BitmapUtil.scaleBitmapSafely(rankTitle, errorListener);

        rankLevel = BitmapUtil.loadBitmap(rankLevel, R.drawable.rank_level, resources);
        rankLevel = BitmapUtil.scaleBitmapSafely(rankLevel, errorListener);

        rankLevelFocus = BitmapUtil.loadBitmap(rankLevelFocus, R.drawable.rank_level_focus, resources);
        rankLevelFocus = BitmapUtil.scaleBitmapSafely(rankLevelFocus, errorListener);

        rankPopulation = BitmapUtil.loadBitmap(rankPopulation, R.drawable.rank_population, resources);
        rankPopulation = BitmapUtil.scaleBitmapSafely(rankPopulation, errorListener);

        rankPopulationFocus = BitmapUtil.loadBitmap(rankPopulationFocus, R.drawable.rank_population_focus, resources);
        rankPopulationFocus = BitmapUtil.scaleBitmapSafely(rankPopulationFocus, errorListener);

        rankCoins = BitmapUtil.loadBitmap(rankCoins, R.drawable.rank_coins, resources);
        rankCoins = BitmapUtil.scaleBitmapSafely(rankCoins, errorListener);

        rankCoinsFocus = BitmapUtil.loadBitmap(rankCoinsFocus, R.drawable.rank_coins_focus, resources);
        rankCoinsFocus = BitmapUtil.scaleBitmapSafely(rankCoinsFocus, errorListener);

        rankHappiness = BitmapUtil.loadBitmap(rankHappiness, R.drawable.rank_happiness, resources);
        rankHappiness = BitmapUtil.scaleBitmapSafely(rankHappiness, errorListener);

        rankHappinessFocus = BitmapUtil.loadBitmap(rankHappinessFocus, R.drawable.rank_happiness_focus, resources);
        rankHappinessFocus = BitmapUtil.scaleBitmapSafely(rankHappinessFocus, errorListener);

        livenessIcon = BitmapUtil.loadBitmap(livenessIcon, R.drawable.liveness, resources);
        livenessIcon = BitmapUtil.scaleBitmapSafely(livenessIcon, errorListener);

        livenessDrawable = new BitmapDrawable(livenessIcon);
        livenessDrawable.setBounds(0, 0, livenessDrawable.getMinimumWidth(), livenessDrawable.getMinimumHeight());

        importContacts = BitmapUtil.loadBitmap(importContacts, R.drawable.import_contacts, resources);
        importContacts = BitmapUtil.scaleBitmapSafely(importContacts, errorListener);

        // The Alt portraits are scaled copies loaded from the same resources as the portraits
        // passed to BitmapUtil.recycle after MainMenu.init, so screens loaded later read these
        // instead.
        portraitHumanBoyAlt = BitmapUtil.loadBitmap(portraitHumanBoyAlt, R.drawable.portrait_human_boy, resources);
        portraitHumanBoyAlt = BitmapUtil.scaleBitmapSafely(portraitHumanBoyAlt, errorListener);
        portraitHumanGirlAlt = BitmapUtil.loadBitmap(portraitHumanGirlAlt, R.drawable.portrait_human_girl, resources);
        portraitHumanGirlAlt = BitmapUtil.scaleBitmapSafely(portraitHumanGirlAlt, errorListener);
        portraitElfBoyAlt = BitmapUtil.loadBitmap(portraitElfBoyAlt, R.drawable.portrait_elf_boy, resources);
        portraitElfBoyAlt = BitmapUtil.scaleBitmapSafely(portraitElfBoyAlt, errorListener);
        portraitElfGirlAlt = BitmapUtil.loadBitmap(portraitElfGirlAlt, R.drawable.portrait_elf_girl, resources);
        portraitElfGirlAlt = BitmapUtil.scaleBitmapSafely(portraitElfGirlAlt, errorListener);

        signupButton = BitmapUtil.loadBitmap(signupButton, R.drawable.signup, resources);
        signupButton = BitmapUtil.scaleBitmapSafely(signupButton, errorListener);

        // Must run before plusStates and minusStates are filled, because entry 4 of both arrays
        // reads happinessSmallDrawables[0].
        loadHappinessIcons(resources);

        giftVisitButton = BitmapUtil.loadBitmap(giftVisitButton, R.drawable.gift_visit_button, resources);
        giftVisitButton = BitmapUtil.scaleBitmapSafely(giftVisitButton, errorListener);

        messageDeleteButton = BitmapUtil.loadBitmap(messageDeleteButton, R.drawable.message_delete_button, resources);
        messageDeleteButton = BitmapUtil.scaleBitmapSafely(messageDeleteButton, errorListener);

        deleteFriendButton = BitmapUtil.loadBitmap(deleteFriendButton, R.drawable.delete_friend_button, resources);
        deleteFriendButton = BitmapUtil.scaleBitmapSafely(deleteFriendButton, errorListener);
        deleteFriendDrawable = new BitmapDrawable(deleteFriendButton);
        deleteFriendDrawable.setBounds(0, 0, deleteFriendDrawable.getMinimumWidth(), deleteFriendDrawable.getMinimumHeight());

        loadStep++;
        giftBg = BitmapUtil.loadBitmap(giftBg, R.drawable.gift_bg, resources);
        giftBg = BitmapUtil.scaleBitmapSafely(giftBg, errorListener);

        giftBgDrawable = new BitmapDrawable(giftBg);

        tabGiftIcon = BitmapUtil.loadBitmap(tabGiftIcon, R.drawable.tab_gift, resources);
        tabGiftIcon = BitmapUtil.scaleBitmapSafely(tabGiftIcon, errorListener);

        tabMessageIcon = BitmapUtil.loadBitmap(tabMessageIcon, R.drawable.tab_message, resources);
        tabMessageIcon = BitmapUtil.scaleBitmapSafely(tabMessageIcon, errorListener);

        tabNewsIcon = BitmapUtil.loadBitmap(tabNewsIcon, R.drawable.tab_news, resources);
        tabNewsIcon = BitmapUtil.scaleBitmapSafely(tabNewsIcon, errorListener);

        tabGiftFocus = BitmapUtil.loadBitmap(tabGiftFocus, R.drawable.tab_gift_focus, resources);
        tabGiftFocus = BitmapUtil.scaleBitmapSafely(tabGiftFocus, errorListener);

        tabMessageFocus = BitmapUtil.loadBitmap(tabMessageFocus, R.drawable.tab_message_focus, resources);
        tabMessageFocus = BitmapUtil.scaleBitmapSafely(tabMessageFocus, errorListener);

        tabNewsFocus = BitmapUtil.loadBitmap(tabNewsFocus, R.drawable.tab_news_focus, resources);
        tabNewsFocus = BitmapUtil.scaleBitmapSafely(tabNewsFocus, errorListener);

        giftTitle = BitmapUtil.loadBitmap(giftTitle, R.drawable.gift_title, resources);
        giftTitle = BitmapUtil.scaleBitmapSafely(giftTitle, errorListener);

        messageTitle = BitmapUtil.loadBitmap(messageTitle, R.drawable.message_title, resources);
        messageTitle = BitmapUtil.scaleBitmapSafely(messageTitle, errorListener);

        newsTitle = BitmapUtil.loadBitmap(newsTitle, R.drawable.news_title, resources);
        newsTitle = BitmapUtil.scaleBitmapSafely(newsTitle, errorListener);

        giftSelectButton = BitmapUtil.loadBitmap(giftSelectButton, R.drawable.gift_select_button, resources);
        giftSelectButton = BitmapUtil.scaleBitmapSafely(giftSelectButton, errorListener);

        giftSelectButtonPressed = BitmapUtil.loadBitmap(giftSelectButtonPressed, R.drawable.gift_select_button_pressed, resources);
        giftSelectButtonPressed = BitmapUtil.scaleBitmapSafely(giftSelectButtonPressed, errorListener);

        postMessage = BitmapUtil.loadBitmap(postMessage, R.drawable.post_message, resources);
        postMessage = BitmapUtil.scaleBitmapSafely(postMessage, errorListener);
        postMessageDrawable = new BitmapDrawable(postMessage);
        postMessageDrawable.setBounds(0, 0, postMessageDrawable.getMinimumWidth(), postMessageDrawable.getMinimumHeight());

        giftDialogTitle = BitmapUtil.loadBitmap(giftDialogTitle, R.drawable.gift_dialog_title, resources);
        giftDialogTitle = BitmapUtil.scaleBitmapSafely(giftDialogTitle, errorListener);

        giftTag = BitmapUtil.loadBitmap(giftTag, R.drawable.gift_tag, resources);
        giftTag = BitmapUtil.scaleBitmapSafely(giftTag, errorListener);

        loadStep++;
        // BuildingImages loads its own bitmaps at this point. A garbage collection request follows
        // before the item images.
        BuildingImages.loadBitmaps(resources);
        collectGarbage();

        loadStep++;
        storageItemBg = BitmapUtil.loadBitmap(storageItemBg, R.drawable.storage_item_bg, resources);

        storageItemDrawable = new BitmapDrawable(storageItemBg);

        breadItem = BitmapUtil.loadBitmap(breadItem, R.drawable.bread, resources);
        blueberryItem = BitmapUtil.loadBitmap(blueberryItem, R.drawable.blueberry, resources);
        maskItem = BitmapUtil.loadBitmap(maskItem, R.drawable.mask, resources);
        batDollItem = BitmapUtil.loadBitmap(batDollItem, R.drawable.bat_doll, resources);
        pumpkinLanternItem = BitmapUtil.loadBitmap(pumpkinLanternItem, R.drawable.pumpkin_lantern, resources);
        elfCloakItem = BitmapUtil.loadBitmap(elfCloakItem, R.drawable.elf_cloak, resources);
        crystalBowlItem = BitmapUtil.loadBitmap(crystalBowlItem, R.drawable.crystal_bowl, resources);
        crystalLightItem = BitmapUtil.loadBitmap(crystalLightItem, R.drawable.crystal_light, resources);
        luxuryBow = BitmapUtil.loadBitmap(luxuryBow, R.drawable.luxury_bow, resources);
        magicBall = BitmapUtil.loadBitmap(magicBall, R.drawable.magic_ball, resources);
        crystalNecklaceItem = BitmapUtil.loadBitmap(crystalNecklaceItem, R.drawable.crystal_necklace, resources);
        elfWandItem = BitmapUtil.loadBitmap(elfWandItem, R.drawable.elf_wand, resources);

        loadStep++;
        confirmSellDialogBg = BitmapUtil.loadBitmap(confirmSellDialogBg, R.drawable.confirm_sell_dialog_bg, resources);
        confirmSellDialogBg = BitmapUtil.scaleBitmapSafely(confirmSellDialogBg, errorListener);
        confirmSellDialogDrawable = new BitmapDrawable(confirmSellDialogBg);

        expandIcon = BitmapUtil.loadBitmap(expandIcon, R.drawable.expand, resources);
        expandIcon = BitmapUtil.scaleBitmapSafely(expandIcon, errorListener);

        expandDrawable = new BitmapDrawable(expandIcon);

        buttonBg = BitmapUtil.loadBitmap(buttonBg, R.drawable.button_bg, resources);
        buttonBg = BitmapUtil.scaleBitmapSafely(buttonBg, errorListener);

        buttonBgDrawable = new BitmapDrawable(buttonBg);

        storageTag = BitmapUtil.loadBitmap(storageTag, R.drawable.storage_tag, resources);
        storageTag = BitmapUtil.scaleBitmapSafely(storageTag, errorListener);

        loadStep++;
        plusIcon = BitmapUtil.loadBitmap(plusIcon, R.drawable.plus, resources);
        plusIcon = BitmapUtil.scaleBitmapSafely(plusIcon, errorListener);
        minusIcon = BitmapUtil.loadBitmap(minusIcon, R.drawable.minus, resources);
        minusIcon = BitmapUtil.scaleBitmapSafely(minusIcon, errorListener);

        // These arrays collect bitmaps loaded earlier in this pass: coin, population and xp icons
        // plus the small happy face. Moving this block above those loads would store stale or null
        // references. Both arrays have five slots and each slot is written.
        plusStates[0] = plusIcon;
        plusStates[1] = coinIcon;
        plusStates[2] = populationIcon;
        plusStates[3] = xpIcon;
        plusStates[4] = happinessSmallDrawables[0].getBitmap();

        // minusStates differs from plusStates in slots 2 and 3, which hold the gem and population
        // icons instead of population and xp.
        minusStates[0] = minusIcon;
        minusStates[1] = coinIcon;
        minusStates[2] = gemIcon;
        minusStates[3] = populationIcon;
        minusStates[4] = plusStates[4];

        // Ten resource ids per colour are loaded into arrays in the order listed, with the screen
        // scale factors. These arrays replace the ten-slot arrays the fields start with.
        numberYellowFrames = BitmapUtil.loadScaledBitmaps(resources, new int[] { R.drawable.y_d_0, R.drawable.y_d_1, R.drawable.y_d_2,
                        R.drawable.y_d_3, R.drawable.y_d_4, R.drawable.y_d_5, R.drawable.y_d_6, R.drawable.y_d_7, R.drawable.y_d_8,
                        R.drawable.y_d_9 }, ScreenMetrics.scaleX, ScreenMetrics.scaleY);
        numberRedFrames = BitmapUtil.loadScaledBitmaps(resources, new int[] { R.drawable.r_d_0, R.drawable.r_d_1, R.drawable.r_d_2,
                        R.drawable.r_d_3, R.drawable.r_d_4, R.drawable.r_d_5, R.drawable.r_d_6, R.drawable.r_d_7, R.drawable.r_d_8,
                        R.drawable.r_d_9 }, ScreenMetrics.scaleX, ScreenMetrics.scaleY);

        loadStep++;
        saveIcon = BitmapUtil.loadBitmap(saveIcon, R.drawable.save, resources);
        saveIcon = BitmapUtil.scaleBitmapSafely(saveIcon, errorListener);

        shareIcon = BitmapUtil.loadBitmap(shareIcon, R.drawable.share, resources);
        shareIcon = BitmapUtil.scaleBitmapSafely(shareIcon, errorListener);

        shareFacebookIcon = BitmapUtil.loadBitmap(shareFacebookIcon, R.drawable.share_facebook, resources);
        shareFacebookIcon = BitmapUtil.scaleBitmapSafely(shareFacebookIcon, errorListener);

        saveDrawable = new BitmapDrawable(saveIcon);
        shareDrawable = new BitmapDrawable(shareIcon);
        shareFacebookDrawable = new BitmapDrawable(shareFacebookIcon);

        loadStep++;
        // The floor selection images are loaded unscaled, one per footprint size from 1x1 to 4x4,
        // in valid and invalid forms.
        floorChoose1x1 = BitmapUtil.loadBitmap(floorChoose1x1, R.drawable.floor_choose1x1, resources, false);

        floorChoose2x2 = BitmapUtil.loadBitmap(floorChoose2x2, R.drawable.floor_choose2x2, resources, false);

        floorChoose3x3 = BitmapUtil.loadBitmap(floorChoose3x3, R.drawable.floor_choose3x3, resources, false);

        floorChoose4x4 = BitmapUtil.loadBitmap(floorChoose4x4, R.drawable.floor_choose4x4, resources, false);

        floorNoChoose1x1 = BitmapUtil.loadBitmap(floorNoChoose1x1, R.drawable.floor_no_choose1x1, resources, false);

        floorNoChoose2x2 = BitmapUtil.loadBitmap(floorNoChoose2x2, R.drawable.floor_no_choose2x2, resources, false);

        floorNoChoose3x3 = BitmapUtil.loadBitmap(floorNoChoose3x3, R.drawable.floor_no_choose3x3, resources, false);

        floorNoChoose4x4 = BitmapUtil.loadBitmap(floorNoChoose4x4, R.drawable.floor_no_choose4x4, resources, false);

        // Corner images are optional and skipped under low memory. GameState.highlightColor is
        // then not read from an image in that pass.
        if (!GameState.lowMemory) {
            cornerLt = BitmapUtil.loadBitmap(cornerLt, R.drawable.corner_lt, resources, false);
            try {
                // Bitmap.getPixel throws IllegalArgumentException when the coordinates fall
                // outside the image, and a null bitmap gives a NullPointerException caught by the
                // second handler. In either case highlightColor keeps its prior value, which
                // pixelColorPaint copies at the end of this method.
                GameState.highlightColor = cornerLt.getPixel(307, 354);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            cornerRt = BitmapUtil.loadBitmap(cornerRt, R.drawable.corner_rt, resources, false);
            cornerLb = BitmapUtil.loadBitmap(cornerLb, R.drawable.corner_lb, resources, false);
            cornerRb = BitmapUtil.loadBitmap(cornerRb, R.drawable.corner_rb, resources, false);
        }

        progressBar = BitmapUtil.loadBitmap(progressBar, R.drawable.progress_bar, resources, false);

        progressBarBg = BitmapUtil.loadBitmap(progressBarBg, R.drawable.progress_bar_bg, resources, false);

        elderIcon = BitmapUtil.loadBitmap(elderIcon, R.drawable.elder, resources, false);

        loadStep++;
        // Sixteen road images per kind are fetched from ImageUtil by name: one _0 name, names with
        // one-, two- and three-letter suffixes, and one _4 name. They are stored in RoadTiles,
        // with the field's previous value passed in.
        RoadTiles.roadTile0 = ImageUtil.getBitmap(RoadTiles.roadTile0, "stone_road_0");
        RoadTiles.roadTile1 = ImageUtil.getBitmap(RoadTiles.roadTile1, "stone_road_1_n");
        RoadTiles.roadTile2 = ImageUtil.getBitmap(RoadTiles.roadTile2, "stone_road_1_e");
        RoadTiles.roadTile3 = ImageUtil.getBitmap(RoadTiles.roadTile3, "stone_road_1_s");
        RoadTiles.roadTile4 = ImageUtil.getBitmap(RoadTiles.roadTile4, "stone_road_1_w");
        RoadTiles.roadTile5 = ImageUtil.getBitmap(RoadTiles.roadTile5, "stone_road_2_ns");
        RoadTiles.roadTile6 = ImageUtil.getBitmap(RoadTiles.roadTile6, "stone_road_2_ew");
        RoadTiles.roadTile7 = ImageUtil.getBitmap(RoadTiles.roadTile7, "stone_road_2_ne");
        RoadTiles.roadTile8 = ImageUtil.getBitmap(RoadTiles.roadTile8, "stone_road_2_es");
        RoadTiles.roadTile9 = ImageUtil.getBitmap(RoadTiles.roadTile9, "stone_road_2_sw");
        RoadTiles.roadTile10 = ImageUtil.getBitmap(RoadTiles.roadTile10, "stone_road_2_nw");
        RoadTiles.roadTile11 = ImageUtil.getBitmap(RoadTiles.roadTile11, "stone_road_3_new");
        RoadTiles.roadTile12 = ImageUtil.getBitmap(RoadTiles.roadTile12, "stone_road_3_nes");
        RoadTiles.roadTile13 = ImageUtil.getBitmap(RoadTiles.roadTile13, "stone_road_3_esw");
        RoadTiles.roadTile14 = ImageUtil.getBitmap(RoadTiles.roadTile14, "stone_road_3_nsw");
        RoadTiles.roadTile15 = ImageUtil.getBitmap(RoadTiles.roadTile15, "stone_road_4");

        // Flower road tiles are skipped under low memory and keep whatever values they held before
        // this pass.
        if (!GameState.lowMemory) {
            RoadTiles.flowerRoadTile0 = ImageUtil.getBitmap(RoadTiles.flowerRoadTile0, "flower_road_0");
            RoadTiles.flowerRoadTile1 = ImageUtil.getBitmap(RoadTiles.flowerRoadTile1, "flower_road_1_n");
            RoadTiles.flowerRoadTile2 = ImageUtil.getBitmap(RoadTiles.flowerRoadTile2, "flower_road_1_e");
            RoadTiles.flowerRoadTile3 = ImageUtil.getBitmap(RoadTiles.flowerRoadTile3, "flower_road_1_s");
            RoadTiles.flowerRoadTile4 = ImageUtil.getBitmap(RoadTiles.flowerRoadTile4, "flower_road_1_w");
            RoadTiles.flowerRoadTile5 = ImageUtil.getBitmap(RoadTiles.flowerRoadTile5, "flower_road_2_ns");
            RoadTiles.flowerRoadTile6 = ImageUtil.getBitmap(RoadTiles.flowerRoadTile6, "flower_road_2_ew");
            RoadTiles.flowerRoadTile7 = ImageUtil.getBitmap(RoadTiles.flowerRoadTile7, "flower_road_2_ne");
            RoadTiles.flowerRoadTile8 = ImageUtil.getBitmap(RoadTiles.flowerRoadTile8, "flower_road_2_es");
            RoadTiles.flowerRoadTile9 = ImageUtil.getBitmap(RoadTiles.flowerRoadTile9, "flower_road_2_sw");
            RoadTiles.flowerRoadTile10 = ImageUtil.getBitmap(RoadTiles.flowerRoadTile10, "flower_road_2_nw");
            RoadTiles.flowerRoadTile11 = ImageUtil.getBitmap(RoadTiles.flowerRoadTile11, "flower_road_3_new");
            RoadTiles.flowerRoadTile12 = ImageUtil.getBitmap(RoadTiles.flowerRoadTile12, "flower_road_3_nes");
            RoadTiles.flowerRoadTile13 = ImageUtil.getBitmap(RoadTiles.flowerRoadTile13, "flower_road_3_esw");
            RoadTiles.flowerRoadTile14 = ImageUtil.getBitmap(RoadTiles.flowerRoadTile14, "flower_road_3_nsw");
            RoadTiles.flowerRoadTile15 = ImageUtil.getBitmap(RoadTiles.flowerRoadTile15, "flower_road_4");
        }

        RoadTiles.riverTile0 = ImageUtil.getBitmap(RoadTiles.riverTile0, "river_road_0");
        RoadTiles.riverTile1 = ImageUtil.getBitmap(RoadTiles.riverTile1, "river_road_1_n");
        RoadTiles.riverTile2 = ImageUtil.getBitmap(RoadTiles.riverTile2, "river_road_1_e");
        RoadTiles.riverTile3 = ImageUtil.getBitmap(RoadTiles.riverTile3, "river_road_1_s");
        RoadTiles.riverTile4 = ImageUtil.getBitmap(RoadTiles.riverTile4, "river_road_1_w");
        RoadTiles.riverTile5 = ImageUtil.getBitmap(RoadTiles.riverTile5, "river_road_2_ns");
        RoadTiles.riverTile6 = ImageUtil.getBitmap(RoadTiles.riverTile6, "river_road_2_ew");
        RoadTiles.riverTile7 = ImageUtil.getBitmap(RoadTiles.riverTile7, "river_road_2_ne");
        RoadTiles.riverTile8 = ImageUtil.getBitmap(RoadTiles.riverTile8, "river_road_2_es");
        RoadTiles.riverTile9 = ImageUtil.getBitmap(RoadTiles.riverTile9, "river_road_2_sw");
        RoadTiles.riverTile10 = ImageUtil.getBitmap(RoadTiles.riverTile10, "river_road_2_nw");
        RoadTiles.riverTile11 = ImageUtil.getBitmap(RoadTiles.riverTile11, "river_road_3_new");
        RoadTiles.riverTile12 = ImageUtil.getBitmap(RoadTiles.riverTile12, "river_road_3_nes");
        RoadTiles.riverTile13 = ImageUtil.getBitmap(RoadTiles.riverTile13, "river_road_3_esw");
        RoadTiles.riverTile14 = ImageUtil.getBitmap(RoadTiles.riverTile14, "river_road_3_nsw");
        RoadTiles.riverTile15 = ImageUtil.getBitmap(RoadTiles.riverTile15, "river_road_4");

        loadStep++;
        // The people sprite sheet is decoded directly with BitmapFactory, without scaling, and cut
        // into walk and small strips only when Spawner is enabled. Spawner.loadFrames runs last in
        // this block.
        if (Spawner.enabled) {
            Bitmap peopleBitmap = BitmapFactory.decodeResource(resources, R.drawable.peoples);
            peopleWalk0Frames = BitmapUtil.sliceFrames(peopleBitmap, 6, 0, 0, 6);
            peopleWalk90Frames = BitmapUtil.sliceFrames(peopleBitmap, 6, 90, 0, 6);
            peopleWalk180Frames = BitmapUtil.sliceFrames(peopleBitmap, 6, 180, 0, 6);
            peopleWalk270Frames = BitmapUtil.sliceFrames(peopleBitmap, 6, 270, 0, 6);
            peopleSmall0Frames = BitmapUtil.sliceFrames(peopleBitmap, 5, 0, 31, 5);
            peopleSmall75Frames = BitmapUtil.sliceFrames(peopleBitmap, 5, 75, 31, 5);
            peopleSmall150Frames = BitmapUtil.sliceFrames(peopleBitmap, 5, 150, 31, 5);
            peopleSmall225Frames = BitmapUtil.sliceFrames(peopleBitmap, 5, 225, 31, 5);

            // Each start array holds frame 2 of the matching walk strip, so every walk strip must
            // have at least three frames.
            peopleStartA[0] = peopleWalk0Frames[2];
            peopleStartB[0] = peopleWalk90Frames[2];
            peopleStartC[0] = peopleWalk180Frames[2];
            peopleStartD[0] = peopleWalk270Frames[2];
            // The sheet is recycled once slicing is done, so only the sliced arrays stay
            // referenced.
            peopleBitmap.recycle();
            collectGarbage();
            Spawner.loadFrames();
        }

        // Taking the snapshot costs an extra loadStep increment, which is why a low-memory pass
        // counts one stage fewer.
        loadStep++;
        if (!GameState.lowMemory) {
            loadStep++;
            ScreenshotHelper.ensureSnapshot();
        }

        loadStep++;
        titlePaint = new Paint();
        titlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Paint.setTextSize takes pixels, so 18 is not adjusted for screen density here.
        titlePaint.setTextSize(18);
        // The title text colour is parsed from a fixed hex string each time this runs.
        titlePaint.setColor(Color.parseColor("#873820"));

        tintPaint = new Paint();
        // Alpha 200 out of 255 draws at about 78% opacity.
        tintPaint.setAlpha(200);
        // In the 4x5 ColorMatrix layout, the second row sets green to red plus green plus blue,
        // clamped at 255. Other channels pass through unchanged. A pixel of (100, 50, 20) becomes
        // (100, 170, 20).
        tintPaint.setColorFilter(new ColorMatrixColorFilter(new float[] { 1, 0, 0, 0, 0, 1, 1, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0 }));

        tintPaintAlt = new Paint();
        tintPaintAlt.setAlpha(200);
        // Here the first row sets red to red plus alpha, so any opaque pixel comes out with red at
        // 255. Green, blue and alpha are unchanged.
        tintPaintAlt.setColorFilter(new ColorMatrixColorFilter(new float[] { 1, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0 }));

        dimPaint200 = new Paint();
        dimPaint200.setAlpha(200);
        dimPaint150 = new Paint();
        // Alpha 150 out of 255 is about 59% opacity.
        dimPaint150.setAlpha(150);

        pixelColorPaint = new Paint();
        // Takes highlightColor as it stands after the corner sampling above. In a low-memory pass
        // that is the value left from before.
        pixelColorPaint.setColor(GameState.highlightColor);

        collectGarbage();
    }

    /**
     * Runs after loadImages in both passes and adds 7 to loadStep. Each numbered stage initialises
     * one part of the game: store item data, the building catalogs, gifts, the item catalog,
     * corner HUD, building menu layout and number rendering.
     */
    private static final void loadSubsystems(Context context) {
        loadStep++;
        StoreItemData.loadResources();

        loadStep++;
        // The terrain and building catalogs are initialised together in one stage, so an
        // OutOfMemoryError in any of them reports the same loadStep.
        TerrainBitmaps.initBitmaps();
        HouseCatalog.initEntries();
        MarketCatalog.initEntries();
        BuildingTable.initTables();
        DecorationCatalog.initEntries();

        loadStep++;
        GiftCatalog.loadItems(context);

        loadStep++;
        ItemCatalog.reload();

        loadStep++;
        CornerHud.initCorners();

        loadStep++;
        BuildingMenu.updateLayout();

        loadStep++;
        NumberRenderer.init();

        collectGarbage();
    }

    /**
     * Requests collection twice. System.gc is only a request to the runtime, not a guarantee.
     */
    private static final void collectGarbage() {
        for (int i = 0; i < 2; i++) {
            System.gc();
        }
    }

    /**
     * Ten requests, used only just before the low-memory retry.
     */
    private static final void collectGarbageIntensive() {
        for (int i = 0; i < 10; i++) {
            System.gc();
        }
    }

    /**
     * Sets the drawable fields to null. It sets happinessSmallDrawables and avatarDrawables to
     * null as whole arrays, and loadImages writes into those arrays without allocating them. A
     * loadAll after this call therefore throws NullPointerException in loadImages, which loadAll
     * handles by exiting. The Bitmap fields are left as they are.
     */
    public static final void releaseBitmaps() {
        marketDialogDrawable = null;
        getMoreGemsDrawable = null;
        sellItNowDrawable = null;
        productItemDrawable = null;
        productItemLockDrawable = null;
        payItemDrawable = null;
        buildingCardDrawable = null;
        populationDrawable = null;
        xpDrawable = null;
        coinDrawable = null;
        gemDrawable = null;
        dialogBgDrawable = null;
        saveDrawable = null;
        shareDrawable = null;
        shareFacebookDrawable = null;
        coinsAddDrawable = null;
        gemsAddDrawable = null;
        spareDrawable = null;
        levelUpDrawable = null;
        storageItemDrawable = null;
        saveDrawable = null;
        shareDrawable = null;
        shareFacebookDrawable = null;
        buyCoinDrawable = null;
        postMessageDrawable = null;
        giftBgDrawable = null;
        livenessDrawable = null;
        happinessSmallDrawables = null;
        avatarDrawables = null;
        expandDrawable = null;
        buttonBgDrawable = null;
    }

    /**
     * Loads the three small happiness faces into locals with null as the previous value and scales
     * each. It then stores them as drawables in the fixed happy, normal, sad order and sizes each
     * to its minimum width and height.
     */
    private static void loadHappinessIcons(Resources resources) {
        Bitmap happySmallHappy = BitmapUtil.loadBitmap(null, R.drawable.happiness_small_happy, resources);
        happySmallHappy = BitmapUtil.scaleBitmapSafely(happySmallHappy, errorListener);
        Bitmap happySmallNormal = BitmapUtil.loadBitmap(null, R.drawable.happiness_small_normal, resources);
        happySmallNormal = BitmapUtil.scaleBitmapSafely(happySmallNormal, errorListener);
        Bitmap happySmallSad = BitmapUtil.loadBitmap(null, R.drawable.happiness_small_sad, resources);
        happySmallSad = BitmapUtil.scaleBitmapSafely(happySmallSad, errorListener);

        BitmapDrawable drawable1 = new BitmapDrawable(happySmallHappy);
        BitmapDrawable drawable2 = new BitmapDrawable(happySmallNormal);
        BitmapDrawable drawable3 = new BitmapDrawable(happySmallSad);

        happinessSmallDrawables[0] = drawable1;
        happinessSmallDrawables[1] = drawable2;
        happinessSmallDrawables[2] = drawable3;

        // The loop covers all three slots, which are filled just above, so no entry is null here.
        for (BitmapDrawable b : happinessSmallDrawables) {
            b.setBounds(0, 0, b.getMinimumWidth(), b.getMinimumHeight());
        }
    }

    // Profile background
    public static Bitmap       profileBg;
    /**
     * Frame counts used when loading strips. The low-memory retry sets praise, avatar, people,
     * invite and gift to 1. praiseFrameCount must stay at 10 or more outside low memory because
     * loadImages reads praiseFrames[9].
     */
    public static int          praiseFrameCount       = 10;
    public static int          avatarFrameCount       = 4;
    public static int          peopleFrameCount       = 6;
    public static int          inviteFrameCount       = 4;
    public static int          giftFrameCount         = 6;
    public static int          messageFrameCount      = 6;

    public static Bitmap       avatarHumanWoman;
    public static Bitmap       avatarHumanMan;
    public static Bitmap       avatarElfWoman;
    public static Bitmap       avatarElfMan;
    /**
     * Assigned by loadFrames in loadImages, with sizes set by inviteFrameCount, giftFrameCount and
     * messageFrameCount.
     */
    public static Bitmap       inviteFrames[], giftFrames[], messageFrames[];
    /**
     * Four slots, filled at fixed indices by loadImages and set to null by releaseBitmaps.
     */
    public static BitmapDrawable avatarDrawables[]      = new BitmapDrawable[4];
    public static Bitmap         topbarBitmaps[]        = new Bitmap[4];

    public static Bitmap       plusIcon, minusIcon, coinIcon, gemIcon, xpIcon, populationIcon;
    public static Bitmap       plusStates[]           = new Bitmap[5];
    public static Bitmap       minusStates[]          = new Bitmap[5];
    /**
     * These ten-slot arrays are replaced by the arrays loadScaledBitmaps returns.
     */
    public static Bitmap       numberYellowFrames[]   = new Bitmap[10];
    public static Bitmap       numberRedFrames[]      = new Bitmap[10];

    /**
     * Frame 9 of the praise strip, or the separate praise_9 resource under low memory.
     */
    public static Bitmap       praise9Bitmap;
    public static Bitmap       praiseFrames[];

    public static Bitmap       peopleSmall0Frames[];
    public static Bitmap       peopleSmall75Frames[];
    public static Bitmap       peopleSmall150Frames[];
    public static Bitmap       peopleSmall225Frames[];
    /**
     * Single-slot arrays holding one still frame each, taken from index 2 of the matching walk
     * strip when Spawner is enabled.
     */
    public static Bitmap       peopleStartA[]         = new Bitmap[1];
    public static Bitmap       peopleStartB[]         = new Bitmap[1];
    public static Bitmap       peopleStartC[]         = new Bitmap[1];
    public static Bitmap       peopleStartD[]         = new Bitmap[1];

    public static Bitmap       floorSmall;
    /**
     * Set in loadAll before any loading and passed to every scaleBitmapSafely call in this class.
     */
    private static ErrorListener errorListener;

    public static Bitmap       tutorial1;
    public static Bitmap       tutorial2;
    public static Bitmap       tutorial3;

    public static Bitmap       floorChoose1x1;
    public static Bitmap       floorChoose2x2;
    public static Bitmap       floorChoose3x3;
    public static Bitmap       floorChoose4x4;

    public static Bitmap       floorNoChoose1x1;
    public static Bitmap       floorNoChoose2x2;
    public static Bitmap       floorNoChoose3x3;
    public static Bitmap       floorNoChoose4x4;

    public static Bitmap       tapToBuild;
    public static Bitmap       houseNameBg;

    public static Bitmap       happinessBigSad;
    public static Bitmap       happinessBigNormal;
    public static Bitmap       happinessBigHappy;

    public static Bitmap[]     peopleWalk0Frames;
    public static Bitmap[]     peopleWalk90Frames;
    public static Bitmap[]     peopleWalk180Frames;
    public static Bitmap[]     peopleWalk270Frames;

    /**
     * Built from praiseFrames with a delay argument of 1, so its length follows whichever praise
     * strip was loaded.
     */
    public static FrameAnimation praiseAnimations[];

    public static Paint        titlePaint;
    public static Paint        tintPaint;
    public static Paint        tintPaintAlt;
    public static Paint        dimPaint200;
    public static Paint        dimPaint150;
    /**
     * Draws with GameState.highlightColor as read at the end of loadImages.
     */
    public static Paint        pixelColorPaint;

    public static Bitmap       hintIcon;

    public static  Bitmap    communityTitle, friendsTitle, inviteTitle, rankTitle;
    public static  Bitmap    tabRankIcon, tabInviteIcon, tabFriendsIcon, tabCommunityIcon;
    public static  Bitmap    tabRankFocus, tabInviteFocus, tabFriendsFocus, tabCommunityFocus;

    public static  Bitmap    rankPopulation, rankPopulationFocus, rankLevel, rankLevelFocus;
    public static  Bitmap    rankCoins, rankCoinsFocus, rankHappiness, rankHappinessFocus;
    public static  Bitmap    visitHome, visitFriend, visitWall, visitGift, visitPraise;
    public static  Bitmap    visitProfileBg, visitLevel, visitActiveIcon, visitActiveBase, visitActiveProgress;
    public static  Bitmap    portraitHumanBoy, portraitHumanGirl, portraitElfBoy, portraitElfGirl;
    /**
     * Scaled copies kept after the unscaled portraits are handed to BitmapUtil.recycle.
     */
    public static  Bitmap    portraitHumanBoyAlt, portraitHumanGirlAlt, portraitElfBoyAlt, portraitElfGirlAlt;
    public static  Bitmap    importContacts;
    public static  Bitmap    signupButton;
    public static  Bitmap    livenessIcon;
    public static  Bitmap    giftVisitButton, messageDeleteButton, deleteFriendButton;
    /**
     * The only drawable in this group. It is given its minimum size as bounds when created.
     */
    public static  BitmapDrawable deleteFriendDrawable;

    public static  Bitmap    giftBg;
    public static  BitmapDrawable giftBgDrawable;
    public static  Bitmap    tabGiftIcon, tabMessageIcon, tabNewsIcon;
    public static  Bitmap    tabGiftFocus, tabMessageFocus, tabNewsFocus;
    public static  Bitmap    giftTitle, messageTitle, newsTitle;

    public static  Bitmap    giftSelectButton, giftSelectButtonPressed;
    public static  Bitmap    giftTag;
    public static  Bitmap    giftDialogTitle;
    public static  Bitmap    postMessage;
    /**
     * Sized to its minimum bounds when created in the gift stage.
     */
    public static  BitmapDrawable postMessageDrawable;

    public static  Bitmap    spareBitmap;
    public static  Bitmap    getFreeCoinsIcon, kpsIcon, addFriendIcon;
    public static  Bitmap    coinsAddIcon, gemsAddIcon;
    public static  Bitmap    buildingCardBg, levelUpIcon;
    public static  Bitmap    tabHomeIcon, tabPublicIcon, tabMarketIcon, tabDecorationsIcon;
    public static  Bitmap    tabHomeFocus, tabPublicFocus, tabMarketFocus, tabDecorationsFocus;
    public static  Bitmap    houseTitle, publicTitle, marketTitle, decorationTitle;
    public static  Bitmap    nextIcon, prevIcon, pageNormal, pageCurrent;
    public static  Bitmap    productBg, productNext, productPrev, lockIcon, productItemBg, productItemBgLock;
    public static  Bitmap    marketDialogBg, getMoreGemsButton, sellItNowButton;
    public static  Bitmap    saveIcon, shareIcon, shareFacebookIcon;
    public static  Bitmap    editmenuBg, editmenuDirection, editmenuStorage;
    public static  Bitmap    topBar, photo, photoPressed;
    public static  Bitmap    topBarProgress;
    public static  Bitmap    topBarLevel;
    /**
     * Both come from the same resource and are handed to BitmapUtil.recycle after MainMenu.init.
     */
    public static  Bitmap    okButton, okButtonAlt;
    public static  Bitmap    selectBuilding;
    public static  Bitmap    taskButton, taskFinishButton;
    /**
     * Loaded in the first stage and handed to BitmapUtil.recycle right after MainMenu.init.
     */
    public static  Bitmap    bottomSlideBar, handlerDown, handlerUp, socialButton, socialButtonPressed;
    public static  Bitmap    editButton, editButtonPressed;
    public static  Bitmap    messageButton, messageButtonPressed, settingButton, settingButtonPressed;
    public static  Bitmap    enhancementsButton, enhancementsButtonPressed;
    public static  Bitmap    helpButton, helpButtonPressed;

    public static  Bitmap    confirmSellDialogBg, expandIcon, buttonBg, storageTag;
    public static  Bitmap    buyCoinBg;

    // STORE
    public static  Bitmap    gemsTitle;
    /**
     * payItemDrawable is built from this bitmap inside the store try block, so it stays unset if
     * that block fails first.
     */
    public static  Bitmap    payItemBg;

    public static  Bitmap    buyCoinTitle;

    public static  Bitmap    dialogBg;

    // Localizable strings
    public static  String    marketLevelLimitText;
    /**
     * Read from string resources in the fourth stage of loadImages, and read again on a low-memory
     * retry.
     */
    public static  String    canNotPlaceText;
    public static  String    meText;
    public static  String    welcomeBackText;
    public static  String    holdOnBuildingMoveText;
    public static  String    tapOnBuildingPraiseText;
    public static  String    tapjoyToastBeforeText;
    public static  String    tapjoyToastAfterText;

    // Share items
    public static  Bitmap    shareTapjoy;
    public static  Bitmap    facebookIcon;
    public static  Bitmap    shareRate;
    public static  Bitmap    shareOther;
    public static  Bitmap    shareItemBg;
    public static  Bitmap    feedbackIcon;

    /**
     * The first string carries the store search address with the package name. The second is the
     * plain localized text.
     */
    public static  String    inviteContactText;
    public static  String    inviteContact2Text;
}
