import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStoreException;

/**
 * The MIDlet. Loads the media behind a gauge, shows the splash and then the menu, and leads from
 * screen to screen: the arsenal, the battle, the pause, the name box and the high scores.
 */
public class Harrier extends MIDlet implements CommandListener, Runnable {

	private static boolean sound = true;

	private Display display;
	private List menu;
	private Form pause;
	private TextBox nameBox;
	private Form loading;
	private Gauge gauge;
	private Command back = new Command("Back", Command.BACK, 1);
	private Command takeOff = new Command("Take off", Command.OK, 1);
	private Command resume = new Command("Continue", Command.OK, 1);
	private Command ok = new Command("OK", Command.OK, 1);
	private Command clear = new Command("Clear", Command.SCREEN, 2);

	public static boolean isSound() {
		return sound;
	}

	public Display getDisplay() {
		return display;
	}

	/**
	 * Called again when the phone resumes the MIDlet; then the current screen stays.
	 */
	protected void startApp() {
		if (display != null) {
			return;
		}
		display = Display.getDisplay(this);
		menu = new List("Menu", List.IMPLICIT, new String[] { "New game", "High scores",
				"Sound: on", "Exit" }, null);
		menu.setCommandListener(this);
		Arsenal arsenal = Arsenal.getArsenal();
		arsenal.addCommand(back);
		arsenal.addCommand(takeOff);
		arsenal.setCommandListener(this);
		pause = new Form("Pause");
		pause.addCommand(resume);
		pause.setCommandListener(this);
		nameBox = new TextBox("Your name", "", 12, TextField.ANY);
		nameBox.addCommand(ok);
		nameBox.setCommandListener(this);

		gauge = new Gauge("Loading", false, 25, 0);
		loading = new Form(null);
		loading.append(gauge);
		display.setCurrent(loading);
		new Thread(this).start();
	}

	/**
	 * Loads the media while the gauge is shown, then shows the splash.
	 */
	public void run() {
		try {
			new SplashCanvas(display, menu, Media.getMedia(gauge).getMisc()[Media.SPLASH]);
		} catch (IOException e) {
			loading.append(e.toString());
		}
	}

	/**
	 * Stops a running battle behind the pause screen.
	 */
	public void pauseApp() {
		if (BattleField.getInstance() != null && BattleField.getInstance().isShown()) {
			Engine.getEngine().setPausedByPlayer(true);
			display.setCurrent(pause);
		}
	}

	protected void destroyApp(boolean unconditional) {
	}

	/**
	 * After a landing the next sortie starts from a new load, with the score kept.
	 */
	public void landed() {
		Arsenal.getArsenal().reset();
		display.setCurrent(Arsenal.getArsenal());
	}

	public void gameOver() {
		display.setCurrent(nameBox);
	}

	public void commandAction(Command c, Displayable d) {
		try {
			if (c == List.SELECT_COMMAND) {
				switch (menu.getSelectedIndex()) {
				case 0:
					Scores.getScores().reset();
					Arsenal.getArsenal().reset();
					display.setCurrent(Arsenal.getArsenal());
					break;
				case 1:
					showScores();
					break;
				case 2:
					sound = !sound;
					menu.set(2, sound ? "Sound: on" : "Sound: off", null);
					break;
				case 3:
					destroyApp(true);
					notifyDestroyed();
					break;
				}
			} else if (c == takeOff) {
				BattleField battleField = BattleField.getBattleField(this);
				Engine.getEngine().start();
				display.setCurrent(battleField);
			} else if (c == resume) {
				Engine.getEngine().setPausedByPlayer(false);
				display.setCurrent(BattleField.getBattleField());
			} else if (c == ok) {
				Scores.getScores().insertScore(nameBox.getString());
				showScores();
			} else if (c == clear) {
				Scores.clear();
				showScores();
			} else if (c == back) {
				display.setCurrent(menu);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The high-score table in its order, or a line saying that it is empty.
	 */
	private void showScores() throws RecordStoreException, IOException {
		Scores scores = Scores.getScores();
		Form table = new Form("High scores");
		if (scores.isEmpty()) {
			table.append("The table is empty");
		}
		for (int i = 0; i < scores.getNames().length; i++) {
			table.append(scores.getNames()[i] + " " + scores.getHighScores()[i] + "\n");
		}
		table.addCommand(back);
		table.addCommand(clear);
		table.setCommandListener(this);
		display.setCurrent(table);
	}
}
