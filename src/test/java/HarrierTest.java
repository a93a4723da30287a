/*
 * Drives the MIDlet headlessly under MicroEmulator. The class setup starts Harrier and waits for
 * the loading form, the splash and the menu, and the teardown exits through the menu. The helpers
 * send keys and commands and then call settle(), which waits on the display's serial queue so that
 * any screen they set is current before a test reads it. battle() starts a sortie and pauses the
 * engine's own loop, so each test advances the game by calling engine.step() itself. The tests
 * share the Engine, Arsenal, Scores and BattleField singletons, so the score and the stored table
 * carry over between tests unless a test resets them.
 */
import java.util.Enumeration;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.ui.CommandUI;

import static org.junit.Assert.*;

/**
 * Plays the game through Harrier, its screens and keys. The battle loop is held, and each test
 * runs its steps itself.
 */
public class HarrierTest {

	/**
	 * Raw key codes passed to keyPressed and keyReleased for the four arrows and the two soft
	 * keys.
	 */
	private static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SOFT1 = -6, SOFT2 = -7;

	private static Harrier harrier;
	private static DisplayAccess display;
	/**
	 * The first screen seen after startApp, kept so that a later test can check its gauge.
	 */
	private static Displayable loading;
	private static Displayable splash;
	private static List menu;

	@BeforeClass
	public static void start() throws Exception {
		// The headless emulator is started only once per JVM, with record stores held in memory.
		if (DeviceFactory.getDevice() == null) {
			org.microemu.app.Headless.main(new String[] { "--appclassloader", "system", "--rms", "memory" });
		}
		harrier = new Harrier();
		harrier.startApp();
		display = MIDletBridge.getMIDletAccess(harrier).getDisplayAccess();
		// Polls every 5 ms, up to 500 times, until the display has a current screen; startApp sets
		// the loading form before it starts the loading thread.
		for (int i = 0; i < 500 && loading == null; i++) {
			Thread.sleep(5);
			loading = display.getCurrent();
		}
		// The media load in Harrier's own thread, so this waits up to about 5 seconds for the
		// splash canvas.
		for (int i = 0; i < 50 && !(display.getCurrent() instanceof SplashCanvas); i++) {
			Thread.sleep(100);
		}
		splash = display.getCurrent();
		// A key leaves the splash; the loop below then waits for the menu list.
		key(RIGHT);
		for (int i = 0; i < 50 && !(display.getCurrent() instanceof List); i++) {
			Thread.sleep(100);
		}
		menu = (List) display.getCurrent();
	}

	@AfterClass
	public static void exitEndsTheMidlet() {
		// Index 3 is Exit, which calls notifyDestroyed; after that the bridge holds no context for
		// the MIDlet.
		select(3);
		assertNull(MIDletBridge.getMIDletContext(harrier));
	}

	private static void key(int code) {
		// The key is both pressed and released, so actions that react to the release, such as
		// stopping the plane's steering, happen too.
		display.keyPressed(code);
		display.keyReleased(code);
		settle();
	}

	/**
	 * Waits until the display has handled the keys and screens sent before, and the screens that
	 * those set in turn.
	 */
	private static void settle() {
		serially();
		// One round alone could return before a screen set during the first round is shown.
		serially();
	}

	private static void serially() {
		final Object done = new Object();
		// The lock is taken before callSerially, and the runnable needs the same lock to notify,
		// so the notify cannot come before wait has started.
		synchronized (done) {
			display.getDisplay().callSerially(new Runnable() {
				public void run() {
					synchronized (done) {
						done.notify();
					}
				}
			});
			try {
				// Waits for at most one second, so a stalled display slows the test rather than
				// hanging it.
				done.wait(1000);
			} catch (InterruptedException e) {}
		}
	}

	private static void select(int index) {
		// The menu is made current first so that selecting works from any screen; the index is
		// then fired as the implicit list's select command, which Harrier's commandAction matches
		// on.
		display.setCurrent(menu);
		settle();
		menu.setSelectedIndex(index, true);
		display.commandAction(List.SELECT_COMMAND, menu);
		settle();
	}

	private static void command(String label) {
		// Finds the command by its label among those the current screen shows, and fails the test
		// when none matches.
		for (Enumeration e = display.getCurrentUI().getCommandsUI().elements(); e.hasMoreElements();) {
			Command c = ((CommandUI) e.nextElement()).getCommand();
			if (c.getLabel().equals(label)) {
				display.commandAction(c, display.getCurrent());
				settle();
				return;
			}
		}
		fail("no command " + label);
	}

	private static String text(int item) {
		// showScores appends one string item per table line, so index i is the i-th line.
		return ((StringItem) ((Form) display.getCurrent()).get(item)).getText();
	}

	/**
	 * A new game with the given keys pressed on the arsenal, then the take-off command. The loop
	 * is held, so only the test steps the engine.
	 */
	private static Engine battle(int[] arsenalKeys) throws Exception {
		// The "Take off" command calls Engine.start, which runs the loop in its own thread.
		// Pausing right away and then sleeping 150 ms, three delays, lets a step already under way
		// finish before the test steps the engine.
		select(0);
		for (int i = 0; i < arsenalKeys.length; i++) {
			key(arsenalKeys[i]);
		}
		command("Take off");
		Engine engine = Engine.getEngine();
		engine.setPausedByPlayer(true);
		Thread.sleep(150);
		return engine;
	}

	private static void steps(Engine engine, int count) {
		for (int i = 0; i < count; i++) {
			// step() has package access in Engine, so this test in the same package can run ticks
			// one by one.
			engine.step();
		}
	}

	/**
	 * Holds a key for the given steps.
	 */
	private static void hold(Engine engine, int code, int count) {
		// Each press and release is settled, so the plane's step is set before the steps and
		// cleared after them; 5 steps UP at 1 px each move the plane 5 px.
		display.keyPressed(code);
		settle();
		steps(engine, count);
		display.keyReleased(code);
		settle();
	}

	private static Engine airborne(int[] arsenalKeys) throws Exception {
		return takeOff(battle(arsenalKeys));
	}

	private static Engine takeOff(Engine engine) {
		// A RIGHT press on the deck sets stage 1 and starts the moving; up to 50 steps then run
		// until Engine reports stage 2.
		display.keyPressed(RIGHT);
		settle();
		for (int i = 0; i < 50 && Engine.getStage() != 2; i++) {
			engine.step();
		}
		display.keyReleased(RIGHT);
		settle();
		assertEquals(2, Engine.getStage());
		return engine;
	}

	/**
	 * Flies to the right edge, high above the ground fire and below the enemy planes' line.
	 */
	private static void cruise(Engine engine) {
		// 60 steps right at 2 px each and then 70 steps up at 1 px each, which leaves the plane at
		// the same spot in every test that calls this.
		hold(engine, RIGHT, 60);
		hold(engine, UP, 70);
	}

	@Test
	public void startFillsTheGaugeThenShowsTheSplashAndTheMenu() {
		// The gauge's maximum is 25, so 25 means the loading finished.
		assertEquals(25, ((Gauge) ((Form) loading).get(0)).getValue());
		assertTrue(splash instanceof SplashCanvas);
		assertEquals("New game", menu.getString(0));
	}

	@Test
	public void splashWithANameDrawsTheCaption() {
		// Paints a splash with a caption into an off-screen image and looks for any black pixel in
		// the 20 rows that start 20 px below the middle; masking with 0xFFFFFF drops the alpha.
		SplashCanvas canvas = new SplashCanvas(display.getDisplay(), menu, Image.createImage(10, 10), "Harrier", "1");
		settle();
		Image screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
		canvas.paint(screen.getGraphics());
		canvas.keyPressed(0);
		settle();
		int[] caption = new int[screen.getWidth() * 20];
		screen.getRGB(caption, 0, screen.getWidth(), 0, screen.getHeight() / 2 + 20, screen.getWidth(), 20);
		boolean drawn = false;
		for (int i = 0; i < caption.length; i++) {
			drawn |= (caption[i] & 0xFFFFFF) == 0;
		}
		assertTrue(drawn);
	}

	@Test
	public void arsenalLoadsWithinItsCapacity() throws Exception {
		select(0);
		Arsenal arsenal = Arsenal.getArsenal();
		assertSame(arsenal, display.getCurrent());
		// 29 RIGHT presses on the first row give only 28 bombs, so loading stops at the capacity,
		// and a further load on the next row adds nothing.
		for (int i = 0; i < 29; i++) {
			key(RIGHT);
		}
		assertEquals(28, arsenal.getLdgpCount());
		key(DOWN);
		key(RIGHT);
		assertEquals(0, arsenal.getMavericCount());
		key(UP);
		for (int i = 0; i < 29; i++) {
			key(LEFT);
		}
		assertEquals(0, arsenal.getLdgpCount());
		// After the first row is emptied, the presses leave two sidewinders and one Maveric, and
		// setCurrentWeapon then selects the sidewinder.
		key(UP);
		key(RIGHT);
		key(RIGHT);
		key(UP);
		key(RIGHT);
		key(UP);
		assertEquals(2, arsenal.getSidewinderCount());
		assertEquals(1, arsenal.getMavericCount());
		arsenal.setCurrentWeapon();
		assertEquals(Arsenal.AIM9X_SIDEWINDER, arsenal.getCurrentWeapon());
		command("Back");
		assertSame(menu, display.getCurrent());
	}

	@Test
	public void takeOffClimbsFromTheDeck() throws Exception {
		Engine engine = battle(new int[0]);
		Plane plane = engine.getPlane();
		// On the deck the plane's y is the carrier's y plus 2; UP changes nothing there, because
		// processAction ignores every action but a RIGHT press in stage 0.
		assertEquals(engine.getCarrier().getY() + 2, plane.getY());
		key(UP);
		steps(engine, 10);
		assertEquals(0, Engine.getStage());
		assertEquals(engine.getCarrier().getY() + 2, plane.getY());
		takeOff(engine);
		// The carrier drifts left at -2, and once it is past the left edge fly() sets it to null.
		steps(engine, 60);
		assertNull(engine.getCarrier());
	}

	@Test
	public void steeringMovesWhileHeldAndStopsOnRelease() throws Exception {
		Engine engine = airborne(new int[0]);
		Plane plane = engine.getPlane();
		int x = plane.getX();
		int y = plane.getY();
		// UP for 5 steps gives y - 5, and the release zeroes stepY, so 5 more steps keep that y.
		// KEY_NUM3 is expected to move 2 px right and 1 px up per step, giving x + 10 and y - 10;
		// KEY_NUM7 reverses that sideways and downwards, giving x and y - 5.
		hold(engine, UP, 5);
		assertEquals(y - 5, plane.getY());
		steps(engine, 5);
		assertEquals(y - 5, plane.getY());
		hold(engine, Canvas.KEY_NUM3, 5);
		assertEquals(x + 10, plane.getX());
		assertEquals(y - 10, plane.getY());
		hold(engine, Canvas.KEY_NUM7, 5);
		assertEquals(x, plane.getX());
		assertEquals(y - 5, plane.getY());
	}

	@Test
	public void eachFireKeyLaunchesItsWeaponWhileItHasAmmo() throws Exception {
		// RIGHT then DOWN three times loads one weapon on each of three rows; each fire key
		// launches one, and a fourth press with no ammo adds no bomb.
		Engine engine = airborne(new int[] { RIGHT, DOWN, RIGHT, DOWN, RIGHT, DOWN });
		Arsenal arsenal = Arsenal.getArsenal();
		key(Canvas.KEY_STAR);
		key(Canvas.KEY_NUM0);
		key(Canvas.KEY_POUND);
		assertEquals(3, engine.getBombsFleet().size());
		assertEquals(0, arsenal.getLdgpCount() + arsenal.getMavericCount() + arsenal.getSidewinderCount());
		key(Canvas.KEY_STAR);
		assertEquals(3, engine.getBombsFleet().size());
	}

	@Test
	public void enemyPlanesComeInFireLeaveAndFall() throws Exception {
		Engine engine = airborne(new int[0]);
		// Take-off leaves the distance under 50, so 100 steps cross exactly one multiple of 100,
		// where fly() adds an enemy plane.
		steps(engine, 100);
		assertEquals(1, engine.getAirFleet().size());
		engine.getAirFleet().removeAllElements();
		Image image = Media.getMedia().getMisc()[Media.ENEMY_PLANE];
		// A rear plane at y 20 replaces it, so one known plane can be followed through its stages.
		EnemyPlane enemy = new EnemyPlane(image, 20, true);
		engine.getAirFleet().addElement(enemy);
		for (int i = 0; i < 60 && enemy.getStage() == 0; i++) {
			engine.step();
		}
		assertEquals(1, enemy.getStage());
		int x = enemy.getX();
		// At its max point the plane stands still for 15 steps, and the last bomb in the fleet is
		// its hostile shot.
		steps(engine, 15);
		assertEquals(x, enemy.getX());
		Bomb shot = (Bomb) engine.getBombsFleet().lastElement();
		assertEquals(Sprite.HOSTILE, shot.getType());
		for (int i = 0; i < 200 && enemy.getStage() != 3; i++) {
			engine.step();
		}
		assertEquals(3, enemy.getStage());
		// After leaving at stage 3 it comes back as a front plane at stage 0, beyond x 176.
		for (int i = 0; i < 100 && enemy.isRear(); i++) {
			engine.step();
		}
		assertEquals(0, enemy.getStage());
		assertTrue(enemy.getX() > 176);

		for (int i = 0; i < 100 && enemy.getStage() == 0; i++) {
			engine.step();
		}
		int score = Scores.getScores().getScore();
		// A bomb on its centre removes it from the fleet and adds 5 to the score.
		engine.getBombsFleet().addElement(new Bomb(enemy.getX(), enemy.getY()));
		engine.step();
		assertFalse(engine.getAirFleet().contains(enemy));
		assertEquals(score + 5, Scores.getScores().getScore());
	}

	@Test
	public void groundObjectsScoreOnceBurnAndFireBack() throws Exception {
		Engine engine = airborne(new int[0]);
		cruise(engine);
		BoomsFleet booms = engine.getBoomsFleet();
		// The test expects a bomb at (100, 185) to make no explosion over the sea and one in stage
		// 3.
		engine.getBombsFleet().addElement(new Bomb(100, 185));
		engine.step();
		assertEquals(0, booms.size());
		while (Engine.getStage() != 3) {
			engine.step();
		}
		engine.getBombsFleet().addElement(new Bomb(100, 185));
		engine.step();
		assertEquals(1, booms.size());

		Image[] oks = Media.getMedia().getOks();
		LandFleet landFleet = engine.getLandFleet();
		landFleet.removeAllElements();
		// oks[0] lies in the first half of the images, like LandFleet's hostile objects; both
		// objects are placed at fixed x values so the test can aim at them.
		LandObject hostile = new LandObject(oks[0], Media.getMedia().getFire(), Sprite.HOSTILE, 160, engine.getLand());
		LandObject friendly = new LandObject(oks[5], Media.getMedia().getFire(), Sprite.FRIENDLY, 120, engine.getLand());
		landFleet.addElement(hostile);
		landFleet.addElement(friendly);
		engine.getAirFleet().removeAllElements();
		engine.getBombsFleet().removeAllElements();
		// LandFleet.shoot fires only on ticks that are a multiple of 45, so at most 45 steps give
		// the first shot, which the test expects 5 px above the object's centre.
		for (int i = 0; i < 45 && engine.getBombsFleet().isEmpty(); i++) {
			engine.step();
		}
		assertEquals(hostile.getY() - 5, ((Bomb) engine.getBombsFleet().firstElement()).getY());
		engine.getBombsFleet().removeAllElements();

		Scores.getScores().reset();
		// Two bombs on the hostile object score only 1 in all, and a hit on the friendly one takes
		// the score back to 0.
		engine.getBombsFleet().addElement(new Bomb(hostile.getX(), hostile.getY()));
		engine.step();
		engine.getBombsFleet().addElement(new Bomb(hostile.getX(), hostile.getY()));
		engine.step();
		assertTrue(hostile.isHit());
		assertEquals(1, Scores.getScores().getScore());
		engine.getBombsFleet().addElement(new Bomb(friendly.getX(), friendly.getY()));
		engine.step();
		assertEquals(0, Scores.getScores().getScore());
	}

	@Test
	public void hitsRaiseTheDamageAndTheCrashEndsInTheNameBox() throws Exception {
		Engine engine = airborne(new int[0]);
		Plane plane = engine.getPlane();
		hold(engine, UP, 40);
		// Each hostile shot raises the plane's status by one level, and LETHAL stays after the
		// third; UP then no longer lifts the plane, and it falls until DIE sets going-to-die.
		int[] expected = { Plane.LIGHT, Plane.HEAVY, Plane.LETHAL, Plane.LETHAL };
		for (int i = 0; i < expected.length; i++) {
			engine.getBombsFleet().addElement(new Bomb(plane.getX(), plane.getY(), true));
			engine.step();
			assertEquals(expected[i], plane.getStatus());
		}
		int y = plane.getY();
		hold(engine, UP, 1);
		assertTrue(plane.getY() > y);
		BattleField field = BattleField.getBattleField();
		for (int i = 0; i < 100 && !field.isGoingToDie(); i++) {
			engine.step();
		}
		assertEquals(Plane.DIE, plane.getStatus());
		Image screen = Image.createImage(field.getWidth(), field.getHeight());
		// The field is painted once per row of its height, after which the test expects the name
		// box.
		for (int i = 0; i < field.getHeight(); i++) {
			field.paint(screen.getGraphics());
		}
		settle();
		assertTrue(display.getCurrent() instanceof TextBox);
	}

	@Test
	public void gameOverSavesTheNameInTheTable() throws Exception {
		// The table is cleared first, so "ace" ends up the only line, with the 7 added after the
		// new game reset the score.
		Scores.clear();
		Engine engine = airborne(new int[0]);
		Scores.getScores().add(7);
		engine.getPlane().setStatus(Plane.DIE);
		engine.step();
		key(SOFT1);
		((TextBox) display.getCurrent()).setString("ace");
		command("OK");
		assertEquals("ace 7\n", text(0));
		Scores.getScores().load();
		assertEquals("ace", Scores.getScores().getNames()[0]);
	}

	@Test
	public void fuelRunsOutAndThePlaneGoesDown() throws Exception {
		Engine engine = airborne(new int[0]);
		cruise(engine);
		Plane plane = engine.getPlane();
		// A full tank lasts 1600 moving steps; when it runs out the plane turns LETHAL and falls 2
		// px per step.
		for (int i = 0; i < 1600 && !plane.isOutOfFuel(); i++) {
			engine.step();
		}
		assertTrue(plane.isOutOfFuel());
		assertEquals(Plane.LETHAL, plane.getStatus());
		int y = plane.getY();
		engine.step();
		assertEquals(y + 2, plane.getY());
	}

	@Test
	public void landingOnTheNewCarrierEndsTheSortieWithTheScoreKept() throws Exception {
		// A single RIGHT loads one bomb; landing resets the arsenal, so its count reads 0
		// afterwards, while the score stays.
		Engine engine = airborne(new int[] { RIGHT });
		cruise(engine);
		Scores.getScores().add(3);
		int score = Scores.getScores().getScore();
		while (Engine.getStage() != 4) {
			engine.step();
		}
		engine.getLandFleet().removeAllElements();
		Plane plane = engine.getPlane();
		Carrier carrier = engine.getCarrier();
		// 52 steps left and 50 down, with DOWN then held until the landing, within 200 steps.
		hold(engine, LEFT, 52);
		hold(engine, DOWN, 50);
		display.keyPressed(DOWN);
		settle();
		for (int i = 0; i < 200 && !plane.isLanded(); i++) {
			engine.step();
		}
		assertTrue(plane.isLanded());
		assertTrue(engine.getAirFleet().isLast());
		settle();
		// The landed plane sits 2 px below the deck, as it does on take-off.
		assertEquals(plane.getY() - 2, carrier.getY());
		assertSame(Arsenal.getArsenal(), display.getCurrent());
		assertEquals(0, Arsenal.getArsenal().getLdgpCount());
		assertEquals(score, Scores.getScores().getScore());
		// Engine.start resets the stage to 0 for the next sortie; the loop is paused at once.
		command("Take off");
		Engine.getEngine().setPausedByPlayer(true);
		assertEquals(0, Engine.getStage());
	}

	@Test
	public void touchingTheCarrierOutsideTheWindowCrashes() throws Exception {
		Engine engine = airborne(new int[0]);
		cruise(engine);
		while (Engine.getStage() != 4) {
			engine.step();
		}
		Carrier carrier = engine.getCarrier();
		// A bomb on the carrier raises its status to 1; coming down onto it outside the landing
		// window then raises the status to 4, sunk, and the plane does not land.
		engine.getBombsFleet().addElement(new Bomb(carrier.getX(), carrier.getY()));
		engine.step();
		assertEquals(1, carrier.getStatus());
		hold(engine, DOWN, 62);
		for (int i = 0; i < 200 && carrier.getStatus() != 4; i++) {
			engine.step();
		}
		assertEquals(4, carrier.getStatus());
		assertFalse(engine.getPlane().isLanded());
	}

	@Test
	public void pauseStopsTheLoopUntilContinue() throws Exception {
		Engine engine = airborne(new int[0]);
		Bomb shot = new Bomb(0, 50, true);
		engine.getBombsFleet().addElement(shot);
		// The engine's own loop runs here; while the pause form shows, the shot stays put for 200
		// ms, and after Continue it moves on; pausing again leaves the engine held for the next
		// tests.
		engine.setPausedByPlayer(false);
		key(SOFT1);
		Form pause = (Form) display.getCurrent();
		Thread.sleep(100);
		int x = shot.getX();
		Thread.sleep(200);
		assertEquals(x, shot.getX());
		command("Continue");
		Thread.sleep(200);
		engine.setPausedByPlayer(true);
		assertTrue(shot.getX() > x);
		assertNotSame(pause, display.getCurrent());
	}

	@Test
	public void rightSoftKeyShowsTheAmmoPanel() throws Exception {
		Engine engine = airborne(new int[0]);
		BattleField field = BattleField.getBattleField();
		Image screen = Image.createImage(field.getWidth(), field.getHeight());
		int[] row = new int[20 * 8];
		// SOFT2 toggles the panel: after one press the 20 by 8 block near the top left has a black
		// pixel, and after the second press it has none.
		key(SOFT2);
		field.paint(screen.getGraphics());
		screen.getRGB(row, 0, 20, 0, 3, 20, 8);
		boolean black = false;
		for (int i = 0; i < row.length; i++) {
			black |= (row[i] & 0xffffff) == 0;
		}
		assertTrue(black);
		key(SOFT2);
		field.paint(screen.getGraphics());
		screen.getRGB(row, 0, 20, 0, 3, 20, 8);
		for (int i = 0; i < row.length; i++) {
			assertTrue((row[i] & 0xffffff) != 0);
		}
	}

	@Test
	public void highScoresListInOrderUpToFiveAndClear() throws Exception {
		Scores.clear();
		Scores scores = Scores.getScores();
		// Seven scores give a table of five in descending order; the two 30s keep their insertion
		// order, p2 before p3, while 5 and 1 are dropped.
		int[] points = { 10, 50, 30, 30, 5, 40, 1 };
		for (int i = 0; i < points.length; i++) {
			scores.reset();
			scores.add(points[i]);
			scores.insertScore("p" + i);
		}
		select(1);
		assertEquals(5, ((Form) display.getCurrent()).size());
		assertEquals("p1 50\n", text(0));
		assertEquals("p5 40\n", text(1));
		assertEquals("p2 30\n", text(2));
		assertEquals("p3 30\n", text(3));
		assertEquals("p0 10\n", text(4));
		// Reloading from the record store shows that the order was stored, not only displayed.
		scores.load();
		assertEquals("p5", scores.getNames()[1]);
		command("Clear");
		assertEquals("The table is empty", text(0));
	}

	@Test
	public void soundEntryTogglesTheSound() {
		// The entry flips a static flag, so selecting it twice turns the sound back on.
		select(2);
		assertFalse(Harrier.isSound());
		assertEquals("Sound: off", menu.getString(2));
		select(2);
		assertTrue(Harrier.isSound());
	}

	@Test
	public void spritesTouchingAtTheirEdgesIntersect() {
		// Centres 4 px apart in x intersect and 5 px apart do not, and a 1 px offset in y is
		// already apart.
		assertTrue(new Bomb(10, 10, true).intersects(new Bomb(14, 10, true)));
		assertFalse(new Bomb(10, 10, true).intersects(new Bomb(15, 10, true)));
		assertFalse(new Bomb(10, 10, true).intersects(new Bomb(10, 11, true)));
	}

	@Test
	public void composeColorPacksOnlyChannelsInRange() {
		BattleField field = BattleField.getBattleField(harrier);
		// The channels are packed as alpha, red, green and blue, and any channel outside 0 to 255
		// gives -1.
		assertEquals(0xFFFF0000, field.composeColor(255, 255, 0, 0));
		assertEquals(-1, field.composeColor(255, 256, 0, 0));
		assertEquals(-1, field.composeColor(255, 0, 0, -1));
	}
}
