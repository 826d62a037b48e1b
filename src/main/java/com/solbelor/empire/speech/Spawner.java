/*
 * Keeps the static tile pools, caps and frame sets for pawns that walk and speak. loadFrames fills
 * four frame sets, one per pawn type, which Wanderer's constructor copies by type, so it must run
 * before any spawn. refreshIdleSlots and refreshWaitingSlots rebuild a tile pool through a map
 * visit, empty the matching speaker list and set its cap. spawnSpeaker then adds one Wanderer per
 * call while the list is below that cap. GameState.phase 1 uses idlePawns with speakMy texts, and
 * phase 3 uses busyPawns with speakFriend texts.
 */
package com.solbelor.empire.speech;

import com.solbelor.age.anim.FrameAnimation;
import com.solbelor.age.anim.FrameUtils;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.mapobject.EffectTile;
import com.solbelor.empire.state.GameState;
import com.solbelor.engine.map.MapManager;

import java.util.ArrayList;
import java.util.Random;

/**
 * 
 * Spawns people who speak out a short sentence while walking
 * 
 */

public final class Spawner {

  /**
   * When false, the refresh and spawn methods return at once and leave pools and caps as they
   * were; loadFrames ignores it.
   */
  public static boolean enabled = true;

  /**
   * Caps set by the refresh methods from pool size; a cap of 0 stops spawning in that phase.
   */
  public static int maxSpeakers = 0;
  public static int maxWaiters = 0;

  /**
   * Active wanderers for phase 1 and the tiles they may start on; spawnSpeaker locks speakers
   * while it picks a tile.
   */
  public static ArrayList speakers = new ArrayList();
  public static ArrayList idlePawns = new ArrayList();

  /**
   * Phase 3 counterparts of speakers and idlePawns, filled through refreshWaitingSlots and
   * WaitingCollector.
   */
  public static ArrayList waitingSpeakers = new ArrayList();
  public static ArrayList busyPawns = new ArrayList();

  /**
   * The digit suffix is the type 0 to 3 that Wanderer's constructor switches on; every set stays
   * null until loadFrames runs.
   */
  public static FrameAnimation[] idleFrames0 = null;
  public static FrameAnimation[] walkDownFrames0 = null;
  public static FrameAnimation[] walkUpFrames0 = null;
  public static FrameAnimation[] walkRightFrames0 = null;
  public static FrameAnimation[] walkLeftFrames0 = null;

  public static FrameAnimation[] idleFrames1 = null;
  public static FrameAnimation[] walkDownFrames1 = null;
  public static FrameAnimation[] walkUpFrames1 = null;
  public static FrameAnimation[] walkRightFrames1 = null;
  public static FrameAnimation[] walkLeftFrames1 = null;

  public static FrameAnimation[] idleFrames2 = null;
  public static FrameAnimation[] walkDownFrames2 = null;
  public static FrameAnimation[] walkUpFrames2 = null;
  public static FrameAnimation[] walkRightFrames2 = null;
  public static FrameAnimation[] walkLeftFrames2 = null;

  public static FrameAnimation[] idleFrames3 = null;
  public static FrameAnimation[] walkDownFrames3 = null;
  public static FrameAnimation[] walkUpFrames3 = null;
  public static FrameAnimation[] walkRightFrames3 = null;
  public static FrameAnimation[] walkLeftFrames3 = null;

  public static Random random = new Random();

  /**
   * Load frames for the 4 different images of spawner pawns
   */
  public static void loadFrames() {

    // Idle frames use delay 1 and walk frames delay 3; the up and left sets are not loaded but
    // mirrored from the right and down sets.
    idleFrames0 =
        FrameUtils.createFramesWithDelay(ImageCache.peopleStartA, 1);
    walkDownFrames0 =
        FrameUtils.createFramesWithDelay(ImageCache.peopleWalk0Frames, 3);
    walkRightFrames0 =
        FrameUtils.createFramesWithDelay(ImageCache.peopleSmall0Frames, 3);
    walkUpFrames0 = FrameUtils.mirrorFrames(walkRightFrames0);
    walkLeftFrames0 = FrameUtils.mirrorFrames(walkDownFrames0);

    idleFrames1 =
        FrameUtils.createFramesWithDelay(ImageCache.peopleStartB, 1);
    walkDownFrames1 =
        FrameUtils.createFramesWithDelay(ImageCache.peopleWalk90Frames, 3);
    walkRightFrames1 =
        FrameUtils.createFramesWithDelay(ImageCache.peopleSmall75Frames, 3);
    walkUpFrames1 = FrameUtils.mirrorFrames(walkRightFrames1);
    walkLeftFrames1 = FrameUtils.mirrorFrames(walkDownFrames1);

    idleFrames2 =
        FrameUtils.createFramesWithDelay(ImageCache.peopleStartC, 1);
    walkDownFrames2 =
        FrameUtils.createFramesWithDelay(ImageCache.peopleWalk180Frames, 3);
    walkRightFrames2 =
        FrameUtils.createFramesWithDelay(ImageCache.peopleSmall150Frames, 3);
    walkUpFrames2 = FrameUtils.mirrorFrames(walkRightFrames2);
    walkLeftFrames2 = FrameUtils.mirrorFrames(walkDownFrames2);

    idleFrames3 =
        FrameUtils.createFramesWithDelay(ImageCache.peopleStartD, 1);
    walkDownFrames3 =
        FrameUtils.createFramesWithDelay(ImageCache.peopleWalk270Frames, 3);
    walkRightFrames3 =
        FrameUtils.createFramesWithDelay(ImageCache.peopleSmall225Frames, 3);
    walkUpFrames3 = FrameUtils.mirrorFrames(walkRightFrames3);
    walkLeftFrames3 = FrameUtils.mirrorFrames(walkDownFrames3);
  }

  /**
   * Find all the pawns that have nothing to do and work out the maximum
   * numbers of speakers on the view
   */
  public static void refreshIdleSlots() {
    if (!enabled) {
      return;
    }

    if (enabled) {
      idlePawns.clear();

      // The visitor appends to a list that was just emptied, so the pool holds only tiles found in
      // this pass.
      MapManager.visitAll(new IdleCollector());

      speakers.clear();
    }

    // One speaker per four idle tiles, capped at 20: 10 tiles give 2, 100 tiles give 25 and then
    // 20, and 1 to 3 tiles still allow 1.
    if (idlePawns.size() >= 4) {
      maxSpeakers = idlePawns.size() / 4;
      if (maxSpeakers > 20) {
        maxSpeakers = 20;
      }
    } else if (idlePawns.size() > 0) {
      maxSpeakers = 1;
    } else {
      maxSpeakers = 0;
    }
  }

  /**
   * Spawn a new speaker on a random tile without effects
   */
  public static void spawnSpeaker() {

    if (!enabled) {
      return;
    }

    if (GameState.phase == 1) {

      if (speakers.size() < maxSpeakers) {

        synchronized (speakers) {
          final int length = idlePawns.size();
          if (length == 0) {
            return;
          }

          // type picks one of the four frame sets and txt one of the 20 speakMy entries, matching
          // the array sizes.
          final int type = random.nextInt(4);
          final int txt = random.nextInt(20);
          int pos = -1;

          // Draws random tiles until one has an empty effects list; the length check above keeps
          // nextInt from receiving 0, which throws.
          while (true) {

            pos = random.nextInt(length);

            if (((EffectTile) idlePawns.get(pos)).effects
                .size() == 0) {
              speakers.add(new Wanderer(type, Speeches.speakMy[txt],
                  (EffectTile) idlePawns.get(pos)));
              break;
            }

          }
        }
      }
    } else if (GameState.phase == 3) {

      // Same selection as phase 1, drawing from busyPawns with speakFriend texts and capped by
      // maxWaiters.
      if (waitingSpeakers.size() < maxWaiters) {
        synchronized (waitingSpeakers) {
          final int waitingPawns = busyPawns.size();
          if (waitingPawns == 0) {
            return;
          }

          final int type = random.nextInt(4);
          final int txt = random.nextInt(20);
          int pos = -1;

          while (true) {
            pos = random.nextInt(waitingPawns);

            if (((EffectTile) busyPawns.get(pos)).effects
                .size() == 0) {
              waitingSpeakers.add(new Wanderer(type,
                  Speeches.speakFriend[txt], (EffectTile) busyPawns
                      .get(pos)));
              break;
            }
          }
        }
      }
    }
  }

  /**
   * Collect the tiles for waiting speakers and work out the maximum number
   * of waiting speakers on the view
   */
  public static void refreshWaitingSlots() {
    if (!enabled) {
      return;
    }

    if (enabled) {
      busyPawns.clear();

      MapManager.visitAll(new WaitingCollector());
      waitingSpeakers.clear();
    }

    // Same one-per-four rule, capped at 20, applied to busyPawns.
    if (busyPawns.size() >= 4) {
      maxWaiters = busyPawns.size() / 4;
      if (maxWaiters > 20) {
        maxWaiters = 20;
      }
    } else if (busyPawns.size() > 0) {
      maxWaiters = 1;
    } else {
      maxWaiters = 0;
    }
  }

}
