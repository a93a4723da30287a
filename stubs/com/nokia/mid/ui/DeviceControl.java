package com.nokia.mid.ui;

/**
 * Stand-in for the phone's vibrator, which no registry serves. The emulator has no vibrator, so
 * the call does nothing.
 */
public class DeviceControl {

	public static void startVibra(int frequency, long duration) {
	}
}
