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
 * Static holder for the main screen's sprites. init() must run before any other method, because
 * every other method uses the sprites it creates.
 */
public final class MainMenu {

   private static int spacing;
    private static int labelWidth;
    private static int labelHeight;
    private static ImageSprite resourcePanel;
    private static CachedImageSprite resourceIconN;
    private static CachedImageSprite resourceIconO;
    private static CachedImageSprite resourceIconP;
    private static CachedImageSprite resourceIconQ;
    private static CachedImageSprite badgeIcon;
    private static CachedImageSprite goldIcon;
    private static TextSprite goldLabel;
    private static CachedImageSprite upgradeButtonS;
    private static CachedImageSprite upgradeButtonT;
    private static CachedImageSprite upgradeButtonU;
    private static TextSprite valueLabelV;
    private static TextSprite valueLabelW;
    private static TextSprite valueLabelX;
    private static TextPanel messageBox;
    private static boolean[] flagsRow0;
    private static boolean[] flagsRow1;
    private static boolean[] flagsRow2;
    /**
     * Each row has exactly one true entry. Row 3 sets only index 3, so the three upgrade buttons
     * that read indices 0 to 2 are all hidden in that state.
     */
    private static boolean[] flagsRow3 = new boolean[]{false, false, false, true};
    private static ToggleSprite menuButton;
    private static ToggleSprite secondMenuButton;
    private static ToggleSprite bottomButton;
    private static ToggleSprite visitFriendsButton;
    private static ToggleSprite visitWallButton;
    private static ToggleSprite visitGiftButton;
    static FrameAnimationSprite toggleButton;
    private static ToggleSprite settingsButton;
    static BounceScroller actionBar;
    static CachedImageSprite dialogButton;
    static CachedImageSprite helpButton;
    private static CachedImageSprite extraButton;
    public static int offsetY = 0;
    private static ImageSprite infoPanel;
    private static CachedImageSprite activeIcon;
    private static CachedImageSprite sideToggleAb;
    private static CachedImageSprite sideToggleAc;
    private static CachedImageSprite sideToggleAd;
    private static CachedImageSprite iconS;
    private static CachedImageSprite iconT;
    private static CachedImageSprite iconU;
    private static CachedImageSprite iconV;
    private static CachedImageSprite upgradeButtonO;
    private static CachedImageSprite upgradeButtonP;
    private static CachedImageSprite upgradeButtonQ;
    private static TextSprite levelLabel;
    private static TextSprite scoreLabel;
    private static TextSprite goldLabel2;
    private static SpriteGroup rootGroup;
   static ToggleSprite quitButton;
    public static boolean[] activeFlags;
    
    private static TextPanel statusLabel;
    private static int labelX;
    private static int labelY;
    public static boolean dialogShown;
    static boolean pendingRefresh;
    /**
     * Phase to restore when menu mode ends. It starts at 1, so setMenuMode(false) before any
     * setMenuMode(true) sets the phase to 1.
     */
    private static int savedState;

    static {
        spacing = 10;
        flagsRow0 = new boolean[]{true, false, false, false};
        flagsRow1 = new boolean[]{false, true, false, false};
        flagsRow2 = new boolean[]{false, false, true, false};
        pendingRefresh = false;
        savedState = 1;
    }

    public static final void init() {
        SceneManager.setScale(ScreenMetrics.scaleX, ScreenMetrics.scaleY);
        rootGroup = new SpriteGroup();
        menuButton = new ToggleSprite(767f, 77f, ImageCache.getFreeCoinsIcon, ImageCache.getFreeCoinsIcon);
        secondMenuButton = new ToggleSprite(767f, 165f, ImageCache.kpsIcon, ImageCache.kpsIcon);
        menuButton.setOnPressListener(new OpenFreeGemsHandler());
        secondMenuButton.setOnPressListener(new OpenKpsClientHandler());
        // hideSecondButton and showSecondButton only touch this button when count is above zero,
        // so once hidden here it stays hidden.
        if (KpsManager.count <= 0) {
            secondMenuButton.setVisible(false);
        }
        rootGroup.attachChild(menuButton);
        rootGroup.attachChild(secondMenuButton);
        // Must come after both menu buttons are created, since it sets their visibility.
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
        goldIcon = new CachedImageSprite(ImageCache.visitPraise, 690f, 0f);
        goldLabel = new TextSprite("", 695, 30, GameSetup.textPaint);
        goldIcon.setVisible(false);
        goldLabel.setVisible(false);
        rootGroup.attachChild(goldIcon);
        rootGroup.attachChild(goldLabel);
        // quitButton exists only if init runs outside low-memory mode. Every later use checks the same
        // flag.
        if (!GameState.lowMemory) {
            quitButton = new ToggleSprite(770f, 0.0f, ImageCache.photo, ImageCache.photoPressed);
            quitButton.setOnPressListener(new EnterPhotoModeHandler());
            rootGroup.attachChild(quitButton);
        }
        resourceIconN = new CachedImageSprite(ImageCache.portraitHumanGirl);
        resourceIconO = new CachedImageSprite(ImageCache.portraitHumanBoy);
        resourceIconP = new CachedImageSprite(ImageCache.portraitElfGirl);
        resourceIconQ = new CachedImageSprite(ImageCache.portraitElfBoy);
        badgeIcon = new CachedImageSprite(ImageCache.visitLevel);
        upgradeButtonS = new CachedImageSprite(ImageCache.happinessBigSad);
        upgradeButtonT = new CachedImageSprite(ImageCache.happinessBigNormal);
        upgradeButtonU = new CachedImageSprite(ImageCache.happinessBigHappy);
        valueLabelV = new TextSprite("", 0, 0, GameSetup.namePaint);
        valueLabelW = new TextSprite("", 0, 0, GameSetup.textPaint);
        valueLabelX = new TextSprite("", 0, 0, GameSetup.textPaint);
        resourcePanel = new ImageSprite(ImageCache.visitProfileBg);
        resourcePanel.addChild(resourceIconN, 5f, 5f);
        resourcePanel.addChild(resourceIconO, 5f, 5f);
        resourcePanel.addChild(resourceIconP, 5f, 5f);
        resourcePanel.addChild(resourceIconQ, 5f, 5f);
        resourcePanel.addChild(badgeIcon, 72f, 48f);
        resourcePanel.addChild(upgradeButtonS, 264f, 5f);
        resourcePanel.addChild(upgradeButtonT, 264f, 5f);
        resourcePanel.addChild(upgradeButtonU, 264f, 5f);
        // Sets activeFlags for the first time. The three calls below read it.
        selectState(GameHelper.getRemoteLevel());
        upgradeButtonS.setVisible(activeFlags[0]);
        upgradeButtonT.setVisible(activeFlags[1]);
        upgradeButtonU.setVisible(activeFlags[2]);
        resourcePanel.addChild(valueLabelV, 100f, 10f);
        resourcePanel.addChild(valueLabelW, 90f, 63f);
        resourcePanel.addChild(valueLabelX, 200f, 65f);
        resourcePanel.setVisible(false);
        rootGroup.attachChild(resourcePanel);
        // Scaled position used in refreshAll. For example, 86 at scaleX 1.5 gives 129.
        labelWidth = (int) (86f * ScreenMetrics.scaleX);
        labelHeight = (int) (63f * ScreenMetrics.scaleY);
        messageBox = new TextPanel(344, 426);
        messageBox.setBackground(ImageCache.visitActiveBase, ImageCache.visitActiveProgress, 30, 11);
        messageBox.setIcon(ImageCache.visitActiveIcon);
        messageBox.setTitle("", 25, GameSetup.textPaint);
        messageBox.setVisible(false);
        rootGroup.attachChild(messageBox);
        settingsButton = new ToggleSprite(730f, 380f, ImageCache.okButton, ImageCache.okButtonAlt);
        settingsButton.setOnPressListener(new OkButtonHandler());
        // Needs toggleButton, which is created earlier, and settingsButton, which is created just
        // above.
        hideSettings();
        rootGroup.attachChild(settingsButton);
        infoPanel = new ImageSprite(ImageCache.topBar);
        infoPanel.setPosition(58f, 0f);
        levelLabel = new TextSprite("", 0, 0, GameSetup.textPaint);
        scoreLabel = new TextSprite("", 0, 0, GameSetup.textPaint);
        goldLabel2 = new TextSprite("", 0, 0, GameSetup.textPaint);
        upgradeButtonO = new CachedImageSprite(ImageCache.happinessBigSad);
        upgradeButtonP = new CachedImageSprite(ImageCache.happinessBigNormal);
        upgradeButtonQ = new CachedImageSprite(ImageCache.happinessBigHappy);
        infoPanel.addChild(levelLabel, 57f, 12f);
        infoPanel.addChild(scoreLabel, 234f, 12f);
        infoPanel.addChild(goldLabel2, 515f, 12f);
        infoPanel.addChild(upgradeButtonO, 610f, 4f);
        infoPanel.addChild(upgradeButtonP, 610f, 4f);
        infoPanel.addChild(upgradeButtonQ, 610f, 4f);
        rootGroup.attachChild(infoPanel);
        iconS = new CachedImageSprite(ImageCache.topbarBitmaps[0], 0f, 0f);
        iconT = new CachedImageSprite(ImageCache.topbarBitmaps[1], 0f, 0f);
        iconU = new CachedImageSprite(ImageCache.topbarBitmaps[2], 0f, 0f);
        iconV = new CachedImageSprite(ImageCache.topbarBitmaps[3], 0f, 0f);
        upgradeButtonO.setOnPressListener(new HappinessSadHandler());
        upgradeButtonP.setOnPressListener(new HappinessNormalHandler());
        upgradeButtonQ.setOnPressListener(new HappinessHappyHandler());
        iconS.setOnPressListener(new HumanWomanAvatarListener());
        iconT.setOnPressListener(new HumanManAvatarListener());
        iconU.setOnPressListener(new ElfWomanAvatarListener());
        iconV.setOnPressListener(new ElfManAvatarListener());
        rootGroup.attachChild(iconS);
        rootGroup.attachChild(iconT);
        rootGroup.attachChild(iconU);
        rootGroup.attachChild(iconV);
        statusLabel = new TextPanel(380, 0);
        statusLabel.setBackground(null, ImageCache.topBarProgress, 25, 8);
        statusLabel.setIcon(ImageCache.topBarLevel);
        statusLabel.setTitle("", 16, GameSetup.textPaint);
        statusLabel.setSubtitle("", GameSetup.textPaint);
        rootGroup.attachChild(statusLabel);
        labelX = (int) (392f * ScreenMetrics.scaleX);
        labelY = (int) (12f * ScreenMetrics.scaleY);
        actionBar = new BounceScroller(ImageCache.handlerUp, ImageCache.handlerDown, ImageCache.bottomSlideBar);
        // Speed scales with screen height. For example, 10 at scaleY 1.5 gives 15.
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
        helpButton = new CachedImageSprite(ImageCache.taskButton, 25f, 80f);
        helpButton.setOnPressListener(new OpenTasksListener());
        rootGroup.attachChild(helpButton);
        if (GameState.connected) {
            helpButton.setVisible(false);
        } else {
            helpButton.setVisible(true);
        }
        extraButton = new CachedImageSprite(ImageCache.addFriendIcon, 10f, 214f);
        extraButton.setOnPressListener(new AddFriendHandler());
        rootGroup.attachChild(extraButton);
        extraButton.setVisible(false);
        // The three side toggles exist only when this branch runs. setMenuMode uses them without a
        // check, so it must not be called if init ran in low-memory mode.
        if (!GameState.lowMemory) {
            sideToggleAb = new CachedImageSprite(25f);
            sideToggleAc = new CachedImageSprite(634f);
            sideToggleAd = new CachedImageSprite(736f);
            sideToggleAb.setOnPressListener(new ExitPhotoModeHandler());
            sideToggleAc.setOnPressListener(new PhotoZoomHandler());
            sideToggleAd.setOnPressListener(new TakeScreenshotHandler());
            rootGroup.attachChild(sideToggleAb);
            rootGroup.attachChild(sideToggleAc);
            rootGroup.attachChild(sideToggleAd);
            // Besides hiding the toggles, this sets GameState.phase back to savedState and resets
            // the zoom.
            setMenuMode(false);
        }
        SceneManager.setScene(rootGroup);

        // Overrides the help button visibility set above whenever loading is true.
        if (!GameState.loading) {
            actionBar.setVisible(true);
            dialogButton.setVisible(true);
            if (!GameState.connected) {
                helpButton.setVisible(true);
            } else {
                helpButton.setVisible(false);
            }
        } else {
            actionBar.setVisible(false);
            dialogButton.setVisible(false);
            helpButton.setVisible(false);
        }
        // Width limit for the truncated name in refreshAll, scaled by scaleX. For example, 125 at
        // 1.5 gives 187.
        offsetY = (int) (125 * ScreenMetrics.scaleX);
    }

    /**
     * The order does not matter here, because each call re-runs selectState with its own source.
     */
    public static final void updateAll() {
        updateSideButtons();
        updateTimerLabel();
        updateTopButtons();
    }

    public static final void hideVisitGiftButton() {
        visitGiftButton.setVisible(false);
    }

    /**
     * The scene is drawn before the labels get new text, so text changes show on the next frame.
     * The range, popup and banner are drawn last so they sit on top.
     */
    public static final void draw(Canvas aCanvas) {
        SceneManager.draw(aCanvas);
        int i2;
        // activeIcon is set only in updateSideButtons, so that must run before the first draw in
        // phase 1.
        if (GameState.phase == 1) {
            levelLabel.setText(GameState.numberFormat.format(PlayerData.population));
            scoreLabel.setText(GameState.numberFormat.format(PlayerData.happiness));
            goldLabel2.setText(GameState.numberFormat.format(PlayerData.coins));
            // At max level the current level's entry is used, so the index never goes past the
            // table. Below max, the next level's threshold is used.
            if (GameHelper.isMaxLevel()) {
                i2 = LevelTables.expTable[PlayerData.level];
            } else {
                i2 = LevelTables.expTable[PlayerData.level + 1];
            }
            // The level is shown one-based. For example, level 9 displays "10".
            statusLabel.setTexts(i2, PlayerData.exp, String.valueOf(PlayerData.level + 1), GameState.numberFormat.format(PlayerData.exp));
            // From level 9 on the displayed number has two digits, so the title moves to its
            // scaled position.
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
        BuildCursor.drawRange(aCanvas);
        Tooltip.drawPopup(aCanvas);
        ScrollingTextBanner.draw(aCanvas);
    }

    // Points activeFlags at the row whose only set entry is the given index.
    private static void selectState(int aValue) {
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
        selectState(GameHelper.getLocalLevel());
        upgradeButtonO.setVisible(activeFlags[0]);
        upgradeButtonP.setVisible(activeFlags[1]);
        upgradeButtonQ.setVisible(activeFlags[2]);
    }

    public static void updateSideButtons() {
        selectState(PlayerData.avatar);
        iconS.setVisible(activeFlags[0]);
        iconT.setVisible(activeFlags[1]);
        iconU.setVisible(activeFlags[2]);
        iconV.setVisible(activeFlags[3]);
        // Falls back to iconV whenever none of indices 0 to 2 is set, which is what sideIconIndex
        // 3 gives.
        if (activeFlags[0]) {
            activeIcon = iconS;
        } else if (activeFlags[1]) {
            activeIcon = iconT;
        } else if (activeFlags[2]) {
            activeIcon = iconU;
        } else {
            activeIcon = iconV;
        }
    }

    public static void hideToggle() {
        extraButton.setVisible(false);
    }

    public static void showToggle() {
        extraButton.setVisible(true);
        GameState.level = 0;
    }

    public static void flushBottomButton() {
        bottomButton.triggerPress();
    }

    /**
     * Below 5, the whole part is the label and the fraction becomes a count out of 20. For
     * example, 3.75 shows "3" with 15 of 20. From 5 up it stays at "4" with 20 of 20.
     */
    public static void updateTimerLabel() {
        goldLabel.setText(new StringBuilder(String.valueOf(PlayerSnapshot.praisesLeft)).toString());
        if (PlayerData.timerValue < 5.0) {
            int i = (int) PlayerData.timerValue;
            // The fraction is truncated, so it ranges from 0 to 19 and never reaches 20 in this
            // branch.
            int j = (int) ((PlayerData.timerValue - i) * 20.0);
            messageBox.setTexts(20, j, new StringBuilder(String.valueOf(i)).toString(), null);
        } else {
            messageBox.setTexts(20, 20, "4", null);
        }
    }

    static void markPendingRefresh() {
        pendingRefresh = true;
    }

    /**
     * Centers the map at most once per markPendingRefresh call. The flag is cleared after
     * centering.
     */
    public static void flushPending() {
        if (pendingRefresh) {
            GameHelper.centerMap();
            pendingRefresh = false;
        }
    }

    public static void setMenuMode(boolean aEnabled) {
        if (!GameState.lowMemory) {
            quitButton.setVisible(!aEnabled);
        }
        sideToggleAb.setVisible(aEnabled);
        sideToggleAc.setVisible(aEnabled);
        sideToggleAd.setVisible(aEnabled);
        if (aEnabled) {
            // Calling with true twice in a row stores 4 or 5 here. The later false then restores
            // that value instead of the earlier phase.
            savedState = GameState.phase;
            // phase 3 turns into 5 while the menu mode is on, any other phase into 4
            if (GameState.phase == 3) {
                GameState.phase = 5;
            } else {
                GameState.phase = 4;
            }
        } else {
            GameState.phase = savedState;
            ScreenshotHelper.resetZoom();
        }
        // The phase has already changed at this point. After true it is 4 or 5, and after false it
        // is the restored value. Phase 3 and its menu form 5 use the second branch.
        if (GameState.phase != 3 && GameState.phase != 5) {
            if (aEnabled) {
                hideSecondButton();
            } else {
                showTopButtons();
            }
            actionBar.setVisible(!aEnabled);
            dialogButton.setVisible(!aEnabled);
            // When menu mode ends, the help button shows only while not connected. When it starts,
            // the button is always hidden.
            if (!aEnabled) {
                if (!GameState.connected) {
                    helpButton.setVisible(!aEnabled);
                } else {
                    helpButton.setVisible(aEnabled);
                }
            } else {
                helpButton.setVisible(!aEnabled);
            }
        } else {
            bottomButton.setVisible(!aEnabled);
            visitFriendsButton.setVisible(!aEnabled);
            visitWallButton.setVisible(!aEnabled);
            // With no gifts left, visitGiftButton keeps whatever visibility it had.
            if (PlayerSnapshot.giftsLeft != 0) {
                visitGiftButton.setVisible(!aEnabled);
            }
            goldIcon.setVisible(!aEnabled);
            goldLabel.setVisible(!aEnabled);
            resourcePanel.setVisible(!aEnabled);
            messageBox.setVisible(!aEnabled);
            // extraButton is left untouched while PlayerSnapshot.praised is set.
            if (!PlayerSnapshot.praised) {
                extraButton.setVisible(!aEnabled);
            }
        }
    }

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

    public static void setSettingsVisible(boolean aEnabled) {
        settingsButton.setVisible(aEnabled);
        if (!GameState.lowMemory) {
            quitButton.setVisible(!aEnabled);
        }
        actionBar.setVisible(!aEnabled);
        dialogButton.setVisible(!aEnabled);
        if (aEnabled) {
            helpButton.setVisible(!aEnabled);
        } else {
            if (GameState.connected) {
                helpButton.setVisible(aEnabled);
            } else {
                helpButton.setVisible(!aEnabled);
            }
        }
    }

    /**
     * Sends the pending map edits in one request and then clears BuildQueue, whether or not the
     * send succeeded.
     */
    public static void submitPending() {
        ArrayList localList = MapManager.getDeleteUuids();
        HashMap localHashMap = MapManager.getEditCache();
        Iterator localIterator1 = localList.iterator();
        while (localIterator1.hasNext()) {
            String str1 = (String) localIterator1.next();
            // An entry that is about to be deleted is dropped from the edit cache, so it is not
            // also sent as an edit.
            if (localHashMap.get(str1) != null) {
                localHashMap.remove(str1);
            }
        }
        ArrayList localList2 = MapManager.getEditObjects();
        Iterator localIterator3 = BuildQueue.pendingByKey.keySet().iterator();
        while (localIterator3.hasNext()) {
            String str4 = (String) localIterator3.next();
            // A key pending in BuildQueue is dropped from the delete list. remove(int) takes out
            // only the first occurrence.
            if (localList.indexOf(str4) != -1) {
                localList.remove(localList.indexOf(str4));
            }
        }
        try {
            // No request is made when there are no edits, deletions or queued records.
            if ((localList2.size() > 0) || (localList.size() > 0) || (BuildQueue.snapshot.size() > 0)) {
                NetworkCenter.getInstance().updateEditMode(GameHelper.convertRecords(BuildQueue.snapshot), GameHelper.convertBuildings(localList2), localList);
            }
        } catch (Exception localException) {
            // On failure the game state is asked to refresh. The queue is still cleared below.
            GameState.notifyRefresh();
            localException.printStackTrace();
        }
        BuildQueue.clearAll();
    }

    public static void hideSettings() {
        toggleButton.setVisible(false);
        settingsButton.setVisible(false);
        toggleButton.setVisible(false);
    }

    public static void enterGameMode() {
        toggleButton.setVisible(true);
        settingsButton.setVisible(true);
        actionBar.resetState();
        actionBar.setVisible(false);
        dialogButton.setVisible(false);
        helpButton.setVisible(false);
        hideSecondButton();
    }

    public static boolean onTouch(final MotionEvent event) {
        // Touch coordinates are truncated to whole pixels before being dispatched.
        int i = (int) event.getX();
        int j = (int) event.getY();
        if (SceneManager.dispatchTouch(new TouchEvent(event.getAction(), i, j))) {
            return true;
        }
        return false;
    }

    /**
     * Switches to the layout shown while viewing another player's snapshot: the main widgets are
     * hidden and the snapshot widgets are shown. showAll switches back.
     */
    public static void refreshAll() {
        actionBar.setVisible(false);
        infoPanel.setVisible(false);
        activeIcon.setVisible(false);
        statusLabel.setVisible(false);
        dialogButton.setVisible(false);
        helpButton.setVisible(false);
        bottomButton.setVisible(true);
        if (GameState.loading) {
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
        goldIcon.setVisible(true);
        goldLabel.setVisible(true);
        resourcePanel.setVisible(true);
        messageBox.setVisible(true);
        // This uses the snapshot's level for the resource icon. activeFlags is then re-pointed at
        // the remote-level row for the upgrade buttons.
        selectState(PlayerSnapshot.avatar);
        resourceIconN.setVisible(activeFlags[0]);
        resourceIconO.setVisible(activeFlags[1]);
        resourceIconP.setVisible(activeFlags[2]);
        resourceIconQ.setVisible(activeFlags[3]);
        selectState(GameHelper.getRemoteLevel());
        upgradeButtonS.setVisible(activeFlags[0]);
        upgradeButtonT.setVisible(activeFlags[1]);
        upgradeButtonU.setVisible(activeFlags[2]);
        // The name is cut to offsetY pixels using the same paint that draws it.
        valueLabelV.setText(GameHelper.truncateToWidth(PlayerSnapshot.name, GameSetup.namePaint, offsetY));
        valueLabelW.setText(new StringBuilder(String.valueOf(PlayerSnapshot.level + 1)).toString());
        // From 9 up, the one-based value has two digits, so the label moves to its scaled
        // position.
        if (PlayerSnapshot.level >= 9) {
            valueLabelW.setPosition(labelWidth, labelHeight);
        }
        valueLabelX.setText(new StringBuilder(String.valueOf(PlayerSnapshot.population)).toString());
        goldLabel.setText(new StringBuilder(String.valueOf(PlayerSnapshot.praisesLeft)).toString());
        if (PlayerSnapshot.giftsLeft != 0) {
            visitGiftButton.setVisible(true);
        } else {
            visitGiftButton.setVisible(false);
        }
    }

    /**
     * Reverses refreshAll. It needs activeIcon, which updateSideButtons sets.
     */
    public static void showAll() {
        actionBar.setVisible(true);
        infoPanel.setVisible(true);
        activeIcon.setVisible(true);
        statusLabel.setVisible(true);
        dialogButton.setVisible(true);
        if (!GameState.connected) {
            helpButton.setVisible(true);
        } else {
            helpButton.setVisible(false);
        }
        bottomButton.setVisible(false);
        visitFriendsButton.setVisible(false);
        visitWallButton.setVisible(false);
        visitGiftButton.setVisible(false);
        goldIcon.setVisible(false);
        goldLabel.setVisible(false);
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
     * While loading, the help button keeps its current visibility.
     */
    public static void refreshHelpButton() {
        if (!GameState.loading) {
            if (GameState.connected) {
                helpButton.setVisible(false);
            } else {
                helpButton.setVisible(true);
            }
        }
    }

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
