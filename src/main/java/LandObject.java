/*
 * A ground target centred at x and y that scrolls left with the land by the land's step on every
 * move. Once setHit(true) is called, tick() shows the next fire frame every third tick and paint
 * draws that frame instead of the image. The width and height always come from the image, burning
 * or not.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A ground target standing on the land and scrolling with it. Once hit it burns.
 */
public class LandObject extends Sprite {

	private Image image;
	private Image[] fire;
	private int index;
	private int ticker;
	private int x;
	private int y;
	private boolean hit;
	private Background land;

	/**
	 * @param type
	 *            Sprite.HOSTILE or Sprite.FRIENDLY
	 */
	public LandObject(Image image, Image[] fire, int type, int x, Background land) {
		this.image = image;
		this.fire = fire;
		this.x = x;
		this.land = land;
		// The land's getY is its band's centre, so subtracting half its height gives the band's
		// top; with top 150 and height 40 that is 170 - 20 = 150, and a 10 px image then gets y
		// 145, resting on the band.
		y = land.getY() - land.getHeight() / 2 - image.getHeight() / 2;
		setType(type);
	}

	public void tick() {
		ticker++;
		if (hit && ticker % 3 == 0) {
			index = (index + 1) % fire.length;
		}
	}

	public void move() {
		x -= land.getStep();
	}

	public void paint(Graphics g) {
		g.drawImage(hit ? fire[index] : image, x, y, Graphics.VCENTER | Graphics.HCENTER);
	}

	public boolean isHit() {
		return hit;
	}

	public void setHit(boolean hit) {
		this.hit = hit;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}
}
