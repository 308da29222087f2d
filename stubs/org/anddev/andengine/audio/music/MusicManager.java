// Stand-in for the AndEngine engine (stubs/): the sound device, which plays nothing here.
package org.anddev.andengine.audio.music;

public class MusicManager {
}
