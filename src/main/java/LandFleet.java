import java.util.Enumeration;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The ground targets on screen. The first half of the images are hostile objects, the rest
 * friendly ones. Hostile objects that are not hit fire at the plane.
 */
public class LandFleet extends Fleet {

	private Image[] oks;
	private Image[] fire;
	private Background land;
	private BombsFleet bombsFleet;
	private Plane plane;
	private int ticker;

	public void init(Image[] oks, Image[] fire) {
		this.oks = oks;
		this.fire = fire;
		land = Engine.getEngine().getLand();
		bombsFleet = Engine.getEngine().getBombsFleet();
		plane = Engine.getEngine().getPlane();
	}

	/**
	 * Adds an object of a random image just beyond the right edge.
	 */
	public void addLandObject() {
		int i = Engine.throwDice(0, oks.length - 1);
		int type = i < oks.length / 2 ? Sprite.HOSTILE : Sprite.FRIENDLY;
		addElement(new LandObject(oks[i], fire, type, land.getWidth() + oks[i].getWidth() / 2, land));
	}

	public void tick() {
		ticker++;
		for (Enumeration e = elements(); e.hasMoreElements();) {
			((LandObject) e.nextElement()).tick();
		}
	}

	/**
	 * Objects that leave the left edge are dropped, from the last one down so that none is skipped.
	 */
	public void move() {
		for (int i = size() - 1; i >= 0; i--) {
			LandObject lo = (LandObject) elementAt(i);
			lo.move();
			if (lo.getX() < -lo.getWidth()) {
				removeElement(lo);
			}
		}
	}

	/**
	 * Hostile objects fire on every 45th tick, towards the side the plane is on.
	 */
	public void shoot() {
		if (ticker % 45 != 0) {
			return;
		}
		for (Enumeration e = elements(); e.hasMoreElements();) {
			LandObject lo = (LandObject) e.nextElement();
			if (lo.getType() == Sprite.HOSTILE && !lo.isHit()) {
				bombsFleet.addElement(new Bomb(land, lo.getX(), lo.getY() - lo.getHeight() / 2,
						plane.getX() > lo.getX()));
			}
		}
	}

	public void paint(Graphics g) {
		for (Enumeration e = elements(); e.hasMoreElements();) {
			((LandObject) e.nextElement()).paint(g);
		}
	}
}
