import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * The game engine, a singleton. start() creates and joins every part of a sortie and runs the game
 * loop in its own thread: tick, move, shoot and repaint of the battle field.
 * 
 * Stages: 0 - on the deck, 1 - take-off, 2 - over the sea with enemy planes, 3 - over the land
 * with ground objects, 4 - back over the sea to a new carrier.
 */
public class Engine implements Runnable {

	/**
	 * Milliseconds per tick.
	 */
	private static final int DELAY = 50;

	/**
	 * Ticks of flight over the sea, and over the land after it.
	 */
	private static final int SEA_TICKS = 400;
	private static final int LAND_TICKS = 400;

	/**
	 * Ticks of flight that a full tank gives.
	 */
	private static final int FUEL = 1600;

	/**
	 * Scroll step of the sea and the land, and the plane's horizontal step.
	 */
	private static final int STEP = 2;

	private static Engine instance;
	private static int stage;
	private static Random random = new Random();

	private Background sky;
	private Background sea;
	private Background land;
	private Plane plane;
	private Carrier carrier;
	private AirFleet airFleet;
	private BombsFleet bombsFleet;
	private BoomsFleet boomsFleet;
	private LandFleet landFleet;
	private BattleField battleField;
	private Image carrierImage;
	private int deck;

	/**
	 * The loop runs while this is its thread.
	 */
	private Thread thread;
	private boolean moving;
	private boolean paused;
	private int distance;
	private int fuel;

	private Engine() {
	}

	public static Engine getEngine() {
		if (instance == null) {
			instance = new Engine();
		}
		return instance;
	}

	/**
	 * @return a number from min to max, both included
	 */
	public static int throwDice(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	public static int getStage() {
		return stage;
	}

	public static void setStage(int stage) {
		Engine.stage = stage;
	}

	/**
	 * Creates every part of a new sortie, the plane on the carrier's deck, and starts the loop.
	 */
	public void start() throws IOException {
		Media media = Media.getMedia();
		Image[] misc = media.getMisc();
		battleField = BattleField.getBattleField();
		int width = battleField.getWidth();
		int water = battleField.getHeight() - misc[Media.LAND].getHeight();
		sky = new Background(new Image[] { misc[Media.SKY] }, 0, 1);
		sea = new Background(media.getSea(), water, STEP);
		land = new Background(new Image[] { misc[Media.LAND] }, water, STEP);
		carrierImage = misc[Media.CARRIER];
		// The deck stands 10 px above the water, so the plane on it clears the water.
		deck = water - 10;
		carrier = new Carrier(carrierImage, 60, deck, 0);
		plane = new Plane();
		airFleet = new AirFleet();
		bombsFleet = new BombsFleet();
		boomsFleet = new BoomsFleet();
		landFleet = new LandFleet();
		plane.init(misc[Media.PLANE], media.getLight(), media.getHeavy(), width, battleField.getHeight());
		bombsFleet.init(width);
		airFleet.init(misc[Media.ENEMY_PLANE], 20);
		landFleet.init(media.getOks(), media.getFire());
		Arsenal.getArsenal().setCurrentWeapon();

		stage = 0;
		distance = 0;
		fuel = FUEL;
		moving = false;
		paused = false;
		battleField.setGoingToDie(false);
		battleField.setEngine(this);
		thread = new Thread(this);
		thread.start();
	}

	public void run() {
		Thread current = Thread.currentThread();
		while (thread == current) {
			if (!paused) {
				step();
				// Painting waits for the step, so no fleet changes while it is drawn.
				battleField.repaint();
				battleField.serviceRepaints();
			}
			try {
				Thread.sleep(DELAY);
			} catch (InterruptedException e) {}
		}
	}

	/**
	 * One tick of the game. Explosions go on after the rest has stopped moving.
	 */
	void step() {
		sky.tick();
		sea.tick();
		plane.tick();
		airFleet.tick();
		landFleet.tick();
		boomsFleet.tick();
		if (moving) {
			sky.move();
			sea.move();
			land.move();
			if (carrier != null) {
				carrier.move();
			}
			plane.move();
			airFleet.move();
			landFleet.move();
			bombsFleet.move();
			airFleet.shoot();
			landFleet.shoot();
			fly();
		}
		boomsFleet.move();
		if (plane.getStatus() == Plane.DIE && !battleField.isGoingToDie()) {
			battleField.setGoingToDie(true);
		}
		if (plane.isLanded()) {
			thread = null;
			battleField.getParent().landed();
		}
	}

	/**
	 * Distance, fuel and the stages of the flight.
	 */
	private void fly() {
		distance++;
		fuel--;
		if (fuel == 0) {
			plane.setOutOfFuel(true);
			plane.setStatus(Plane.LETHAL);
		}
		if (carrier != null && carrier.getX() + carrier.getWidth() / 2 < 0) {
			carrier = null;
		}
		if (stage == 2 && distance % 100 == 0 && airFleet.size() < 3) {
			airFleet.addEnemyPlane();
		}
		if (stage == 2 && distance >= SEA_TICKS) {
			setStage(3);
		}
		if (stage == 3 && distance % 50 == 0) {
			landFleet.addLandObject();
		}
		if (stage == 3 && distance >= SEA_TICKS + LAND_TICKS) {
			setStage(4);
			airFleet.setLast(true);
			carrier = new Carrier(carrierImage, battleField.getWidth() + carrierImage.getWidth() / 2, deck, -1);
			plane.setCarrier(carrier);
			bombsFleet.setCarrier(carrier);
		}
	}

	/**
	 * Directions move the plane while pressed and stop it on release. On the deck only RIGHT
	 * counts: it starts the take-off.
	 * 
	 * @param action
	 *            a game action of Canvas, or one of BattleField's NW, NE, SW, SE
	 */
	public void processAction(int action, boolean pressed) {
		if (stage == 0) {
			if (action != Canvas.RIGHT || !pressed) {
				return;
			}
			setStage(1);
			setMoving(true);
			carrier.setStepX(-STEP);
		}
		switch (action) {
		case Canvas.UP:
			plane.setStepY(pressed ? -1 : 0);
			break;
		case Canvas.DOWN:
			plane.setStepY(pressed ? 1 : 0);
			break;
		case Canvas.LEFT:
			plane.setStepX(pressed ? -STEP : 0);
			break;
		case Canvas.RIGHT:
			plane.setStepX(pressed ? STEP : 0);
			break;
		case BattleField.NW:
			processAction(Canvas.UP, pressed);
			processAction(Canvas.LEFT, pressed);
			break;
		case BattleField.NE:
			processAction(Canvas.UP, pressed);
			processAction(Canvas.RIGHT, pressed);
			break;
		case BattleField.SW:
			processAction(Canvas.DOWN, pressed);
			processAction(Canvas.LEFT, pressed);
			break;
		case BattleField.SE:
			processAction(Canvas.DOWN, pressed);
			processAction(Canvas.RIGHT, pressed);
			break;
		case Canvas.FIRE:
			if (pressed && Arsenal.getArsenal().getAmmo() > 0) {
				bombsFleet.addElement(new Bomb(plane.getX(), plane.getY()));
				Arsenal.getArsenal().shoot();
			}
			break;
		}
	}

	/**
	 * Ends the game once and hands over to the player's name box.
	 */
	public void gameOver() {
		if (thread != null) {
			thread = null;
			battleField.getParent().gameOver();
		}
	}

	public void setMoving(boolean moving) {
		this.moving = moving;
	}

	public void setPausedByPlayer(boolean paused) {
		this.paused = paused;
	}

	public Background getSky() {
		return sky;
	}

	public Background getSea() {
		return sea;
	}

	public Background getLand() {
		return land;
	}

	public Plane getPlane() {
		return plane;
	}

	/**
	 * @return the carrier, or null while none is on screen
	 */
	public Carrier getCarrier() {
		return carrier;
	}

	public AirFleet getAirFleet() {
		return airFleet;
	}

	public BombsFleet getBombsFleet() {
		return bombsFleet;
	}

	public BoomsFleet getBoomsFleet() {
		return boomsFleet;
	}

	public LandFleet getLandFleet() {
		return landFleet;
	}
}
