/*
 * Holds the localized sentences and the shared list of live speech bubbles. loadStrings fills both
 * 20-entry arrays from string resources and must run before Spawner.spawnSpeaker indexes them, or
 * Wanderers get null text. Wanderer.speak adds bubbles through addBubble, and drawBubbles draws,
 * ages and drops them. Every access to the list in this class is synchronized on the list object.
 */
package com.solbelor.empire.speech;

import android.content.Context;
import android.graphics.Canvas;

import com.solbelor.empire.halloween.R;
import com.solbelor.empire.state.GameState;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 
 * Speech store for spawners
 * 
 */

public final class Speeches {

  /* People speak themselves */
  public static String[] speakMy = new String[20];
  /* People speak to someone */
  public static String[] speakFriend = new String[20];

  /**
   * Holds SpeechBubble objects; the methods here lock on it before reading or changing it.
   */
  public static ArrayList bubbles = new ArrayList();

  /**
   * Indexes 0 to 19 must all be filled, because spawnSpeaker picks txt with nextInt(20).
   */
  public static void loadStrings(final Context context) {
    speakMy[0] = context.getString(R.string.speak_my_0);
    speakMy[1] = context.getString(R.string.speak_my_1);
    speakMy[2] = context.getString(R.string.speak_my_2);
    speakMy[3] = context.getString(R.string.speak_my_3);
    speakMy[4] = context.getString(R.string.speak_my_4);
    speakMy[5] = context.getString(R.string.speak_my_5);
    speakMy[6] = context.getString(R.string.speak_my_6);
    speakMy[7] = context.getString(R.string.speak_my_7);
    speakMy[8] = context.getString(R.string.speak_my_8);
    speakMy[9] = context.getString(R.string.speak_my_9);
    speakMy[10] = context.getString(R.string.speak_my_10);
    speakMy[11] = context.getString(R.string.speak_my_11);
    speakMy[12] = context.getString(R.string.speak_my_12);
    speakMy[13] = context.getString(R.string.speak_my_13);
    speakMy[14] = context.getString(R.string.speak_my_14);
    speakMy[15] = context.getString(R.string.speak_my_15);
    speakMy[16] = context.getString(R.string.speak_my_16);
    speakMy[17] = context.getString(R.string.speak_my_17);
    speakMy[18] = context.getString(R.string.speak_my_18);
    speakMy[19] = context.getString(R.string.speak_my_19);

    speakFriend[0] = context.getString(R.string.speak_friend_0);
    speakFriend[1] = context.getString(R.string.speak_friend_1);
    speakFriend[2] = context.getString(R.string.speak_friend_2);
    speakFriend[3] = context.getString(R.string.speak_friend_3);
    speakFriend[4] = context.getString(R.string.speak_friend_4);
    speakFriend[5] = context.getString(R.string.speak_friend_5);
    speakFriend[6] = context.getString(R.string.speak_friend_6);
    speakFriend[7] = context.getString(R.string.speak_friend_7);
    speakFriend[8] = context.getString(R.string.speak_friend_8);
    speakFriend[9] = context.getString(R.string.speak_friend_9);
    speakFriend[10] = context.getString(R.string.speak_friend_10);
    speakFriend[11] = context.getString(R.string.speak_friend_11);
    speakFriend[12] = context.getString(R.string.speak_friend_12);
    speakFriend[13] = context.getString(R.string.speak_friend_13);
    speakFriend[14] = context.getString(R.string.speak_friend_14);
    speakFriend[15] = context.getString(R.string.speak_friend_15);
    speakFriend[16] = context.getString(R.string.speak_friend_16);
    speakFriend[17] = context.getString(R.string.speak_friend_17);
    speakFriend[18] = context.getString(R.string.speak_friend_18);
    speakFriend[19] = context.getString(R.string.speak_friend_19);

  }

  /**
   * Add speech bubble to the view
   * 
   * @param speechBubble
   */
  public static void addBubble(final SpeechBubble speechBubble) {
    synchronized (bubbles) {
      bubbles.add(speechBubble);
    }
  }

  /**
   * Remove all bubbles
   */
  public static void clearBubbles() {
    // The lock keeps a clear from interleaving with a drawBubbles iteration on another thread.
    synchronized (bubbles) {
      if (bubbles.size() != 0) {
        bubbles.clear();
      }
    }
  }

  /**
   * Draw all bubbles
   * 
   * @param g
   * @param cam_x
   *          camera x
   * @param cam_y
   *          camera y
   */
  public static void drawBubbles(final Canvas g,
      final float cam_x, final float cam_y) {

    // In phases 2, 4 and 5 bubbles are neither drawn nor aged, so they resume where they stopped
    // once the phase changes.
    if (GameState.phase == 4
        || GameState.phase == 5
        || GameState.phase == 2) {
      return;
    }

    synchronized (bubbles) {
      final Iterator iter = bubbles.iterator();

      // Drawing comes before the age check, so a bubble is still shown on the draw that takes it
      // to 3000 and removed in the same pass; iter.remove avoids a ConcurrentModificationException
      // from removing during iteration.
      while (iter.hasNext()) {
        final SpeechBubble bubble = (SpeechBubble) iter.next();

        bubble.draw(g, cam_x, cam_y);

        if (bubble.elapsed >= 3000) {
          iter.remove();
        }
      }
    }
  }

}
