import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A group of sprites that ticks, moves and paints as one.
 */
public abstract class Fleet extends Vector {

	public abstract void tick();

	public abstract void move();

	public abstract void paint(Graphics g);

	/**
	 * @return the first element that intersects the sprite, or null
	 */
	public Sprite intersect(Sprite sprite) {
		for (Enumeration e = elements(); e.hasMoreElements();) {
			Sprite element = (Sprite) e.nextElement();
			if (element.intersects(sprite)) {
				return element;
			}
		}
		return null;
	}
}
