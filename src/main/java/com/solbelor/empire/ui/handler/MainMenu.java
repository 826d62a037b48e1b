/*
 * Builds and runs the in-game overlay of buttons, labels and panels that sits above the map. init
 * creates every sprite once, attaches them to one SpriteGroup and hands that group to
 * SceneManager. Every other method works on the same static fields, so init must run first. Most
 * methods switch sets of sprites between the home layout, the layout used in phases 3 and 5 with
 * the snapshot player's panel, photo mode and the settings or edit state. activeFlags is shared
 * scratch state: selectState re-points it, and callers read it at once, before the next
 * selectState call changes it.
 */
package com.solbelor.empire.ui.handler;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.solbelor.age.framework.display.ScreenMetrics;
import com.solbelor.age.scroller.BounceScroller;
import com.solbelor.age.scroller.TextPanel;
import com.solbelor.age.sprite.CachedImageSprite;
import com.solbelor.age.sprite.FrameAnimationSprite;
import com.solbelor.age.sprite.ImageSprite;
import com.solbelor.age.sprite.SceneManager;
import com.solbelor.age.sprite.SpriteGroup;
import com.solbelor.age.sprite.TextSprite;
import com.solbelor.age.sprite.ToggleSprite;
import com.solbelor.age.sprite.TouchEvent;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.config.LevelTables;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.helper.ScreenshotHelper;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.queue.BuildQueue;
import com.solbelor.empire.state.GameSetup;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.sync2.PlayerSnapshot;
import com.solbelor.empire.ui.build.BuildCursor;
import com.solbelor.empire.ui.dialog.ScrollingTextBanner;
import com.solbelor.empire.ui.hint.Tooltip;
import com.solbelor.engine.map.MapManager;
import com.solbelor.kps.KpsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Has only static members, so the whole overlay exists once per process and is shared by every
 * caller.
 */
public final class MainMenu {

   /**
    * Base step in unscaled units. init multiplies it by ScreenMetrics.scaleY to get the action bar
    * speed.
    */
   private static int spacing;
    private static int labelWidth;
    private static int labelHeight;
    private static ImageSprite resourcePanel;
    private static CachedImageSprite humanWomanPortrait;
    private static CachedImageSprite humanManPortrait;
    private static CachedImageSprite elfWomanPortrait;
    private static CachedImageSprite elfManPortrait;
    private static CachedImageSprite badgeIcon;
    private static CachedImageSprite praiseIcon;
    private static TextSprite praiseLabel;
    private static CachedImageSprite visitSadFace;
    private static CachedImageSprite visitNormalFace;
    private static CachedImageSprite visitHappyFace;
    private static TextSprite visitNameLabel;
    private static TextSprite visitLevelLabel;
    private static TextSprite visitPopulationLabel;
    private static TextPanel messageBox;
    /**
     * flagsRow0 to flagsRow2 are four-entry rows with one true entry each. activeFlags holds a
     * reference to one of them, not a copy, so writing through activeFlags would change the row.
     */
    private static boolean[] flagsRow0;
    private static boolean[] flagsRow1;
    private static boolean[] flagsRow2;
    /**
     * Each row has exactly one true entry. Row 3 sets only index 3, so the three happiness faces
     * that read indices 0 to 2 are all hidden in that state.
     */
    private static boolean[] flagsRow3 = new boolean[]{false, false, false, true};
    private static ToggleSprite menuButton;
    private static ToggleSprite secondMenuButton;
    private static ToggleSprite bottomButton;
    private static ToggleSprite visitFriendsButton;
    private static ToggleSprite visitWallButton;
    private static ToggleSprite visitGiftButton;
    /**
     * Two-frame sprite built from the closed and open storage box bitmaps. Its press goes to
     * StorageBoxHandler, and resetToggle undoes a selected state.
     */
    static FrameAnimationSprite toggleButton;
    private static ToggleSprite settingsButton;
    static BounceScroller actionBar;
    static CachedImageSprite dialogButton;
    static CachedImageSprite taskButton;
    private static CachedImageSprite extraButton;
    /**
     * Set at the end of init to 125 times scaleX. refreshAll uses it as the pixel width for
     * truncating the snapshot player's name.
     */
    public static int offsetY = 0;
    private static ImageSprite infoPanel;
    /**
     * Points at whichever of the four top-bar avatar icons updateSideButtons picked. It is null
     * until updateSideButtons has run, so draw, refreshAll and showAll depend on that call coming
     * first.
     */
    private static CachedImageSprite activeIcon;
    private static CachedImageSprite exitPhotoButton;
    private static CachedImageSprite photoZoomButton;
    private static CachedImageSprite screenshotButton;
    private static CachedImageSprite humanWomanIcon;
    private static CachedImageSprite humanManIcon;
    private static CachedImageSprite elfWomanIcon;
    private static CachedImageSprite elfManIcon;
    private static CachedImageSprite sadFaceButton;
    private static CachedImageSprite normalFaceButton;
    private static CachedImageSprite happyFaceButton;
    private static TextSprite populationLabel;
    private static TextSprite happinessLabel;
    private static TextSprite coinLabel;
    private static SpriteGroup rootGroup;
   static ToggleSprite photoButton;
    /**
     * Holds the row chosen by the last selectState call. The same reference serves avatar, local
     * level and remote level selections in turn.
     */
    public static boolean[] activeFlags;
    
    private static TextPanel statusLabel;
    /**
     * labelX and labelY are scaled positions computed in init. draw moves the level title there
     * once PlayerData.level reaches 9, which is when the shown level (level + 1) becomes the
     * two-digit 10.
     */
    private static int labelX;
    private static int labelY;
    public static boolean dialogShown;
    /**
     * Set by markPendingRefresh. flushPending then centers the map once and clears the flag.
     */
    static boolean pendingRefresh;
    /**
     * Phase to restore when photo mode ends. It starts at 1, so setPhotoMode(false) before any
     * setPhotoMode(true) sets the phase to 1.
     */
    private static int savedState;

    static {
        // Only flagsRow3 is set at its declaration. The other rows, the spacing and the saved
        // phase are set here.
        spacing = 10;
        flagsRow0 = new boolean[]{true, false, false, false};
        flagsRow1 = new boolean[]{false, true, false, false};
        flagsRow2 = new boolean[]{false, false, true, false};
        pendingRefresh = false;
        savedState = 1;
    }

    public static final void init() {
        // The scale is given to SceneManager before any sprite is created or the scene is
        // assigned.
        SceneManager.setScale(ScreenMetrics.scaleX, ScreenMetrics.scaleY);
        rootGroup = new SpriteGroup();
        menuButton = new ToggleSprite(767f, 77f, ImageCache.getFreeCoinsIcon, ImageCache.getFreeCoinsIcon);
        secondMenuButton = new ToggleSprite(767f, 165f, ImageCache.kpsIcon, ImageCache.kpsIcon);
        menuButton.setOnPressListener(new OpenFreeGemsHandler());
        secondMenuButton.setOnPressListener(new OpenKpsClientHandler());
        // The second top button stays hidden when KpsManager.count is zero or negative.
        // hideSecondButton and showSecondButton change it only when the count is positive, so it
        // stays hidden in that case.
        if (KpsManager.count <= 0) {
            secondMenuButton.setVisible(false);
        }
        rootGroup.attachChild(menuButton);
        rootGroup.attachChild(secondMenuButton);
        // Runs only after both top buttons exist, because showTopButtons and hideSecondButton use
        // both of them.
        showTopButtons();
        toggleButton = new FrameAnimationSprite(new Bitmap[]{ImageCache.storageBox, ImageCache.storageBoxOpen});
        toggleButton.setOnPressListener(new StorageBoxHandler());
        rootGroup.attachChild(toggleButton);
        bottomButton = new ToggleSprite(733f, 390f, ImageCache.visitHome, ImageCache.visitHome);
        bottomButton.setOnPressListener(new VisitHomeHandler());
        bottomButton.setVisible(false);
        rootGroup.attachChild(bottomButton);
        visitFriendsButton = new ToggleSprite(733f, 309f, ImageCache.visitFriend, ImageCache.visitFriend);
        visitFriendsButton.setOnPressListener(new VisitFriendsHandler());
        visitFriendsButton.setVisible(false);
        rootGroup.attachChild(visitFriendsButton);
        visitWallButton = new ToggleSprite(10f, 304f, ImageCache.visitWall, ImageCache.visitWall);
        visitWallButton.setOnPressListener(new VisitWallHandler());
        visitWallButton.setVisible(false);
        rootGroup.attachChild(visitWallButton);
        visitGiftButton = new ToggleSprite(10f, 392f, ImageCache.visitGift, ImageCache.visitGift);
        visitGiftButton.setOnPressListener(new VisitGiftHandler());
        visitGiftButton.setVisible(false);
        rootGroup.attachChild(visitGiftButton);
        praiseIcon = new CachedImageSprite(ImageCache.visitPraise, 690f, 0f);
        praiseLabel = new TextSprite("", 695, 30, GameSetup.textPaint);
        praiseIcon.setVisible(false);
        praiseLabel.setVisible(false);
        rootGroup.attachChild(praiseIcon);
        rootGroup.attachChild(praiseLabel);
        // photoButton exists only if init runs outside low-memory mode. Every later use checks the same
        // flag.
        if (!GameState.lowMemory) {
            photoButton = new ToggleSprite(770f, 0.0f, ImageCache.photo, ImageCache.photoPressed);
            photoButton.setOnPressListener(new EnterPhotoModeHandler());
            rootGroup.attachChild(photoButton);
        }
        // The four portraits share one offset in resourcePanel and are told apart by visibility.
        // refreshAll shows the one picked by PlayerSnapshot.avatar.
        humanWomanPortrait = new CachedImageSprite(ImageCache.portraitHumanGirl);
        humanManPortrait = new CachedImageSprite(ImageCache.portraitHumanBoy);
        elfWomanPortrait = new CachedImageSprite(ImageCache.portraitElfGirl);
        elfManPortrait = new CachedImageSprite(ImageCache.portraitElfBoy);
        badgeIcon = new CachedImageSprite(ImageCache.visitLevel);
        visitSadFace = new CachedImageSprite(ImageCache.happinessBigSad);
        visitNormalFace = new CachedImageSprite(ImageCache.happinessBigNormal);
        visitHappyFace = new CachedImageSprite(ImageCache.happinessBigHappy);
        visitNameLabel = new TextSprite("", 0, 0, GameSetup.namePaint);
        visitLevelLabel = new TextSprite("", 0, 0, GameSetup.textPaint);
        visitPopulationLabel = new TextSprite("", 0, 0, GameSetup.textPaint);
        resourcePanel = new ImageSprite(ImageCache.visitProfileBg);
        resourcePanel.addChild(humanWomanPortrait, 5f, 5f);
        resourcePanel.addChild(humanManPortrait, 5f, 5f);
        resourcePanel.addChild(elfWomanPortrait, 5f, 5f);
        resourcePanel.addChild(elfManPortrait, 5f, 5f);
        resourcePanel.addChild(badgeIcon, 72f, 48f);
        resourcePanel.addChild(visitSadFace, 264f, 5f);
        resourcePanel.addChild(visitNormalFace, 264f, 5f);
        resourcePanel.addChild(visitHappyFace, 264f, 5f);
        // The remote level index picks the visit face to show. Index 3 hides all three faces.
        selectState(GameHelper.getRemoteLevel());
        visitSadFace.setVisible(activeFlags[0]);
        visitNormalFace.setVisible(activeFlags[1]);
        visitHappyFace.setVisible(activeFlags[2]);
        resourcePanel.addChild(visitNameLabel, 100f, 10f);
        resourcePanel.addChild(visitLevelLabel, 90f, 63f);
        resourcePanel.addChild(visitPopulationLabel, 200f, 65f);
        resourcePanel.setVisible(false);
        rootGroup.attachChild(resourcePanel);
        // Scaled position that refreshAll gives visitLevelLabel when PlayerSnapshot.level is 9 or
        // more.
        labelWidth = (int) (86f * ScreenMetrics.scaleX);
        labelHeight = (int) (63f * ScreenMetrics.scaleY);
        // Progress panel that updateTimerLabel fills from PlayerData.timerValue.
        messageBox = new TextPanel(344, 426);
        messageBox.setBackground(ImageCache.visitActiveBase, ImageCache.visitActiveProgress, 30, 11);
        messageBox.setIcon(ImageCache.visitActiveIcon);
        messageBox.setTitle("", 25, GameSetup.textPaint);
        messageBox.setVisible(false);
        rootGroup.attachChild(messageBox);
        settingsButton = new ToggleSprite(730f, 380f, ImageCache.okButton, ImageCache.okButtonAlt);
        settingsButton.setOnPressListener(new OkButtonHandler());
        // Both sprites hideSettings touches already exist at this point.
        hideSettings();
        rootGroup.attachChild(settingsButton);
        infoPanel = new ImageSprite(ImageCache.topBar);
        infoPanel.setPosition(58f, 0f);
        populationLabel = new TextSprite("", 0, 0, GameSetup.textPaint);
        happinessLabel = new TextSprite("", 0, 0, GameSetup.textPaint);
        coinLabel = new TextSprite("", 0, 0, GameSetup.textPaint);
        // The three happiness faces overlap at one offset in infoPanel. updateTopButtons shows at
        // most one of them.
        sadFaceButton = new CachedImageSprite(ImageCache.happinessBigSad);
        normalFaceButton = new CachedImageSprite(ImageCache.happinessBigNormal);
        happyFaceButton = new CachedImageSprite(ImageCache.happinessBigHappy);
        infoPanel.addChild(populationLabel, 57f, 12f);
        infoPanel.addChild(happinessLabel, 234f, 12f);
        infoPanel.addChild(coinLabel, 515f, 12f);
        infoPanel.addChild(sadFaceButton, 610f, 4f);
        infoPanel.addChild(normalFaceButton, 610f, 4f);
        infoPanel.addChild(happyFaceButton, 610f, 4f);
        rootGroup.attachChild(infoPanel);
        // The topbar bitmaps are used in index order 0 to 3. This matches the flag index that
        // updateSideButtons reads for each icon.
        humanWomanIcon = new CachedImageSprite(ImageCache.topbarBitmaps[0], 0f, 0f);
        humanManIcon = new CachedImageSprite(ImageCache.topbarBitmaps[1], 0f, 0f);
        elfWomanIcon = new CachedImageSprite(ImageCache.topbarBitmaps[2], 0f, 0f);
        elfManIcon = new CachedImageSprite(ImageCache.topbarBitmaps[3], 0f, 0f);
        sadFaceButton.setOnPressListener(new HappinessSadHandler());
        normalFaceButton.setOnPressListener(new HappinessNormalHandler());
        happyFaceButton.setOnPressListener(new HappinessHappyHandler());
        humanWomanIcon.setOnPressListener(new HumanWomanAvatarListener());
        humanManIcon.setOnPressListener(new HumanManAvatarListener());
        elfWomanIcon.setOnPressListener(new ElfWomanAvatarListener());
        elfManIcon.setOnPressListener(new ElfManAvatarListener());
        rootGroup.attachChild(humanWomanIcon);
        rootGroup.attachChild(humanManIcon);
        rootGroup.attachChild(elfWomanIcon);
        rootGroup.attachChild(elfManIcon);
        // Level and experience bar. draw fills it from PlayerData and LevelTables on every frame
        // in phase 1.
        statusLabel = new TextPanel(380, 0);
        statusLabel.setBackground(null, ImageCache.topBarProgress, 25, 8);
        statusLabel.setIcon(ImageCache.topBarLevel);
        statusLabel.setTitle("", 16, GameSetup.textPaint);
        statusLabel.setSubtitle("", GameSetup.textPaint);
        rootGroup.attachChild(statusLabel);
        labelX = (int) (392f * ScreenMetrics.scaleX);
        labelY = (int) (12f * ScreenMetrics.scaleY);
        actionBar = new BounceScroller(ImageCache.handlerUp, ImageCache.handlerDown, ImageCache.bottomSlideBar);
        // For example, a scaleY of 1.5 gives a speed of 15.
        actionBar.setSpeed((int) (spacing * ScreenMetrics.scaleY));
        actionBar.setOnPressListener(new NoopHandler());
        ToggleSprite socialItem = new ToggleSprite(ImageCache.socialButton, ImageCache.socialButtonPressed);
        socialItem.setOnPressListener(new OpenSocialHandler());
        ToggleSprite editItem = new ToggleSprite(ImageCache.editButton, ImageCache.editButtonPressed);
        editItem.setOnPressListener(new EnterEditModeHandler());
        ToggleSprite messageItem = new ToggleSprite(ImageCache.messageButton, ImageCache.messageButtonPressed);
        messageItem.setOnPressListener(new OpenMessagesHandler());
        ToggleSprite enhancementsItem = new ToggleSprite(ImageCache.enhancementsButton, ImageCache.enhancementsButtonPressed);
        enhancementsItem.setOnPressListener(new OpenExpandHandler());
        ToggleSprite settingItem = new ToggleSprite(ImageCache.settingButton, ImageCache.settingButtonPressed);
        settingItem.setOnPressListener(new ShowSettingsHandler());
        ToggleSprite helpItem = new ToggleSprite(ImageCache.helpButton, ImageCache.helpButtonPressed);
        helpItem.setOnPressListener(new HelpButtonHandler());
        // Items are added in this order, which gives their order on the bar.
        actionBar.addItem(socialItem);
        actionBar.addItem(editItem);
        actionBar.addItem(messageItem);
        actionBar.addItem(enhancementsItem);
        actionBar.addItem(settingItem);
        actionBar.addItem(helpItem);
        rootGroup.attachChild(actionBar);
        dialogButton = new CachedImageSprite(ImageCache.selectBuilding, 10f, 395f);
        dialogButton.setOnPressListener(new OpenBuildingDialogListener());
        rootGroup.attachChild(dialogButton);
        taskButton = new CachedImageSprite(ImageCache.taskButton, 25f, 80f);
        taskButton.setOnPressListener(new OpenTasksListener());
        rootGroup.attachChild(taskButton);
        // First visibility setting, based only on the connection. The tutorial check below can
        // hide it again.
        if (GameState.connected) {
            taskButton.setVisible(false);
        } else {
            taskButton.setVisible(true);
        }
        extraButton = new CachedImageSprite(ImageCache.addFriendIcon, 10f, 214f);
        extraButton.setOnPressListener(new AddFriendHandler());
        rootGroup.attachChild(extraButton);
        extraButton.setVisible(false);
        // The three photo mode buttons exist only when this branch runs. setPhotoMode uses them without a
        // check, so it must not be called if init ran in low-memory mode.
        if (!GameState.lowMemory) {
            exitPhotoButton = new CachedImageSprite(25f);
            photoZoomButton = new CachedImageSprite(634f);
            screenshotButton = new CachedImageSprite(736f);
            exitPhotoButton.setOnPressListener(new ExitPhotoModeHandler());
            photoZoomButton.setOnPressListener(new PhotoZoomHandler());
            screenshotButton.setOnPressListener(new TakeScreenshotHandler());
            rootGroup.attachChild(exitPhotoButton);
            rootGroup.attachChild(photoZoomButton);
            rootGroup.attachChild(screenshotButton);
            // Besides hiding the photo mode buttons, this writes savedState into GameState.phase
            // (1 on the first run) and resets the screenshot zoom.
            setPhotoMode(false);
        }
        // The scene is assigned only after every child has been attached to rootGroup.
        SceneManager.setScene(rootGroup);

        // Overrides the task button visibility set above whenever the tutorial runs.
        if (!GameState.inTutorial) {
            actionBar.setVisible(true);
            dialogButton.setVisible(true);
            if (!GameState.connected) {
                taskButton.setVisible(true);
            } else {
                taskButton.setVisible(false);
            }
        } else {
            actionBar.setVisible(false);
            dialogButton.setVisible(false);
            taskButton.setVisible(false);
        }
        // Set last in init, so refreshAll must not run before init has finished.
        offsetY = (int) (125 * ScreenMetrics.scaleX);
    }

    /**
     * updateTopButtons runs last, so activeFlags ends on the local level row. updateSideButtons
     * runs before it and sets activeIcon from the avatar row.
     */
    public static final void updateAll() {
        updateSideButtons();
        updateTimerLabel();
        updateTopButtons();
    }

    public static final void hideVisitGiftButton() {
        visitGiftButton.setVisible(false);
    }

    public static final void draw(Canvas aCanvas) {
        SceneManager.draw(aCanvas);
        int i2;
        // In phase 1 the texts are set after SceneManager.draw has rendered the scene, so new
        // values show from the next call. In any other phase the top bar, avatar icon and level
        // bar are hidden.
        if (GameState.phase == 1) {
            populationLabel.setText(GameState.numberFormat.format(PlayerData.population));
            happinessLabel.setText(GameState.numberFormat.format(PlayerData.happiness));
            coinLabel.setText(GameState.numberFormat.format(PlayerData.coins));
            // Sets the experience target. At max level it is the current level's table entry,
            // otherwise the next one. For example, level 4 uses expTable[5].
            if (GameHelper.isMaxLevel()) {
                i2 = LevelTables.expTable[PlayerData.level];
            } else {
                i2 = LevelTables.expTable[PlayerData.level + 1];
            }
            // The title shows the 0-based level plus one, and the subtitle shows the formatted
            // experience.
            statusLabel.setTexts(i2, PlayerData.exp, String.valueOf(PlayerData.level + 1), GameState.numberFormat.format(PlayerData.exp));
            if (PlayerData.level >= 9) {
                statusLabel.setTitlePosition(labelX, labelY);
            }
            infoPanel.setVisible(true);
            activeIcon.setVisible(true);
            statusLabel.setVisible(true);
        } else {
            infoPanel.setVisible(false);
            activeIcon.setVisible(false);
            statusLabel.setVisible(false);
        }
        // These overlays are drawn straight onto the canvas after the scene, so they appear on top
        // of every sprite.
        BuildCursor.drawRange(aCanvas);
        Tooltip.drawPopup(aCanvas);
        ScrollingTextBanner.draw(aCanvas);
    }

    // Points activeFlags at the row whose only set entry is the given index.
    private static void selectState(int aValue) {
        // A value outside 0 to 3 leaves activeFlags pointing at the last row chosen.
        switch (aValue) {
            case 0:
                activeFlags = flagsRow0;
                break;
            case 1:
                activeFlags = flagsRow1;
                break;
            case 2:
                activeFlags = flagsRow2;
                break;
            case 3:
                activeFlags = flagsRow3;
                break;
        }
    }

    public static void updateTopButtons() {
        // The local level index picks one of the three top-bar faces. Index 3 hides all of them.
        selectState(GameHelper.getLocalLevel());
        sadFaceButton.setVisible(activeFlags[0]);
        normalFaceButton.setVisible(activeFlags[1]);
        happyFaceButton.setVisible(activeFlags[2]);
    }

    public static void updateSideButtons() {
        // PlayerData.avatar picks which top-bar avatar icon is visible, and through it which icon
        // becomes activeIcon.
        selectState(PlayerData.avatar);
        humanWomanIcon.setVisible(activeFlags[0]);
        humanManIcon.setVisible(activeFlags[1]);
        elfWomanIcon.setVisible(activeFlags[2]);
        elfManIcon.setVisible(activeFlags[3]);
        // Falls back to elfManIcon whenever none of indices 0 to 2 is set, which is what avatar
        // 3 gives.
        if (activeFlags[0]) {
            activeIcon = humanWomanIcon;
        } else if (activeFlags[1]) {
            activeIcon = humanManIcon;
        } else if (activeFlags[2]) {
            activeIcon = elfWomanIcon;
        } else {
            activeIcon = elfManIcon;
        }
    }

    public static void hideToggle() {
        extraButton.setVisible(false);
    }

    public static void showToggle() {
        extraButton.setVisible(true);
        // Showing the button also resets GameState.level to 0.
        GameState.level = 0;
    }

    public static void flushBottomButton() {
        // Fires the press listener on bottomButton, which init set to VisitHomeHandler, as if the
        // button had been tapped.
        bottomButton.triggerPress();
    }

    public static void updateTimerLabel() {
        // The praise label is rebuilt from PlayerSnapshot.praisesLeft on every call.
        praiseLabel.setText(new StringBuilder(String.valueOf(PlayerSnapshot.praisesLeft)).toString());
        // Below 5, the whole part of timerValue becomes the label and the fraction is scaled onto
        // 0 to 20. For example, 2.5 gives the label "2" and a progress of 10 out of 20. At 5 or
        // more the bar is full and the label is "4".
        if (PlayerData.timerValue < 5.0) {
            int i = (int) PlayerData.timerValue;
            int j = (int) ((PlayerData.timerValue - i) * 20.0);
            messageBox.setTexts(20, j, new StringBuilder(String.valueOf(i)).toString(), null);
        } else {
            messageBox.setTexts(20, 20, "4", null);
        }
    }

    static void markPendingRefresh() {
        pendingRefresh = true;
    }

    public static void flushPending() {
        if (pendingRefresh) {
            GameHelper.centerMap();
            pendingRefresh = false;
        }
    }

    /**
     * Must run only after init has created the photo mode buttons, because these three are used
     * without a check.
     */
    public static void setPhotoMode(boolean aEnabled) {
        if (!GameState.lowMemory) {
            photoButton.setVisible(!aEnabled);
        }
        exitPhotoButton.setVisible(aEnabled);
        photoZoomButton.setVisible(aEnabled);
        screenshotButton.setVisible(aEnabled);
        if (aEnabled) {
            // The current phase is saved before it is overwritten, and exiting photo mode restores
            // it.
            savedState = GameState.phase;
            // phase 3 turns into 5 while photo mode is on, any other phase into 4
            if (GameState.phase == 3) {
                GameState.phase = 5;
            } else {
                GameState.phase = 4;
            }
        } else {
            GameState.phase = savedState;
            // Leaving photo mode also resets the zoom that PhotoZoomHandler may have changed.
            ScreenshotHelper.resetZoom();
        }
        // The phase has already changed at this point. After true it is 4 or 5, and after false it
        // is the restored value. Phase 3 and its photo form 5 use the second branch.
        if (GameState.phase != 3 && GameState.phase != 5) {
            // Outside phases 3 and 5, the top buttons, action bar and building dialog button are
            // hidden when photo mode starts. They come back when it ends.
            if (aEnabled) {
                hideSecondButton();
            } else {
                showTopButtons();
            }
            actionBar.setVisible(!aEnabled);
            dialogButton.setVisible(!aEnabled);
            // When photo mode ends, the task button shows only while not connected. When it starts,
            // the button is always hidden.
            if (!aEnabled) {
                if (!GameState.connected) {
                    taskButton.setVisible(!aEnabled);
                } else {
                    taskButton.setVisible(aEnabled);
                }
            } else {
                taskButton.setVisible(!aEnabled);
            }
        } else {
            // In phases 3 and 5 it is the visit controls, praise counter, player panel and timer
            // panel that follow photo mode instead.
            bottomButton.setVisible(!aEnabled);
            visitFriendsButton.setVisible(!aEnabled);
            visitWallButton.setVisible(!aEnabled);
            // With no gifts left, visitGiftButton keeps whatever visibility it had.
            if (PlayerSnapshot.giftsLeft != 0) {
                visitGiftButton.setVisible(!aEnabled);
            }
            praiseIcon.setVisible(!aEnabled);
            praiseLabel.setVisible(!aEnabled);
            resourcePanel.setVisible(!aEnabled);
            messageBox.setVisible(!aEnabled);
            // extraButton is left untouched while PlayerSnapshot.praised is set.
            if (!PlayerSnapshot.praised) {
                extraButton.setVisible(!aEnabled);
            }
        }
    }

    /**
     * While GameState.dirty is set, both top buttons are hidden. Otherwise menuButton is shown and
     * the second button is shown if KPS entries exist.
     */
    public static void showTopButtons() {
        if (GameState.dirty) {
            hideSecondButton();
        } else {
            menuButton.setVisible(true);
            showSecondButton();
        }
    }

    public static void resetToggle() {
        // The tap is replayed and the direction reset only when the toggle is selected (isReverse).
        if (toggleButton.isReverse()) {
            toggleButton.onTap();
            toggleButton.setReverse(false);
        }
    }

    /**
     * Shows or hides the settings confirm button and flips the main controls the opposite way.
     * When settings are shown the task button is always hidden. When they close, it comes back
     * only while not connected.
     */
    public static void setSettingsVisible(boolean aEnabled) {
        settingsButton.setVisible(aEnabled);
        if (!GameState.lowMemory) {
            photoButton.setVisible(!aEnabled);
        }
        actionBar.setVisible(!aEnabled);
        dialogButton.setVisible(!aEnabled);
        if (aEnabled) {
            taskButton.setVisible(!aEnabled);
        } else {
            if (GameState.connected) {
                taskButton.setVisible(aEnabled);
            } else {
                taskButton.setVisible(!aEnabled);
            }
        }
    }

    /**
     * Sends pending edit-mode changes in three steps. First, every deleted uuid is dropped from
     * the edit cache. Second, any key pending in BuildQueue.pendingByKey is taken out of the
     * delete list. Third, the request is sent only if there are edited objects, deletions or
     * snapshot records. For example, deletes [a, b] with pending key b send deletes [a]. Cache
     * entries for b were still removed in the first step.
     */
    public static void submitPending() {
        ArrayList localList = MapManager.getDeleteUuids();
        HashMap localHashMap = MapManager.getEditCache();
        Iterator localIterator1 = localList.iterator();
        while (localIterator1.hasNext()) {
            String str1 = (String) localIterator1.next();
            if (localHashMap.get(str1) != null) {
                localHashMap.remove(str1);
            }
        }
        ArrayList localList2 = MapManager.getEditObjects();
        Iterator localIterator3 = BuildQueue.pendingByKey.keySet().iterator();
        while (localIterator3.hasNext()) {
            String str4 = (String) localIterator3.next();
            // indexOf finds the first match, so only one entry for each pending key is removed.
            if (localList.indexOf(str4) != -1) {
                localList.remove(localList.indexOf(str4));
            }
        }
        try {
            if ((localList2.size() > 0) || (localList.size() > 0) || (BuildQueue.snapshot.size() > 0)) {
                NetworkCenter.getInstance().updateEditMode(GameHelper.convertRecords(BuildQueue.snapshot), GameHelper.convertBuildings(localList2), localList);
            }
        } catch (Exception localException) {
            // On any exception from building or sending the request, a refresh is requested and
            // the stack trace printed. The queue is still cleared below.
            GameState.notifyRefresh();
            localException.printStackTrace();
        }
        // Runs whether the request succeeded, failed or was skipped, so the queued records are not
        // kept for a retry.
        BuildQueue.clearAll();
    }

    public static void hideSettings() {
        toggleButton.setVisible(false);
        settingsButton.setVisible(false);
        toggleButton.setVisible(false);
    }

    /**
     * Shows the storage toggle and the settings confirm button. It resets and hides the action bar
     * and hides the building, task and top buttons.
     */
    public static void enterGameMode() {
        toggleButton.setVisible(true);
        settingsButton.setVisible(true);
        actionBar.resetState();
        actionBar.setVisible(false);
        dialogButton.setVisible(false);
        taskButton.setVisible(false);
        hideSecondButton();
    }

    /**
     * Touch coordinates are cut to whole pixels. The result is whatever SceneManager.dispatchTouch
     * reports, with true meaning a sprite took the touch.
     */
    public static boolean onTouch(final MotionEvent event) {
        int i = (int) event.getX();
        int j = (int) event.getY();
        if (SceneManager.dispatchTouch(new TouchEvent(event.getAction(), i, j))) {
            return true;
        }
        return false;
    }

    /**
     * Switches to the layout for another player. The home controls are hidden, the visit controls
     * and panels are shown, and the player panel is filled from PlayerSnapshot.
     */
    public static void refreshAll() {
        actionBar.setVisible(false);
        infoPanel.setVisible(false);
        activeIcon.setVisible(false);
        statusLabel.setVisible(false);
        dialogButton.setVisible(false);
        taskButton.setVisible(false);
        bottomButton.setVisible(true);
        if (GameState.inTutorial) {
            // The friends button stays hidden during the tutorial.
            visitFriendsButton.setVisible(false);
        } else {
            visitFriendsButton.setVisible(true);
        }
        visitWallButton.setVisible(true);
        if (PlayerSnapshot.giftsLeft != 0) {
            visitGiftButton.setVisible(true);
        } else {
            visitGiftButton.setVisible(false);
        }
        praiseIcon.setVisible(true);
        praiseLabel.setVisible(true);
        resourcePanel.setVisible(true);
        messageBox.setVisible(true);
        // This uses the snapshot's avatar for the portrait. activeFlags is then re-pointed at
        // the remote-level row for the happiness faces.
        selectState(PlayerSnapshot.avatar);
        humanWomanPortrait.setVisible(activeFlags[0]);
        humanManPortrait.setVisible(activeFlags[1]);
        elfWomanPortrait.setVisible(activeFlags[2]);
        elfManPortrait.setVisible(activeFlags[3]);
        selectState(GameHelper.getRemoteLevel());
        visitSadFace.setVisible(activeFlags[0]);
        visitNormalFace.setVisible(activeFlags[1]);
        visitHappyFace.setVisible(activeFlags[2]);
        // The name is cut to fit offsetY pixels in the name paint.
        visitNameLabel.setText(GameHelper.truncateToWidth(PlayerSnapshot.name, GameSetup.namePaint, offsetY));
        visitLevelLabel.setText(new StringBuilder(String.valueOf(PlayerSnapshot.level + 1)).toString());
        // From snapshot level 9 (shown as 10) the level text moves to the scaled labelWidth and
        // labelHeight position.
        if (PlayerSnapshot.level >= 9) {
            visitLevelLabel.setPosition(labelWidth, labelHeight);
        }
        visitPopulationLabel.setText(new StringBuilder(String.valueOf(PlayerSnapshot.population)).toString());
        praiseLabel.setText(new StringBuilder(String.valueOf(PlayerSnapshot.praisesLeft)).toString());
        if (PlayerSnapshot.giftsLeft != 0) {
            visitGiftButton.setVisible(true);
        } else {
            visitGiftButton.setVisible(false);
        }
    }

    /**
     * Reverses refreshAll. The home controls come back, the task button only while not connected,
     * and every visit control, panel and the add-friend button are hidden.
     */
    public static void showAll() {
        actionBar.setVisible(true);
        infoPanel.setVisible(true);
        activeIcon.setVisible(true);
        statusLabel.setVisible(true);
        dialogButton.setVisible(true);
        if (!GameState.connected) {
            taskButton.setVisible(true);
        } else {
            taskButton.setVisible(false);
        }
        bottomButton.setVisible(false);
        visitFriendsButton.setVisible(false);
        visitWallButton.setVisible(false);
        visitGiftButton.setVisible(false);
        praiseIcon.setVisible(false);
        praiseLabel.setVisible(false);
        resourcePanel.setVisible(false);
        messageBox.setVisible(false);
        extraButton.setVisible(false);
    }

    public static void showActionBar() {
        actionBar.setVisible(true);
    }

    public static void onEmpty() {
    }

    /**
     * In the tutorial, the task button keeps its current visibility.
     */
    public static void refreshTaskButton() {
        if (!GameState.inTutorial) {
            if (GameState.connected) {
                taskButton.setVisible(false);
            } else {
                taskButton.setVisible(true);
            }
        }
    }

    /**
     * Also hides menuButton. secondMenuButton is changed only when KPS entries exist.
     */
    public static void hideSecondButton() {
        menuButton.setVisible(false);
        if (KpsManager.count > 0) {
            secondMenuButton.setVisible(false);
        }
    }

    public static void showSecondButton() {
        if (KpsManager.count > 0) {
            secondMenuButton.setVisible(true);
        }
    }
}
