import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStoreException;

/**
 * Moves every shot and resolves hits against the plane, the carrier, ground objects, the land and
 * enemy planes.
 */
public class BombsFleet extends Fleet {

	private int topBorder;
	private int leftBorder;
	private int rightBorder;
	private LandFleet landFleet;
	private Plane plane;
	private Background land;
	private BoomsFleet boomsFleet;
	private int planeBombsCount;
	private Carrier carrier;
	private AirFleet airFleet;

	public void init(int rightBorder) {
		boomsFleet = Engine.getEngine().getBoomsFleet();
		landFleet = Engine.getEngine().getLandFleet();
		topBorder = 0;
		leftBorder = 0;
		this.rightBorder = rightBorder;
		this.plane = Engine.getEngine().getPlane();
		this.land = Engine.getEngine().getLand();
		// The carrier is captured here; setCarrier() replaces it later.
		this.carrier = Engine.getEngine().getCarrier();
		this.airFleet = Engine.getEngine().getAirFleet();
	}

	public void move() {
		// From the last shot down, so that removing one skips none.
		for (int i = size() - 1; i >= 0; i--) {
			Bomb b = (Bomb) elementAt(i);
			b.move();
			if (b.getX() > rightBorder || b.getX() < leftBorder
					|| b.getY() < topBorder) {
				removeElement(b);
			}
			// enemy shots (HOSTILE) can hit the player's plane
			if (b.getType() == Sprite.HOSTILE && plane.intersects(b)) {
				removeElement(b);
				// The hit is placed at the bomb's x and the plane's own y.
				plane.hit(b, b.getX(), plane.getY(), 0);
			}
			// This check applies to shots of both types.
			if (b.intersects(carrier)) {
				removeElement(b);
				carrier.hit(b.getX(), b.getY(), carrier.getStepX());
			}
			// player's shots (FRIENDLY) hit ground targets and enemy planes
			if (b.getType() == Sprite.FRIENDLY) {
				try {
					LandObject lo = (LandObject) landFleet.intersect(b);
					if (lo != null) {
						if (!lo.isHit()) {
							// Only the first hit scores, because isHit is checked before setHit.
							// HOSTILE objects add the default score and FRIENDLY objects subtract 5.
							if (lo.getType() == Sprite.HOSTILE) {
								Scores.getScores().add();
							}
							if (lo.getType() == Sprite.FRIENDLY) {
								Scores.getScores().add(-5);
							}
						}
						lo.setHit(true);
						removeElement(b);
						boomsFleet.addElement(new Boom(Media.getMedia()
								.getBooms(), b.getX(), lo.getY(), land.getStep(),
								boomsFleet));

					}
					if (land.intersects(b)) {
						removeElement(b);
						// A land impact explodes only in stage 3. In other stages the shot just
						// vanishes.
						if (Engine.getStage() == 3) {
							boomsFleet.addElement(new Boom(Media.getMedia()
									.getBooms(), b.getX(), b.getY(), land
									.getStep(), boomsFleet));
						}
					}
					EnemyPlane ep = (EnemyPlane) airFleet.intersect(b);
					if (ep != null) {
						removeElement(b);
						airFleet.removeElement(ep);
						boomsFleet.addElement(new Boom(Media.getMedia()
								.getBooms(), b.getX(), ep.getY(), land
								.getStep(), boomsFleet));
						// Downing an enemy plane removes it from the air fleet and scores 5.
						Scores.getScores().add(5);

					}
				} catch (RecordStoreException exc) {
					exc.printStackTrace();
				} catch (IOException exc) {
					exc.printStackTrace();
				}
			}
		}
	}

	public void paint(Graphics g) {
		for (Enumeration e = elements(); e.hasMoreElements();) {
			((Bomb) e.nextElement()).paint(g);
		}
	}

	/**
	 * @return the landFleet
	 */
	public LandFleet getLandFleet() {
		return landFleet;
	}

	/**
	 * @param landFleet
	 *            the landFleet to set
	 */
	public void setLandFleet(LandFleet landFleet) {
		this.landFleet = landFleet;
	}

	public void tick() {
	}

	public synchronized void addElement(Object obj) {
		// The count changes on every add, and on every remove of a shot that is still here.
		planeBombsCount++;
		super.addElement(obj);
	}

	public synchronized boolean removeElement(Object obj) {
		boolean removed = super.removeElement(obj);
		if (removed)
			planeBombsCount--;
		return removed;
	}

	public int getPlaneBombsCount() {
		return planeBombsCount;
	}

	public void setCarrier(Carrier carrier) {
		this.carrier = carrier;

	}

}
