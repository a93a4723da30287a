/*
 * Runs the enemy planes of one fleet, moving each through a four-stage cycle on every move call.
 * Rear planes fire hostile shots into the shared BombsFleet, timed by tick; front planes only
 * patrol and leave. Call init before adding planes.
 */
import java.util.Enumeration;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AirFleet extends Fleet {

	private int y;
	private Image image;
	private BombsFleet bombsFleet;
	private int ticker;

	private boolean last;

	public void init(Image image, int y) {
		this.image = image;
		bombsFleet = Engine.getEngine().getBombsFleet();
		this.y = y;
	}

	public void addEnemyPlane() {
		boolean isRear = true;
		// A dice result of 0 makes a front plane; any other result makes a rear one.
		if (Engine.throwDice(0, 2) == 0) {
			isRear = false;
		}
		addElement(new EnemyPlane(image, y, isRear));
	}

	/**
	 * Stages: 0 - appearing, 1 - patrolling, 2 - holding after a burst,
	 * 3 - leaving.
	 */
	public void move() {
		for (Enumeration e = elements(); e.hasMoreElements();) {
			EnemyPlane plane = (EnemyPlane) e.nextElement();
			// Both stage-0 checks run in the same pass, so a plane that reaches its max point
			// starts patrolling, one pixel down per step, without losing a frame.
			if (plane.getStage() == 0 && !plane.isMaxPoint()) {
				plane.setAppearingStep();
			}
			if (plane.getStage() == 0 && plane.isMaxPoint()) {
				plane.setStage(1);
				plane.setStepX(0);
				plane.setStepY(1);
			}
			if (plane.getStage() == 1
					|| plane.getStage() == 2) {
				// These exact tests bounce the plane between y 5 and y 40, and they depend on a
				// vertical step of one.
				if (plane.getY() == 40) {
					plane.setStepY(-1);
				}
				if (plane.getY() == 5) {
					plane.setStepY(1);
				}
				// Six shots end the patrol, and standing begins in this same pass.
				if (plane.getShotsCount() == 6) {
					plane.resetShotsCount();
					plane.setStage(2);
				}
				if (plane.getStage() == 2) {
					if (plane.getStandCount() < 10) {
						plane.stand();
					} else {
						plane.resetStandCount();
						plane.setStage(3);
					}
				}
			}
			// Front planes never shoot, so they leave after eighty stand calls instead.
			if (!plane.isRear() && plane.getStage() == 1) {
				if (plane.getStandCount() < 80) {
					plane.stand();
				} else {
					plane.resetStandCount();
					plane.setStage(3);
				}
			}
			if (plane.getStage() == 3 && !plane.isMinPoint()) {
				plane.setStepY(0);
				plane.setDisappearingStep();
			}
			// Once out, a plane swaps rear and front and starts again from stage 0, unless last is
			// set.
			if (plane.getStage() == 3 && plane.isMinPoint()
					&& !last) {
				plane.setRear(!plane.isRear());
				plane.adjustX();
				plane.setStage(0);

			}
			plane.move();
		}
	}

	public void shoot() {
		for (Enumeration e = elements(); e.hasMoreElements();) {
			EnemyPlane plane = (EnemyPlane) e.nextElement();
			// Only ticker values 0, 15, 30 and so on pass, so a patrolling rear plane fires once
			// every fifteen ticks.
			if (plane.isRear() && ticker % 15 == 0
					&& plane.getStage() == 1) {
				plane.shoot();
				int x = plane.getX() + plane.getWidth() / 2;
				// This constructor makes HOSTILE shots, which BombsFleet tests against the player's
				// plane.
				bombsFleet.addElement(new Bomb(x, plane.getY(), true));
			}
		}
	}

	public void tick() {
		ticker++;
	}

	public void paint(Graphics g) {
		for (Enumeration e = elements(); e.hasMoreElements();) {
			((EnemyPlane) e.nextElement()).paint(g);
		}
	}

	public boolean isLast() {
		return last;
	}

	public void setLast(boolean last) {
		this.last = last;
	}

}
