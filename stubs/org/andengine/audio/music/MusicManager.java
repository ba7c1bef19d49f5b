// Stand-in for AndEngine (not served by any registry): the manager of music; each Music keeps its own state.
package org.andengine.audio.music;

public class MusicManager {
}
