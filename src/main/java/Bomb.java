/*
 * One projectile sprite with a position, a size, a step per move and a color. The constructors set
 * up a player shot shaped by the selected weapon, a ground shot carried along with the land, or an
 * enemy plane's shot. move adds the step each frame, and BombsFleet removes shots that leave the
 * field.
 */
import javax.microedition.lcdui.Graphics;

/**
 * A FRIENDLY shot is the player's. A HOSTILE one comes from enemy planes or from the ground.
 */
public class Bomb extends Sprite {

	private int x;
	private int y;
	private int width;
	private int height;
	private int stepX;
	private int stepY;
	private boolean right;
	private int color;
	private Background land;
	private int sort;

	/**
	 * Player's shot with the currently selected weapon (FRIENDLY).
	 */
	public Bomb(int x, int y) {
		this.x = x;
		this.y = y;
		setType(FRIENDLY);
		right = true;
		// The weapon is read once here, so the arsenal's current weapon must be set before the
		// shot is made.
		sort = Arsenal.getArsenal().getCurrentWeapon();
		switch (sort) {
		// Bombs fall 2 pixels and drift 1 left per move, Sidewinders fly level 2 right, and
		// Mavericks go 2 right and 2 down.
		case Arsenal.MK82_LDGP:
			height = 2;
			width = 4;
			stepY = 2;
			stepX = -1;
			color = Arsenal.LDGP_FOCUS;
			break;
		case Arsenal.AIM9X_SIDEWINDER:
			height = 1;
			width = 4;
			stepY = 0;
			stepX = 2;
			color = Arsenal.SIDEWINDER_FOCUS;
			break;
		case Arsenal.AGM65E_MAVERIC:
			height = 1;
			width = 2;
			stepY = 2;
			stepX = 2;
			color = Arsenal.MAVERIC_FOCUS;
			break;
		}
	}

	/**
	 * A ground shot that rises one pixel per move. Its horizontal step comes from the land in
	 * move.
	 */
	public Bomb(Background land, int x, int y, boolean right) {
		this.land = land;
		this.x = x;
		this.y = y;
		setType(HOSTILE);
		this.right = right;
		height = 1;
		width = 1;
		stepY = -1;
	}

	/**
	 * Always HOSTILE, moving right 3 pixels per move.
	 */
	public Bomb(int x, int y, boolean enemy) {
		this.x = x;
		this.y = y;
		setType(HOSTILE);
		right = true;
		height = 1;
		width = 4;
		color = Arsenal.SIDEWINDER_FOCUS;
		stepY = 0;
		stepX = 3;
	}

	public void tick() {
	}

	public void move() {
		if (land != null) {

			// The land's step is subtracted so the shot keeps pace with the scrolling ground, plus
			// or minus one pixel. For example, land step 2 going right gives stepX of -3.
			if (right) {
				stepX = land.getStep() * (-1) - 1;
			} else {
				stepX = land.getStep() * (-1) + 1;
			}
		}
		x = x + stepX;
		y = y + stepY;
	}

	public void paint(Graphics g) {
		g.setColor(color);
		g.fillRect(x, y, width, height);
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

}
