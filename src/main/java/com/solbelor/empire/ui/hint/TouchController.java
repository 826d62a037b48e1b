/*
 * Routes taps on the map to object reactions, tile selection and item placement, and draws the
 * overlay for the current selection. The static fields mode, selectedX/selectedY and the Tooltip
 * flags are shared state: onTouch writes them and draw reads them. onTouch takes its path from
 * whether the touched tile is in bounds, tutorial and phase state, whether an object is at the
 * touch, and whether Tooltip.target holds an item being placed. init must run first, because it
 * creates the shared UiManager dialogs that the touch handlers open.
 */
package com.solbelor.empire.ui.hint;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Canvas;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.mapobject.BaseMapObject;
import com.solbelor.empire.mapobject.EffectTile;
import com.solbelor.empire.mapobject.MapObjectFactory;
import com.solbelor.empire.mapobject.RequestBubble;
import com.solbelor.empire.tutorial.MapScroller;
import com.solbelor.empire.speech.Wanderer;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.state.TaskRunner;
import com.solbelor.empire.sync2.PlayerSnapshot;
import com.solbelor.empire.tile.TilePosition;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.empire.ui.dialog.BannerDialog;
import com.solbelor.empire.ui.dialog.BuildingDialog;
import com.solbelor.empire.ui.dialog.BuyCoinDialog;
import com.solbelor.empire.ui.dialog.ChangeAvatarDialog;
import com.solbelor.empire.ui.dialog.ChangeNameDialog;
import com.solbelor.empire.ui.dialog.CommonDialog;
import com.solbelor.empire.ui.dialog.ExpandDialog;
import com.solbelor.empire.ui.dialog.FreeGemsDialog;
import com.solbelor.empire.ui.dialog.GiftDialog;
import com.solbelor.empire.ui.dialog.ImportContactsDialog;
import com.solbelor.empire.ui.dialog.InputEmailDialog;
import com.solbelor.empire.ui.dialog.InvitationDialog;
import com.solbelor.empire.ui.dialog.MessageDialog;
import com.solbelor.empire.ui.dialog.PayDialog;
import com.solbelor.empire.ui.dialog.ProfileDialog;
import com.solbelor.empire.ui.dialog.ScreenshotsDialog;
import com.solbelor.empire.ui.dialog.ScrollingTextBanner;
import com.solbelor.empire.ui.dialog.SignUpDialog;
import com.solbelor.empire.ui.dialog.SocialDialog;
import com.solbelor.empire.ui.dialog.StorageBoxDialog;
import com.solbelor.empire.ui.dialog.TaskDialog;
import com.solbelor.empire.ui.dialog.ToastView;
import com.solbelor.empire.ui.dialog.WallMessageDialog;
import com.solbelor.empire.ui.handler.MainMenu;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.tile.TilePlotter;
import com.solbelor.kps.KpsManager;
import com.solbelor.kps.ui.KpsClient;

import java.util.ArrayList;

public final class TouchController {
	/**
	 * draw reads this value: 1 shows PathLabel, 2 shows ActionPopup and 10 shows Tooltip icons at
	 * the selected tile. -1 or any other value draws nothing.
	 */
	public static int mode = -1;
	/**
	 * Tile of the current selection, with -1 meaning none. In phase 1, onTouch tests selectedX ==
	 * -1 to decide whether a tap starts a new selection or acts on the existing one.
	 */
	public static int selectedX = -1;
	public static int selectedY = -1;
	/**
	 * In this class only draw reads this flag.
	 */
	public static boolean enabled = true;

	/**
	 * Builds every shared dialog from one Context. Code that opens them, such as
	 * UiManager.sharedMessage.showTab in the buttons, depends on this having run.
	 */
	public static final void init(Context context) {
		ActionPopup.init(context);
		PathLabel.onCreate();
		Tooltip.init(context);
		ScrollingTextBanner.loadLayout();
		UiManager.sharedExit = new BannerDialog(context);
		UiManager.sharedCommon = new CommonDialog(context);
		UiManager.sharedFreeGems = new FreeGemsDialog(context);
		UiManager.sharedMessage = new MessageDialog(context);
		UiManager.sharedInvitation = new InvitationDialog(context);
		UiManager.sharedToast = new ToastView(context);
		UiManager.sharedExpand = new ExpandDialog(context);
		UiManager.sharedChangeName = new ChangeNameDialog(context);
		UiManager.sharedTask = new TaskDialog(context);
		UiManager.sharedWall = new WallMessageDialog(context);
		UiManager.sharedProfile = new ProfileDialog(context);
		UiManager.sharedStorageBox = new StorageBoxDialog(context);
		UiManager.sharedImportContacts = new ImportContactsDialog(context);
		UiManager.sharedChangeAvatar = new ChangeAvatarDialog(context);
		UiManager.sharedInputEmail = new InputEmailDialog(context);
		UiManager.sharedScreenshots = new ScreenshotsDialog(context);
		UiManager.progressDialog = new ProgressDialog(context);
		UiManager.sharedSignUp = new SignUpDialog(context);
		UiManager.sharedGift = new GiftDialog(context);
		UiManager.sharedBuyCoin = new BuyCoinDialog(context);
		UiManager.sharedPay = new PayDialog(context);
		UiManager.sharedSocial = new SocialDialog(context);
		UiManager.sharedBuilding = new BuildingDialog(context);
		// KpsManager must be initialised before loadGames on the next line, whose result seeds the
		// KpsClient.
		KpsManager.init(context);
		UiManager.sharedKpsClient = new KpsClient(context, KpsManager.loadGames());
	}

	/**
	 * Disabling also clears the selection, so re-enabling starts with nothing selected. Enabling
	 * leaves the current state as it is.
	 */
	public static final void setEnabled(boolean flag) {
		TouchController.enabled = flag;
		if (!flag)
			resetSelection();
	}

	/**
	 * After this, draw shows nothing, the next phase-1 tap starts a fresh selection, and
	 * Tooltip.active marks placement as invalid.
	 */
	private static final void resetSelection() {
		mode = -1;
		selectedX = -1;
		selectedY = -1;
		Tooltip.active = false;
	}

	/**
	 * Map and tile lookups use GameState.touchTileX/touchTileY; screenX/screenY are only tested
	 * against Wanderer bounds.
	 */
	public static void onTouch(int screenX, int screenY) {
		// A touch outside the map always ends in resetSelection.
		if (MapManager.isInBounds(GameState.touchTileX, GameState.touchTileY)) {
			// In the tutorial, outside phase 3, only the MapScroller-guided steps react. Tapping any
			// other object clears the selection.
			if (GameState.inTutorial && GameState.phase != 3) {
				BaseMapObject target = GameHelper.getSelectedBuilding();
				if (target != null) {
					if (target instanceof RequestBubble) {
						// Outside phase 1 with MapScroller.mode 2, a bubble tap does nothing and
						// does not clear the selection either.
						if (GameState.phase == 1 && MapScroller.mode == 2) {
							mode = 2;
							ActionPopup.setTarget((RequestBubble) target);
							ActionPopup.show();
						}
					} else {
						resetSelection();
					}
				} else if (GameState.phase == 1) {
					// The selection moves to any empty tile that is tapped, but Tooltip.onTouch
					// fires only on the guided tile. For example, with startTile {4, 7} only a tap
					// on tile 4,7 triggers it.
					if (MapScroller.mode == 1) {
						mode = 10;
						selectTileAtTouch();
						if (selectedX == MapScroller.startTile[0]
								&& selectedY == MapScroller.startTile[1]) {
							Tooltip.onTouch(selectedX, selectedY);
						}
					} else if (MapScroller.mode == 5
							&& MapScroller.subMode == 101) {
						mode = 10;
						selectTileAtTouch();
						if (selectedX == MapScroller.altTile[0]
								&& selectedY == MapScroller.altTile[1]) {
							Tooltip.onTouch(selectedX, selectedY);
						}
					}
				}
			} else {
				BaseMapObject target = GameHelper.getSelectedBuilding();
				// While an item is being placed (Tooltip.target set), a tap on an object falls
				// through to the placement branch below.
				if (target != null && Tooltip.target == null) {
					if (!target.selected) {
						// Objects react only when they are not selected. A bubble opens the action
						// popup in phase 1, an EffectTile with typeIndex 0 checks its wanderers,
						// and anything else gets the PathLabel.
						if (target instanceof RequestBubble) {
							if (GameState.phase == 1) {
								mode = 2;
								RequestBubble bubble = (RequestBubble) target;
								ActionPopup.setTarget(bubble);
								ActionPopup.show();
								SoundEffects.onEvent(bubble);
							}
						} else if (target instanceof EffectTile
								&& target.typeIndex == 0) {
							EffectTile eft = (EffectTile) target;
							if (eft.effects.size() != 0) {
								// The raw screen point is tested against every wanderer, so
								// several overlapping wanderers can all speak on one tap. The cast
								// requires that effects holds only Wanderer objects.
								for (Wanderer e : (ArrayList<Wanderer>) eft.effects) {
									if (e.getBounds().contains(screenX, screenY)) {
										e.speak();
										SoundEffects.playForState(e.type);
									}
								}
							}
						} else {
							mode = 1;
							PathLabel.setTarget(target);
							PathLabel.release();
							SoundEffects.playForAction(target.type, target.typeIndex);
						}
					}

					// Phase 3: each tap on an idle, unselected, non-effect object spends one
					// praise. The multiplier check runs before the add, so it can pass 5.0 by under
					// one step (4.98 becomes 5.03).
					if (GameState.phase == 3) {
						if (PlayerSnapshot.praisesLeft > 0) {
							if (!target.selected && !target.isBusy()
									&& !(target instanceof EffectTile)) {
								target.sendRequest(PlayerSnapshot.uid,
										PlayerSnapshot.name);
								PlayerSnapshot.praisesLeft--;
								TaskRunner.onFriendBuildingPraised();
								TaskRunner.checkTask();
								if (PlayerData.timerValue < 5.0) {
									PlayerData.timerValue += 0.05;
								}
								MainMenu.updateTimerLabel();
								SoundEffects.playSound(SoundEffects.praise);
							}
						} else if (!(target instanceof EffectTile)) {
							ScrollingTextBanner
									.show(MapObjectFactory.context
											.getString(R.string.clean_time_out));
						}
					} else if (GameState.phase == 1 && target.selected) {
						// In phase 1, tapping an already-selected object collects its praise.
						target.collectPraise(target);
					}
				} else if (GameState.phase == 1) {
					// Placement mode. The first tap anchors the item at the raw touch tile,
					// without the TilePosition.toTile conversion used for plain selection.
					if (Tooltip.target != null) {
						if (selectedX == -1) {
							mode = 10;
							selectTarget(GameState.touchTileX,
									GameState.touchTileY);
						} else {
							// The footprint is square. With selectedX 10 and size 2, taps on x 10
							// or 11 (y likewise) confirm, while a tap on x 12 moves the item there
							// instead.
							int w = Tooltip.target.size;
							int h = Tooltip.target.size;
							// A tap inside the current footprint confirms the placement
							boolean same = GameState.touchTileX >= selectedX
									&& GameState.touchTileX <= selectedX + w
											- 1
									&& GameState.touchTileY >= selectedY
									&& GameState.touchTileY <= h + selectedY
											- 1;
							if (same) {
								// A confirming tap on an invalid spot shows the banner instead of
								// placing. Either way the selection resets afterwards.
								if (!Tooltip.active) {
									ScrollingTextBanner
											.show(ImageCache.canNotPlaceText);
								} else {
									Tooltip.onTouch(selectedX, selectedY);
								}
								resetSelection();
							} else {
								selectTarget(GameState.touchTileX,
										GameState.touchTileY);
							}
						}
					} else if (selectedX == -1) {
						mode = 10;
						selectTileAtTouch();
					} else {
						// The touch is converted the same way as in selectTileAtTouch, so this
						// comparison matches the stored selection.
						TilePosition tile = new TilePosition(
								GameState.touchTileX,
								GameState.touchTileY);
						tile.toTile();
						boolean same = selectedX == tile.tileX
								&& selectedY == tile.tileY;
						if (same) {
							if (!Tooltip.active) {
								ScrollingTextBanner
										.show(ImageCache.canNotPlaceText);
							} else {
								Tooltip.onTouch(selectedX, selectedY);
							}
							resetSelection();
						} else {
							selectTileAtTouch();
						}
					}
				}
			}
		} else {
			resetSelection();
		}
	}

	public static final void draw(Canvas canvas) {
		if (enabled) {
			switch (mode) {
			case 1:
				PathLabel.draw(canvas);
				break;
			case 2: {
				TilePlotter.tileToScreenX(GameState.touchTileX,
						GameState.touchTileY);
				TilePlotter.tileToScreenY(GameState.touchTileX,
						GameState.touchTileY);
				ActionPopup.release();
				break;
			}
			// Draws the Tooltip icons at the screen position of the selected tile.
			case 10:
				// Skipped in the tutorial, so the tutorial taps that set mode 10 draw no icons
				// until the tutorial ends.
				if (!GameState.inTutorial) {
					int x = (int) TilePlotter.tileToScreenX(selectedX, selectedY);
					int y = (int) TilePlotter.tileToScreenY(selectedX, selectedY);
					Tooltip.drawIcons(canvas, x, y);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Does not set mode, so callers set mode 10 first. The spot counts as valid only when
	 * MapManager.isAreaFree reports the area of size 2 at the tile as free.
	 */
	private static final void selectTileAtTouch() {
		TilePosition tile = new TilePosition(GameState.touchTileX,
				GameState.touchTileY);
		tile.toTile();
		selectedX = tile.tileX;
		selectedY = tile.tileY;

		if (MapManager.isAreaFree(selectedX, selectedY, 2)) {
			Tooltip.active = true;
		} else {
			Tooltip.active = false;
		}
	}

	/**
	 * Requires Tooltip.target to be non-null. It moves that item to (x, y) and sets Tooltip.active
	 * from MapManager.canPlace with the item's size.
	 */
	private static final void selectTarget(int x, int y) {
		selectedX = x;
		selectedY = y;

		Tooltip.target.setTilePosition(selectedX, selectedY);

		if (MapManager
				.canPlace(selectedX, selectedY, Tooltip.target.size)) {
			Tooltip.active = true;
		} else {
			Tooltip.active = false;
		}
	}

	/**
	 * Starts placement at the converted touch tile and sets mode 10 so draw shows the icons. It
	 * needs Tooltip.target set beforehand, because selectTarget dereferences it.
	 */
	public static final void beginSelection() {
		mode = 10;
		TilePosition tile = new TilePosition(GameState.touchTileX,
				GameState.touchTileY);
		tile.toTile();
		selectedX = tile.tileX;
		selectedY = tile.tileY;
		selectTarget(selectedX, selectedY);
	}
}
