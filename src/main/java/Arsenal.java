/*
 * Holds the single weapon loadout and draws the screen where the player spends a fixed capacity of
 * 84 on three weapons. Up and down move the selection and right and left buy or refund one unit.
 * The battle screen reads the counts and the current weapon, and shoot uses them up. Each weapon
 * constant is both its id and its cost in capacity.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/*
 * Арсенал.
 */
public class Arsenal extends Canvas {

	private static Arsenal instance;

	private int currentWeapon;
	/**
	 * The three ids 3, 5 and 4 are also the costs charged against free.
	 */
	public static final int MK82_LDGP = 3;
	public static final int AGM65E_MAVERIC = 5;
	public static final int AIM9X_SIDEWINDER = 4;
	public static final int ARMAMENT_CAPACITY = 84;
	public static final int LDGP_FOCUS = 0x000000;
	public static final int UNFOCUS = 0x000000;
	public static final int FOCUS = 0xff0000;
	public static final int MAVERIC_FOCUS = 0x009900;
	public static final int SIDEWINDER_FOCUS = 0x000099;
	public static final String GREETING = "Armament";
	public static final String SPACE = "Space left:";

	private int selected;

	private int ldgpCount;
	private int mavericCount;
	private int sidewinderCount; // Сайдвинды.
	/**
	 * Capacity not yet spent. Buying and refunding keep free + 3×LDGP + 5×Maverick + 4×Sidewinder
	 * at 84, but shoot lowers a count without giving capacity back.
	 */
	private int free;
	private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	private Arsenal() {
		selected = MK82_LDGP;
		currentWeapon = MK82_LDGP;
		free = ARMAMENT_CAPACITY;
	}

	public static Arsenal getArsenal() {
		if (instance == null) {
			instance = new Arsenal();
		}
		return instance;
	}

	/**
	 * Рисует. Отображает арсенал на экране.
	 */
	protected void paint(Graphics g) {
		// The white fill wipes the last frame before the title and footer bars are drawn.
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());

		g.setColor(0x000000);
		g.setFont(font);
		g.fillRect(0, 0, getWidth(), font.getHeight() + 2);
		g.fillRect(0, getHeight() - font.getHeight() - 2, getWidth(), font
				.getHeight()
				+ 2);
		g.drawLine(0, 0, 0, getHeight());
		g.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight());

		g.setColor(0xffcc66);
		g
				.drawString(GREETING, getWidth() / 2, 1,
						Graphics.TOP | Graphics.HCENTER);

		if (selected == MK82_LDGP) {
			g.setColor(FOCUS);
		} else {
			g.setColor(UNFOCUS);
		}
		g.drawString("BM95", 3, 12, Graphics.TOP | Graphics.LEFT);
		// Each unit is a 2×3 bar spaced 4 pixels apart. After 14 bars the row wraps five pixels
		// lower, so the 28 bombs that 84 capacity allows fill two full rows.
		for (int i = 0; i < ldgpCount; i++) {
			if (i < 14) {
				g.fillRect(font.stringWidth("BM95") + 5 + 4 * (i), 12, 2, 3);
			} else {
				g.fillRect(font.stringWidth("BM95") + 5 + 4 * (i - 14), 17, 2,
						3);
			}
		}

		if (selected == AGM65E_MAVERIC) {
			g.setColor(FOCUS);
		} else {
			g.setColor(UNFOCUS);
		}
		g.drawString("AGM65E", 3, 23, Graphics.TOP | Graphics.LEFT);
		for (int i = 0; i < mavericCount; i++) {
			if (i < 7) {
				g.fillRect(font.stringWidth("AGM65E") + 5 + 4 * (i), 23, 2, 3);
			} else {
				g.fillRect(font.stringWidth("AGM65E") + 5 + 4 * (i - 7), 28,
						2, 3);
			}
		}

		if (selected == AIM9X_SIDEWINDER) {
			g.setColor(FOCUS);
		} else {
			g.setColor(UNFOCUS);
		}
		g.drawString("AIM9X", 3, 34, Graphics.TOP | Graphics.LEFT);
		for (int i = 0; i < sidewinderCount; i++) {
			if (i < 11) {
				g.fillRect(font.stringWidth("AIM9X") + 5 + 4 * (i), 34,
						2, 3);
			} else {
				g.fillRect(font.stringWidth("AIM9X") + 5 + 4 * (i - 11), 39,
						2, 3);
			}
		}

		g.setColor(0xffcc66);
		g.drawString("Space left: " + free, getWidth() / 2, getHeight() - 2,
				Graphics.BOTTOM | Graphics.HCENTER);

	}

	/**
	 * Взаимодействие.
	 */
	protected void keyPressed(int code) {

		// The collector runs before handling the key when fewer than 300000 bytes are free.
		if (Runtime.getRuntime().freeMemory() < 300000) {
			System.gc();
		}
		switch (getGameAction(code)) {
		case UP:
			// Up cycles the selection from bombs to Sidewinder to Maverick and back to bombs, and
			// down goes the other way.
			switch (selected) {
			case MK82_LDGP:
				selected = AIM9X_SIDEWINDER;
				break;
			case AIM9X_SIDEWINDER:
				selected = AGM65E_MAVERIC;
				break;
			case AGM65E_MAVERIC:
				selected = MK82_LDGP;
				break;
			default:
			}
			break;
		case DOWN:
			switch (selected) {
			case MK82_LDGP:
				selected = AGM65E_MAVERIC;
				break;
			case AIM9X_SIDEWINDER:
				selected = MK82_LDGP;
				break;
			case AGM65E_MAVERIC:
				selected = AIM9X_SIDEWINDER;
				break;
			default:
			}
			break;
		case RIGHT:
			switch (selected) {
			case MK82_LDGP:
				// A unit is bought only if free covers its cost. For example, with free at 84, one
				// press on bombs gives one bomb and 81 free.
				if (free >= MK82_LDGP) {
					ldgpCount++;
					free -= MK82_LDGP;
				}
				break;
			case AIM9X_SIDEWINDER:
				if (free >= AIM9X_SIDEWINDER) {
					sidewinderCount++;
					free -= AIM9X_SIDEWINDER;
				}
				break;
			case AGM65E_MAVERIC:
				if (free >= AGM65E_MAVERIC) {
					mavericCount++;
					free -= AGM65E_MAVERIC;
				}
				break;
			default:

			}
			break;
		case LEFT:
			// Refunds stop at zero, so no count can go negative and free never goes above 84.
			switch (selected) {
			case MK82_LDGP:
				if (ldgpCount > 0) {
					ldgpCount--;
					free += MK82_LDGP;
				}
				break;
			case AIM9X_SIDEWINDER:
				if (sidewinderCount > 0) {
					sidewinderCount--;
					free += AIM9X_SIDEWINDER;
				}
				break;
			case AGM65E_MAVERIC:
				if (mavericCount > 0) {
					mavericCount--;
					free += AGM65E_MAVERIC;
				}
				break;
			default:

			}
			break;
		}
		// serviceRepaints makes the new counts show before this key handler returns.
		repaint();
		serviceRepaints();
	}

	public int getCurrentWeapon() {
		return currentWeapon;
	}

	public void setCurrentWeapon(int currentWeapon) {
		this.currentWeapon = currentWeapon;
	}

	/**
	 * Выбирает текущее вооружение в зависимости от его наличия.
	 */
	public void setCurrentWeapon() {
		// The three counts are compared pairwise rather than by a single maximum. With 2 bombs, 5
		// Mavericks and 3 Sidewinders, the first test picks Maverick and the second leaves it.
		currentWeapon = MK82_LDGP;

		if (ldgpCount < mavericCount) {
			currentWeapon = AGM65E_MAVERIC;
		}
		if (mavericCount < sidewinderCount) {
			currentWeapon = AIM9X_SIDEWINDER;
		}

	}

	/**
	 * Returns the count of the current weapon, or 0 if the id matches none of the three.
	 */
	public int getAmmo() {
		int ammo = 0;
		switch (currentWeapon) {
		case Arsenal.MK82_LDGP:
			ammo = ldgpCount;
			break;
		case Arsenal.AGM65E_MAVERIC:
			ammo = mavericCount;
			break;
		case Arsenal.AIM9X_SIDEWINDER:
			ammo = sidewinderCount;
			break;
		default:
			break;
		}
		return ammo;
	}

	public String getCurrentWeaponName() {
		String name = null;
		switch (currentWeapon) {
		case MK82_LDGP:
			name = "BM95";
			break;
		case AIM9X_SIDEWINDER:
			name = "AIM9X";
			break;
		case AGM65E_MAVERIC:
			name = "AGM65E";
			break;
		default:
			break;
		}
		return name;
	}

	/**
	 * Takes one unit of the current weapon and does nothing at zero. Free is not changed.
	 */
	public void shoot() {
		switch (currentWeapon) {
		case Arsenal.MK82_LDGP:
			if (ldgpCount > 0) {
				ldgpCount--;
			}
			break;
		case Arsenal.AIM9X_SIDEWINDER:
			if (sidewinderCount > 0) {
				sidewinderCount--;
			}
			break;
		case Arsenal.AGM65E_MAVERIC:
			if (mavericCount > 0) {
				mavericCount--;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Selection and current weapon keep their values; only the loadout is cleared.
	 */
	public void reset() {
		free = ARMAMENT_CAPACITY;
		ldgpCount = 0;
		mavericCount = 0;
		sidewinderCount = 0;
	}

	public int getLdgpCount() {
		return ldgpCount;
	}

	public int getMavericCount() {
		return mavericCount;
	}

	public int getSidewinderCount() {
		return sidewinderCount;
	}
}
