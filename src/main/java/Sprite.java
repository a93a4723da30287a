/*
 * Base class for every on-screen object. Each object is positioned by its centre, with width and
 * height measured around that point. Subclasses supply per-frame tick, move and paint. This class
 * provides bounding-box collision tests and a HOSTILE, FRIENDLY or NEUTRAL type tag.
 */
import javax.microedition.lcdui.Graphics;

public abstract class Sprite {
	
	/**
	 * The int default of 0 equals HOSTILE, so a sprite whose type is never set counts as hostile.
	 */
	private int type;
	
	public static final int HOSTILE = 0;
	
	public static final int FRIENDLY = 1;
	
	public static final int NEUTRAL = 2;
	
	public abstract void tick();
	
	public abstract void move();
	
	public abstract void paint(Graphics g);
	
	public abstract int getX();
	
	public abstract int getY();

	public abstract int getWidth();
	
	public abstract int getHeight();
	
	/**
	 * Checks whether a corner of either sprite lies inside the other one
	 */
	public boolean intersects(Sprite sprite) {
		// Half sizes use integer division. A width of 15 gives a box from x-7 to x+7.
		Point upperLeft = new Point(getX() - getWidth()/2, getY() - getHeight()/2);
		Point upperRight = new Point(getX() + getWidth()/2, getY() - getHeight()/2);
		Point lowerLeft = new Point(getX() - getWidth()/2, getY() + getHeight()/2);
		Point lowerRight = new Point(getX() + getWidth()/2, getY() + getHeight()/2);
		
		if (sprite.contains(upperLeft) || sprite.contains(upperRight) ||
			sprite.contains(lowerLeft) || sprite.contains(lowerRight))
			return true;
		
		// The same four Point objects are reused for the second pass instead of allocating new
		// ones.
		upperLeft.set(sprite.getX() -  sprite.getWidth()/2, sprite.getY() - sprite.getHeight()/2);
		upperRight.set(sprite.getX() + sprite.getWidth()/2, sprite.getY() - sprite.getHeight()/2);
		lowerLeft.set(sprite.getX() - sprite.getWidth()/2, sprite.getY() + sprite.getHeight()/2);
		lowerRight.set(sprite.getX() + sprite.getWidth()/2, sprite.getY() + sprite.getHeight()/2);
		
		return contains(upperLeft) || contains(upperRight) ||
			   contains(lowerLeft) || contains(lowerRight);
	}
	
	/**
	 * Edges are inclusive, so sprites whose boxes only touch still count as intersecting.
	 */
	public boolean contains(Point point) {
		return point.x >= (getX() - getWidth()/2) && point.x <= (getX() + getWidth()/2) &&
			   point.y >= (getY() - getHeight()/2) && point.y <= (getY() + getHeight()/2);
	}
	
	public int getType() {
		return type;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	private class Point {
		public int x;
		
		public int y;
	
		public Point(int x, int y) {
			this.x = x;
			this.y = y;
		}
		
		public void set(int x, int y) {
			this.x = x;
			this.y = y;
		}
	}
}
