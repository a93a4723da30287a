package com.nokia.mid.sound;

/**
 * Stand-in for the phone's speaker, which no registry serves. It plays nothing; it only keeps the
 * state that play() and stop() set.
 */
public class Sound {

	public static final int SOUND_PLAYING = 0;

	/**
	 * Any other value means stopped.
	 */
	private int state = SOUND_PLAYING + 1;

	public int getState() {
		return state;
	}

	public void play(int loop) {
		state = SOUND_PLAYING;
	}

	public void stop() {
		state = SOUND_PLAYING + 1;
	}
}
