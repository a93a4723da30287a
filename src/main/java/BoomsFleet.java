import java.util.Enumeration;

import javax.microedition.lcdui.Graphics;

/**
 * The explosions on screen. Each one removes itself when it is done.
 */
public class BoomsFleet extends Fleet {

	/**
	 * From the last explosion down, as a finished one removes itself.
	 */
	public void tick() {
		for (int i = size() - 1; i >= 0; i--) {
			((Boom) elementAt(i)).tick();
		}
	}

	public void move() {
		for (Enumeration e = elements(); e.hasMoreElements();) {
			((Boom) e.nextElement()).move();
		}
	}

	public void paint(Graphics g) {
		for (Enumeration e = elements(); e.hasMoreElements();) {
			((Boom) e.nextElement()).paint(g);
		}
	}
}
