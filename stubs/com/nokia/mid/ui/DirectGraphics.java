package com.nokia.mid.ui;

/**
 * Stand-in for the phone maker's extended graphics, which no registry serves. The game only
 * declares a field of this type, so it has no members.
 */
public interface DirectGraphics {
}
