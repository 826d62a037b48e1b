/*
 * Keeps two process-wide MediaPlayer instances, a looping background track and a one-shot effect
 * clip, and lets them play only while musicOn is set. Each init method creates its player at most
 * once and re-reads the PREF_MUSIC preference on every call. Init must run before play, because
 * play and pause do nothing while a player is still null.
 */
package com.solbelor.empire.audio;

import android.content.Context;
import android.media.MediaPlayer;

import com.solbelor.empire.halloween.R;
import com.solbelor.util.prefs.Prefs;

public final class MusicPlayer {
    public static boolean musicOn = true;
    private static MediaPlayer bgMusic = null;
    private static MediaPlayer effectMusic = null;


    public static void initBgMusic(Context context) {
        try {
            if (bgMusic == null) {
                bgMusic = MediaPlayer.create(context, R.raw.bg_music);
                // Looping keeps the background track running until pauseBgMusic is called.
                bgMusic.setLooping(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The preference is read even when creation threw, so musicOn always follows the stored
        // setting.
        musicOn = Prefs.getBoolean(context, "PREF_MUSIC", true);
    }

    public static void initEffectMusic(Context context) {
        try {
            if (effectMusic == null) {
                effectMusic = MediaPlayer.create(context, R.raw.hl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        musicOn = Prefs.getBoolean(context, "PREF_MUSIC", true);
    }

    public static void playEffectMusic() {
        try {
            if (musicOn) {
                if (effectMusic != null) {
                    effectMusic.start();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static void playBgMusic() {
        try {
            if (musicOn) {
                if (bgMusic != null) {
                    bgMusic.start();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pausing skips the musicOn check, so it also works after music has been switched off.
     */
    public static void pauseBgMusic() {
        try {
            if (bgMusic != null)
                bgMusic.pause();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
