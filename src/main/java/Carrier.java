import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The carrier. Its y is the deck: the hull is drawn below it. Each hit raises the status by one;
 * at 4 it is sunk and goes down by a pixel on every move.
 */
public class Carrier extends Sprite {

	private Image image;
	private int x;
	private int y;
	private int stepX;
	private int status;

	public Carrier(Image image, int x, int y, int stepX) {
		this.image = image;
		this.x = x;
		this.y = y;
		this.stepX = stepX;
		setType(FRIENDLY);
	}

	public void tick() {
	}

	public void move() {
		x += stepX;
		if (status == 4) {
			y++;
		}
	}

	public void paint(Graphics g) {
		g.drawImage(image, x, y, Graphics.TOP | Graphics.HCENTER);
	}

	/**
	 * An explosion at the given point drifts with the carrier.
	 */
	public void hit(int x, int y, int step) {
		try {
			BoomsFleet boomsFleet = Engine.getEngine().getBoomsFleet();
			boomsFleet.addElement(new Boom(Media.getMedia().getBooms(), x, y, -step, boomsFleet));
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (status < 4) {
			status++;
		}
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

	public int getStepX() {
		return stepX;
	}

	public void setStepX(int stepX) {
		this.stepX = stepX;
	}

	public int getStatus() {
		return status;
	}
}
