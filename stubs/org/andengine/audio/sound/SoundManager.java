// Stand-in for AndEngine (not served by any registry): the manager of sounds; each Sound keeps its own state.
package org.andengine.audio.sound;

public class SoundManager {
}
