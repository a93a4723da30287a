import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An explosion. It shows each frame for two ticks and drifts left by its step on every move. When
 * the last frame is done it leaves its fleet; one made without a fleet plays its frames again.
 */
public class Boom extends Sprite {

	private Image[] frames;
	private int index;
	private int ticker;
	private int x;
	private int y;
	private int step;
	private Fleet fleet;

	public Boom(Image[] frames, int x, int y) {
		this(frames, x, y, 0, null);
	}

	public Boom(Image[] frames, int x, int y, int step, Fleet fleet) {
		this.frames = frames;
		this.x = x;
		this.y = y;
		this.step = step;
		this.fleet = fleet;
		setType(NEUTRAL);
	}

	public void tick() {
		ticker++;
		if (ticker % 2 == 0) {
			index++;
			if (index == frames.length) {
				index = 0;
				if (fleet != null) {
					fleet.removeElement(this);
				}
			}
		}
	}

	public void move() {
		x -= step;
	}

	public void paint(Graphics g) {
		g.drawImage(frames[index], x, y, Graphics.VCENTER | Graphics.HCENTER);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return frames[index].getWidth();
	}

	public int getHeight() {
		return frames[index].getHeight();
	}
}
