package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Stand-in for the phone maker's full-screen canvas, which no registry serves. A Canvas in
 * full-screen mode whose soft keys reach keyPressed with the codes the emulator sends.
 */
public abstract class FullCanvas extends Canvas {

	/**
	 * Left soft key (F1 in the emulator).
	 */
	public static final int KEY_SOFTKEY1 = -6;

	/**
	 * Right soft key (F2 in the emulator).
	 */
	public static final int KEY_SOFTKEY2 = -7;

	protected FullCanvas() {
		setFullScreenMode(true);
	}
}
