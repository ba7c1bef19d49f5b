/*
 * Plays the game's background music and sound effects through a lazily created singleton, with one
 * enum constant per audio asset loaded from the "mfx/" asset folder. Looping entries are loaded as
 * AndEngine Music and one-shot entries as Sound. Playback checks the music or sound flag, which is
 * stored through the shared-preferences manager. A scene change pauses every looping entry and
 * starts the track matched to the scene's class. getInstance must run before any AUDIO constant is
 * first touched, because the enum constructor reads INSTANCE to load its asset.
 */
package com.quararel.icecreamshakemaker.arch;

import android.util.Log;

import com.quararel.icecreamshakemaker.MainMenu;
import com.quararel.icecreamshakemaker.Step1SelectFlavour;
import com.quararel.icecreamshakemaker.Step2SugarFlavorMilk;
import com.quararel.icecreamshakemaker.Step3Blend;
import com.quararel.icecreamshakemaker.Step4Pouring;
import com.quararel.icecreamshakemaker.Step5Chilling;
import com.quararel.icecreamshakemaker.Step6SelectGlass;
import com.quararel.icecreamshakemaker.Step7Topping;
import com.quararel.icecreamshakemaker.StepStore;
import com.quararel.icecreamshakemaker.SubSceneItemPurchase;
import com.quararel.icecreamshakemaker.utility.StoredDateSharedPrefManager;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.entity.scene.Scene;

public class AudioManager {
	private static AudioManager INSTANCE;
	/**
	 * Looping entries that were playing when the app paused, so that resuming restarts those
	 * entries and nothing else.
	 */
	private static ArrayList<AUDIO> audioArrayList;
	private boolean isSoundEnable;
	private boolean isMusicEnable;

	// SINGELTON
	private AudioManager() {
	}

	/**
	 * The stored flags are read only on the first call, and the check-then-create step is not
	 * synchronized.
	 */
	public static AudioManager getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new AudioManager();
			audioArrayList = new ArrayList<AUDIO>();
			INSTANCE.isMusicEnable = StoredDateSharedPrefManager.getInstance()
					.getMusicEnable();
			INSTANCE.isSoundEnable = StoredDateSharedPrefManager.getInstance()
					.getSoundEnable();
		}
		return INSTANCE;
	}

	/**
	 * set enable disable Sound
	 * 
	 * @param pSoundEnable
	 */
	public void setSoundEnable(boolean pSoundEnable) {
		StoredDateSharedPrefManager.getInstance().setSoundEnable(pSoundEnable);
		isSoundEnable = pSoundEnable;
		// A click is heard only when sound is switched on. CLICK is a ONCE entry, so it plays
		// through its Sound object.
		if (pSoundEnable)
			AUDIO.CLICK.play();
	}

	/**
	 * set enable disable Music
	 * 
	 * @param pMusicEnable
	 */
	public void setMusicEnable(boolean pMusicEnable) {
		StoredDateSharedPrefManager.getInstance().setMusicEnable(pMusicEnable);
		isMusicEnable = pMusicEnable;
		// Only MAIN_MENU is started or paused here, whatever scene is showing.
		if (isMusicEnable)
			AUDIO.MAIN_MENU.play();
		else
			AUDIO.MAIN_MENU.pause();
	}

	private void pause() {
		for (AUDIO audio : AUDIO.values()) {
			// Only looping entries that are playing are recorded. A second pause before a resume
			// adds nothing, since the paused entries no longer report that they are playing.
			if (audio.mIsContinues == AUDIO_REPEAT.LOOP
					&& audio.mMusic.isPlaying()) {
				audioArrayList.add(audio);
				audio.pause();
			}
		}
	}

	private void play() {
		for (AUDIO audio : audioArrayList)
			audio.play();
		// Clearing the list keeps a later resume from restarting entries that were already
		// resumed.
		audioArrayList.clear();
	}

	public void setIsResumed(boolean pIsResumed) {
		if (pIsResumed)
			play();
		else
			pause();
	}

	public boolean isSoundEnable() {
		return isSoundEnable;
	}

	public boolean isMusicEnable() {
		return isMusicEnable;
	}

	// audio types
	private enum AUDIO_CATEGORY {
		MUSIC, SOUND;
	}

	private enum AUDIO_REPEAT {
		LOOP, ONCE;
	}

	/**
	 * Every looping entry is paused first, including looping effects such as BLENDER, so effects
	 * do not carry across scenes. Matching uses exact class equality, so a subclass of a listed
	 * scene starts no track. For example, Step3Blend pauses BLENDER, then plays GAME_PLAY if music
	 * is enabled. The return value is the music flag, not whether a track started.
	 */
	public boolean updateMusicByScene(Scene scene) {
		// pause currently playing music/audio
		for (AUDIO music : AUDIO.values()) {
			if (music.mIsContinues == AUDIO_REPEAT.LOOP)
				music.pause();
		}
		if (scene.getClass().equals(MainMenu.class)) {
			AUDIO.MAIN_MENU.play();
		} else if (scene.getClass().equals(Step1SelectFlavour.class)) {
			AUDIO.GAME_PLAY.play();
		} else if (scene.getClass().equals(Step2SugarFlavorMilk.class)) {
			AUDIO.GAME_PLAY.play();
		} else if (scene.getClass().equals(Step3Blend.class)) {
			AUDIO.GAME_PLAY.play();
		} else if (scene.getClass().equals(Step4Pouring.class)) {

			AUDIO.GAME_PLAY.play();
		} else if (scene.getClass().equals(Step5Chilling.class)) {

			AUDIO.GAME_PLAY.play();
		} else if (scene.getClass().equals(Step6SelectGlass.class)) {

			AUDIO.GAME_PLAY.play();
		} else if (scene.getClass().equals(Step7Topping.class)) {

			AUDIO.GAME_PLAY.play();
		} else if (scene.getClass().equals(StepStore.class)) {

			AUDIO.GAME_PLAY.play();
		} else if (scene.getClass().equals(SubSceneItemPurchase.class)) {

			AUDIO.GAME_PLAY.play();
		}
		return isMusicEnable;
	}

	/**
	 * The repeat mode decides which object is loaded, and the category decides which flag gates
	 * playback. For example, GLASS_FILLING (SOUND, LOOP) is loaded as Music but plays only while
	 * sound is enabled.
	 */
	public enum AUDIO {
		// music
				MAIN_MENU("mainmenu.ogg", 1.0f, AUDIO_CATEGORY.MUSIC,
				AUDIO_REPEAT.LOOP), GAME_PLAY("gameplay.ogg", 0.70f,
				AUDIO_CATEGORY.MUSIC,
				AUDIO_REPEAT.LOOP)
		// sounds
		, CLICK("click.ogg", 1f, AUDIO_CATEGORY.SOUND, AUDIO_REPEAT.ONCE), GLASS_FILLING(
				"glassfilling.ogg", 1f, AUDIO_CATEGORY.SOUND,
				AUDIO_REPEAT.LOOP), BLENDER("blender.ogg", 1f,
				AUDIO_CATEGORY.SOUND, AUDIO_REPEAT.LOOP), SALT("salt.ogg",
				1f, AUDIO_CATEGORY.SOUND, AUDIO_REPEAT.LOOP), FRUIT(
				"fruitDropdown.ogg", 1f, AUDIO_CATEGORY.SOUND,
				AUDIO_REPEAT.ONCE), MACHINE_PULL("machinepull.ogg",
				0.80f, AUDIO_CATEGORY.SOUND, AUDIO_REPEAT.LOOP), UNLOCKED(
				"unlocked.ogg", 0.80f, AUDIO_CATEGORY.SOUND,
				AUDIO_REPEAT.LOOP), ;

		private AUDIO_CATEGORY mAudioType;
		private AUDIO_REPEAT mIsContinues;
		private Music mMusic;
		private Sound mSound;

		private AUDIO(String pFileName, float pVolume,
				AUDIO_CATEGORY pAudioType, AUDIO_REPEAT pIsContinues) {
			mAudioType = pAudioType;
			mIsContinues = pIsContinues;
			// Loading happens when the enum class initializes, so every asset is loaded on the
			// first use of any constant.
			if (pIsContinues == AUDIO_REPEAT.LOOP)
				mMusic = AudioManager.INSTANCE.initializeMusic(pFileName,
						pVolume);
			else
				mSound = AudioManager.INSTANCE.initializeSound(pFileName,
						pVolume);
		}

		public void play() {
			if (mIsContinues == AUDIO_REPEAT.LOOP) {
				if ((mAudioType == AUDIO_CATEGORY.MUSIC && AudioManager
						.INSTANCE.isMusicEnable)
						|| (mAudioType == AUDIO_CATEGORY.SOUND && AudioManager
								.INSTANCE.isSoundEnable)) {
					// Looping is set again on every play, so a resumed or restarted track keeps
					// repeating.
					mMusic.setLooping(true);
					mMusic.play();
				}
			} else if (AudioManager.INSTANCE.isSoundEnable)
				mSound.play();
		}

		/**
		 * ONCE entries are stopped rather than paused, since a Sound has no resume position here.
		 */
		public void pause() {
			if (mIsContinues == AUDIO_REPEAT.LOOP) {
				if (mMusic.isPlaying())
					mMusic.pause();
			} else
				mSound.stop();
		}
	}

	/**
	 * The asset base path is set before each load, so it always points at "mfx/". If an exception
	 * is caught, the method returns null after logging.
	 */
	private Music initializeMusic(String pFileName, float pVolume) {
		Music music = null;
		MusicFactory.setAssetBasePath("mfx/");
		try {
			music = MusicFactory.createMusicFromAsset(ResourceManager
					.getInstance().engine.getMusicManager(),
					ResourceManager.getInstance().context, pFileName);
			music.setVolume(pVolume);
		} catch (final IllegalStateException e) {
			Log.e("IllegalStateException", "MusicFactory :: error :: " + e);
		} catch (final IOException e) {
			Log.e("IOException", "MusicFactory :: error :: " + e);
		}
		return music;
	}

	private Sound initializeSound(String pFileName, float pVolume) {
		Sound sound = null;
		SoundFactory.setAssetBasePath("mfx/");
		try {
			sound = SoundFactory.createSoundFromAsset(ResourceManager
					.getInstance().engine.getSoundManager(),
					ResourceManager.getInstance().context, pFileName);
			sound.setVolume(pVolume);
		} catch (final IllegalStateException e) {
			Log.e("IllegalStateException", "SoundFactory :: error :: " + e);
		} catch (final IOException e) {
			Log.e("IOException", "MusicFactory :: error :: " + e);
		}
		return sound;
	}

}
