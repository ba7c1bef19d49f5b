// Stand-in for AndEngine (not served by any registry): a sound effect that keeps its playing state and volume; no sound comes out.
package org.andengine.audio.sound;

public class Sound {
	private boolean mPlaying;
	private float mVolume = 1;

	Sound() {
	}

	public void play() {
		mPlaying = true;
	}

	public void stop() {
		mPlaying = false;
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}
}
