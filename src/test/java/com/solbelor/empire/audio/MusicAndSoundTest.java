/*
 * Tests that background music and sound effects follow the game's screens and the music and sound
 * preferences. The static MediaPlayer and SoundPool inside MusicPlayer and SoundEffects are read
 * by reflection, and Robolectric's SoundPool shadow tells which raw resources played. The @After
 * method turns both preferences back on and reinitialises both players, so a test that switched
 * them off leaves nothing behind for the next.
 */
package com.solbelor.empire.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.halloween.R;
import com.solbelor.util.prefs.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicAndSoundTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@After
	public void switchBothOn() {
		Prefs.putBoolean(context, "PREF_MUSIC", true);
		Prefs.putBoolean(context, "PREF_SOUND", true);
		MusicPlayer.initBgMusic(context);
		SoundEffects.init(context);
	}

	@Test
	public void musicPlaysOnTheMapStopsInPhotoModeAndAwayAndAButtonClicks() throws Exception {
		ActivityController<GameActivity> game = GameRun.toMapAs("h6", true);
		MediaPlayer music = field(MusicPlayer.class, "bgMusic");
		ShadowSoundPool sounds = shadowOf((SoundPool) field(SoundEffects.class, "pool"));
		assertTrue(music.isPlaying());

		// Cleared so the click check below sees only the tap that follows.
		sounds.clearPlayed();
		GameRun.tap(game, 780, 10); // the photo button
		assertTrue(sounds.wasResourcePlayed(R.raw.click_button));
		assertFalse(music.isPlaying());
		GameRun.tap(game, 60, 410); // back from photo mode
		assertTrue(music.isPlaying());

		// Pausing the activity stops the music and resuming starts it again.
		game.pause();
		assertFalse(music.isPlaying());
		game.resume();
		assertTrue(music.isPlaying());
		GameRun.leave(game);
	}

	@Test
	public void theSettingsSwitchMusicAndSoundsOff() throws Exception {
		GameRun.standIns();
		Prefs.putBoolean(context, "PREF_MUSIC", false);
		Prefs.putBoolean(context, "PREF_SOUND", false);
		// What the loading screen runs at each start.
		SoundEffects.init(context);
		MusicPlayer.initBgMusic(context);
		MusicPlayer.initEffectMusic(context);
		MediaPlayer music = field(MusicPlayer.class, "bgMusic");
		ShadowSoundPool sounds = shadowOf((SoundPool) field(SoundEffects.class, "pool"));
		sounds.clearPlayed();
		// Paused first so the isPlaying check below sees only what playBgMusic does with both
		// preferences off.
		MusicPlayer.pauseBgMusic();

		MusicPlayer.playBgMusic();
		SoundEffects.playSound(SoundEffects.levelUp);
		assertFalse(music.isPlaying());
		assertFalse(sounds.wasResourcePlayed(R.raw.level_up));

		// The @After method is called mid-test to turn both preferences on and reinitialise, after
		// which the same two calls must be heard.
		switchBothOn();
		MusicPlayer.playBgMusic();
		SoundEffects.playSound(SoundEffects.levelUp);
		assertTrue(music.isPlaying());
		assertTrue(sounds.wasResourcePlayed(R.raw.level_up));
		MusicPlayer.pauseBgMusic();
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Class<?> owner, String name) throws Exception {
		Field f = owner.getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(null);
	}
}
