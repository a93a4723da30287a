import java.util.Enumeration;

import javax.microedition.lcdui.Graphics;

/**
 * The explosions on screen. Each one removes itself when it is done.
 */
public class BoomsFleet extends Fleet {

	public void tick() {
		for (Enumeration e = elements(); e.hasMoreElements();) {
			((Boom) e.nextElement()).tick();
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
