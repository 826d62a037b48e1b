/*
 * Loads a fixed set of short clips into one SoundPool once per process and plays them by integer
 * type constant. init must run first: it stores the context, builds the pool and the map from type
 * to pool id, and reads the music-stream volume and the PREF_SOUND flag. playSound is the one
 * place that plays a sound. playForAction, playForState and onEvent only turn event codes,
 * resource codes, states or bubble states into a type and pass it on, so the soundOn and pool
 * checks apply to every path.
 */
package com.solbelor.empire.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.solbelor.empire.mapobject.RequestBubble;
import com.solbelor.empire.halloween.R;
import com.solbelor.util.prefs.Prefs;

import java.util.HashMap;
import java.util.Random;

public final class SoundEffects {

    /**
     * The type constants 0 to 21 are keys in soundIds, and loadSound also passes each one as the
     * SoundPool load priority.
     */
    public static int clickButton = 0;
    // Maps sound type to the id returned by the sound pool.
    private static HashMap<Integer, Integer> soundIds;
    public static boolean soundOn = true;
    public static int homePeopleTalk = 1;
    public static int homeTable = 2;
    public static int levelUp = 3;
    public static int screenshots = 4;
    public static int crystalMine = 5;
    public static int blacksmith = 6;
    public static int operaHouse = 7;
    public static int bar = 8;
    public static int cathedral = 9;
    public static int fountain = 10;
    public static int tree = 11;
    public static int marketIdle = 12;
    public static int marketBusy = 13;
    public static int marketExpire = 14;
    public static int marketSell = 15;
    public static int praise = 16;
    public static int collectPraise = 17;
    public static int buildStart = 18;
    public static int buildEnd = 19;
    public static int man = 20;
    public static int woman = 21;
    private static Context context;
    private static SoundPool pool;
    private static int volume;
    private static Random random = new Random();


    public static void init(Context ctx) {
        try {
            // A non-null context marks the pool as built, so a later init keeps the first pool and
            // only re-reads the preference.
            if (context == null) {
                context = ctx;
                // The pool allows up to 24 streams at once on the music stream.
                pool = new SoundPool(24, AudioManager.STREAM_MUSIC, 100);
                soundIds = new HashMap<>();

                AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // The volume is read once here, and updateVolume refreshes it later from the same
                // stream.
                volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);

                loadSound(R.raw.click_button, clickButton);
                loadSound(R.raw.home_people_talk, homePeopleTalk);
                loadSound(R.raw.home_table, homeTable);
                loadSound(R.raw.level_up, levelUp);
                loadSound(R.raw.screenshots, screenshots);
                loadSound(R.raw.crystal_mine, crystalMine);
                loadSound(R.raw.blacksmith, blacksmith);
                loadSound(R.raw.opera_house, operaHouse);
                loadSound(R.raw.bar, bar);
                loadSound(R.raw.cathedral, cathedral);
                loadSound(R.raw.fountain, fountain);
                loadSound(R.raw.tree, tree);
                loadSound(R.raw.market_idle, marketIdle);
                loadSound(R.raw.market_busy, marketBusy);
                loadSound(R.raw.market_expire, marketExpire);
                loadSound(R.raw.market_sell, marketSell);
                loadSound(R.raw.praise, praise);
                loadSound(R.raw.collect_praise, collectPraise);

                loadSound(R.raw.build_start, buildStart);
                loadSound(R.raw.build_end, buildEnd);
                loadSound(R.raw.man, man);
                loadSound(R.raw.woman, woman);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The preference is read on every call, even when the pool was already built.
        soundOn = Prefs.getBoolean(ctx, "PREF_SOUND", true);
    }

    private static void loadSound(int id, int type) {
        // SoundPool loads asynchronously, so a play issued before loading ends may give no sound.
        soundIds.put(type, pool.load(context, id, type));
    }

    public static void playSound(int type) {
        if ((soundOn) && (pool != null)) {
            try {
                // For a type that was never loaded, get returns null and unboxing throws; the
                // catch below absorbs it, so nothing plays.
                int soundId = soundIds.get(type);
                // Priority 1, no looping and normal playback rate.
                pool.play(soundId, volume, volume, 1, 0, 1.0F);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void updateVolume() {
        if (context != null) {
            AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    public static void onEvent(RequestBubble b) {
        // Only bubble state 91 plays a sound, and every other state is ignored.
        if (b.state2 == 91) {
            playSound(marketBusy);
        }
    }

    public static void playForAction(int eventId, int resourceId) {
        switch (eventId) {
            case 1:
                // Event 1 picks one of the two home sounds with equal odds.
                switch (random.nextInt(2)) {
                    case 0:
                        playSound(homePeopleTalk);
                        break;
                    case 1:
                        playSound(homeTable);
                        break;
                }

                break;
            case 3:
                // Event 3 maps single resource codes to building sounds, so code 9 plays
                // blacksmith and any unlisted code plays nothing.
                if (resourceId == 13) {
                    playSound(crystalMine);
                } else if (resourceId == 9) {
                    playSound(blacksmith);
                } else if (resourceId == 2) {
                    playSound(operaHouse);
                } else if (resourceId == 7) {
                    playSound(bar);
                } else if (resourceId == 18) {
                    playSound(cathedral);
                }

                break;
            case 4:
                // Event 4 maps pairs of codes to one sound each: 26 or 27 plays fountain, 3 or 4
                // plays tree.
                if ((resourceId == 26) || (resourceId == 27)) {
                    playSound(fountain);
                } else if ((resourceId == 3) || (resourceId == 4)) {
                    playSound(tree);
                }

                break;
        }


    }

    public static void playForState(int state) {
        // States 0 and 2 play man, 1 and 3 play woman, and any other state plays nothing.
        switch (state) {
            case 0:
                playSound(man);
                break;
            case 1:
                playSound(woman);
                break;
            case 2:
                playSound(man);
                break;
            case 3:
                playSound(woman);
        }
    }
}
