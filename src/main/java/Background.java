import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A band of the screen that scrolls left by its step. The image is drawn twice side by side so the
 * band stays covered. Several images are shown in turn, one every fourth tick.
 */
public class Background extends Sprite {

	private Image[] images;
	private int index;
	private int ticker;
	private int offset;
	private int top;
	private int step;

	/**
	 * @param top
	 *            the upper edge of the band
	 */
	public Background(Image[] images, int top, int step) {
		this.images = images;
		this.top = top;
		this.step = step;
		setType(NEUTRAL);
	}

	public void tick() {
		ticker++;
		if (ticker % 4 == 0) {
			index = (index + 1) % images.length;
		}
	}

	public void move() {
		offset -= step;
		if (offset <= -getWidth()) {
			offset += getWidth();
		}
	}

	public void paint(Graphics g) {
		g.drawImage(images[index], offset, top, Graphics.TOP | Graphics.LEFT);
		g.drawImage(images[index], offset + getWidth(), top, Graphics.TOP | Graphics.LEFT);
	}

	public int getX() {
		return getWidth() / 2;
	}

	public int getY() {
		return top + getHeight() / 2;
	}

	public int getWidth() {
		return images[0].getWidth();
	}

	public int getHeight() {
		return images[0].getHeight();
	}

	public int getStep() {
		return step;
	}
}
