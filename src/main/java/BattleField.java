/*
 * Draws each frame of the battle from the engine's objects and turns key presses and releases into
 * actions for the engine. Paint draws the background for the engine's stage, then the fleets, then
 * the score and ammo text. While the game is ending it lowers a red curtain one pixel per frame
 * and calls gameOver when the curtain covers the screen. setEngine must be called before the first
 * paint.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStoreException;

/**
 * Поле боя. Отвечает за отображение всех объектов на canvas и прием команд.
 * 
 * @see Engine#processAction(int, boolean)
 * 
 */
public class BattleField extends FullCanvas {

	/**
	 * Игровой движок, отвечает за все вычисления и взаимная координация
	 * объектов игры.
	 */
	private Engine engine;

	/**
	 * Видеоустройство, поддерживающее графические операции, превосходящие
	 * функции класса javax.microedition.lcdui.Graphics.
	 */
	private DirectGraphics directGraphics;

	/**
	 * Признак того, что игра завершается: экран заливается красным.
	 */
	private boolean goingToDie;
	/**
	 * Height in pixels of the red curtain. It grows by one each paint while dying and goes back to
	 * 0 when dying is cleared.
	 */
	private int red;
	private Harrier parent;
	private static BattleField instance;
	private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	private boolean showAmmo;

	/**
	 * Смена позиции.
	 * 
	 * @see Engine#processAction(int, boolean)
	 * @see #keyPressed(int)
	 */
	public static final int NW = 777;
	/**
	 * Смена позиции.
	 * 
	 * @see Engine#processAction(int, boolean)
	 * @see #keyPressed(int)
	 */
	public static final int NE = 999;
	/**
	 * Смена позиции.
	 * 
	 * @see Engine#processAction(int, boolean)
	 * @see #keyPressed(int)
	 */
	public static final int SW = 111;
	/**
	 * Смена позиции.
	 * 
	 * @see Engine#processAction(int, boolean)
	 * @see #keyPressed(int)
	 */
	public static final int SE = 333;
	/**
	 * Переключение отображения колчана.
	 */
	public static final int SHOW_AMMO = 555;

	private BattleField(Harrier parent) {
		this.parent = parent;
	}

	/**
	 * Only the first call stores its parent; later calls return that instance and ignore the
	 * argument.
	 */
	public static BattleField getBattleField(Harrier parent) {
		if (instance == null) {
			instance = new BattleField(parent);
		}
		return instance;
	}

	/**
	 * Unlike getInstance, which returns null before creation, this throws.
	 */
	public static BattleField getBattleField() {
		if (instance != null) {
			return instance;
		} else {
			throw new IllegalStateException(
					"Can't return instance, not created yet.");
		}
	}

	/**
	 * Рисорвание поля боя
	 */
	protected void paint(Graphics g) {
		// Later draws cover earlier ones, so sky and plane stay behind the sea or land, the fleets
		// and the text.
		engine.getSky().paint(g);
		engine.getPlane().paint(g);
		if (engine.getCarrier() != null) {
			engine.getCarrier().paint(g);
		}
		if (Engine.getStage() == 2 || Engine.getStage() == 0
				|| Engine.getStage() == 1 || Engine.getStage() == 4) {
			engine.getSea().paint(g);
		}
		if (Engine.getStage() == 3) {
			engine.getLand().paint(g);
		}
		engine.getLandFleet().paint(g);
		engine.getBombsFleet().paint(g);
		engine.getBoomsFleet().paint(g);
		engine.getAirFleet().paint(g);
		drawData(g);
		if (goingToDie) {
			red++;
			g.setColor(255, 0, 0);
			g.fillRect(0, 0, getWidth(), red);
			// The exact test ends the game on the frame the curtain reaches the full height. In
			// the same dying state, soft key one ends it at once.
			if (red == getHeight()) {
				engine.gameOver();
			}
		}
	}

	public void drawData(Graphics g) {
		// The score calls can throw these record store and IO exceptions. Catching them here skips
		// only the rest of the text; the fuel warning below is still drawn.
		try {
			g.setColor(0xffff00);
			g.setFont(font);
			g.drawString(String.valueOf(Scores.getScores().getScore()), 2,
					getHeight() - 4, Graphics.BASELINE | Graphics.LEFT);
			g.setColor(0xffff00);
			g.drawString(Arsenal.getArsenal().getCurrentWeaponName() + " "
					+ Arsenal.getArsenal().getAmmo(), getWidth() - 2,
					getHeight() - 4, Graphics.BASELINE | Graphics.RIGHT);
			if (showAmmo) {
				g.setColor(0x000000);
				g.drawString("BM: " + Arsenal.getArsenal().getLdgpCount(), 2,
						3, Graphics.TOP | Graphics.LEFT);
				g.drawString("AG: " + Arsenal.getArsenal().getMavericCount(),
						getWidth() / 2, 3, Graphics.TOP | Graphics.HCENTER);
				g.drawString("AI: "
						+ Arsenal.getArsenal().getSidewinderCount(), getWidth() - 2,
						3, Graphics.TOP | Graphics.RIGHT);
			}
		} catch (RecordStoreException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (engine.getPlane().isOutOfFuel()) {
			g.setColor(0xff0000);
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
					Font.SIZE_LARGE));
			g.drawString("OUT OF FUEL", getWidth() / 2, getHeight() / 2,
					Graphics.HCENTER | Graphics.BASELINE);
		}
	}

	/**
	 * Packs the four channels into one int as alpha, red, green, blue. For example, 255, 16, 32,
	 * 48 gives 0xFF102030. If any channel is outside 0..255, it returns -1.
	 */
	public int composeColor(int alpha, int red, int green, int blue) {
		if ((alpha <= 255) && (alpha >= 0) && (red <= 255) && (red >= 0)
				&& (green <= 255) && (green >= 0) && (blue <= 255)
				&& (blue >= 0)) {
			int color = 0;
			color |= alpha;
			color <<= 8;
			color |= red;
			color <<= 8;
			color |= green;
			color <<= 8;
			color |= blue;
			return color;
		}
		return -1;
	}

	public static BattleField getInstance() {
		return instance;
	}

	public Harrier getParent() {
		return parent;
	}

	/**
	 * Устанавливает движок.
	 * 
	 * @param engine
	 *            - движок игры.
	 */
	public void setEngine(Engine engine) {
		this.engine = engine;
	}

	/**
	 * Обрабатывает автоматический пролет
	 */
	protected void keyRepeated(int keyCode) {
		keyPressed(keyCode);
	}

	/**
	 * Взаимодействие с клавиатурой.
	 */
	protected void keyPressed(int keyCode) {
		int action = 0;
		// Soft key two toggles the ammo line here, and because it is not soft key one, it is also
		// sent on as SHOW_AMMO below.
		if (keyCode == KEY_SOFTKEY2) {
			showAmmo = !showAmmo;
		}
		if (keyCode == KEY_SOFTKEY1) {
			if(goingToDie){
				engine.gameOver();
			} else {
				engine.setPausedByPlayer(true);
				parent.pauseApp();
			}
		} else {
			if (engine != null && !goingToDie) {
				// The three fire keys set the weapon before sending FIRE, so the shot the engine
				// makes uses that weapon: pound for Sidewinder, zero for Maverick, star for bombs.
				if (keyCode == Canvas.KEY_NUM1) {
					action = NW;
				} else if (keyCode == Canvas.KEY_NUM3) {
					action = NE;
				} else if (keyCode == Canvas.KEY_NUM7) {
					action = SW;
				} else if (keyCode == Canvas.KEY_NUM9) {
					action = SE;
				} else if (keyCode == Canvas.KEY_POUND) {
					Arsenal.getArsenal().setCurrentWeapon(Arsenal.AIM9X_SIDEWINDER);
					action = FIRE;
				} else if (keyCode == Canvas.KEY_NUM0) {
					Arsenal.getArsenal().setCurrentWeapon(Arsenal.AGM65E_MAVERIC);
					action = FIRE;
				} else if (keyCode == Canvas.KEY_STAR) {
					Arsenal.getArsenal().setCurrentWeapon(Arsenal.MK82_LDGP);
					action = FIRE;
				} else if (keyCode == KEY_SOFTKEY2) {
					action = SHOW_AMMO;
				} else {
					action = getGameAction(keyCode);
				}
				// True marks a press. keyReleased sends false for the same direction keys so the
				// engine can stop the movement.
				engine.processAction(action, true);
			}
		}
	}

	/**
	 * Releases are sent even while dying. The fire keys are not mapped here, so they go through
	 * getGameAction.
	 */
	protected void keyReleased(int keyCode) {
		int action = 0;
		if (engine != null) {
			if (keyCode == Canvas.KEY_NUM1) {
				action = NW;
			} else if (keyCode == Canvas.KEY_NUM3) {
				action = NE;
			} else if (keyCode == Canvas.KEY_NUM7) {
				action = SW;
			} else if (keyCode == Canvas.KEY_NUM9) {
				action = SE;
			} else {
				action = getGameAction(keyCode);
			}
			engine.processAction(action, false);

		}
	}

	public boolean isGoingToDie() {
		return goingToDie;
	}

	/** 
	 * Если игра была завершена, игрок увидит красный экран
	 */
	public void setGoingToDie(boolean dying) {
		// Clearing the flag also rewinds the curtain so the next death starts from the top.
		if (!dying) {
			red = 0;
		}
		this.goingToDie = dying;
	}

}
