// Stand-in for the AndEngine engine (stubs/): a piece of music or a sound. With no sound device it
// only keeps whether it was started and whether it loops.
package org.anddev.andengine.audio.music;

public class Music {
	private boolean mPlaying;
	private boolean mLooping;

	public void play() {
		this.mPlaying = true;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}
}
