/*
 * Models the player aircraft: it is placed beside the carrier or at given coordinates, animates
 * its damage, resolves collisions each frame and moves by its step values. One of the init
 * overloads must run before tick, move or paint, because those read the carrier, fleets and images
 * that init fetches. Game flow comes from the shared Engine stage number. Hits against land
 * objects and enemy planes raise the damage status, add explosions and change Scores. Landing on
 * the carrier sets the landed flag for other code to read.
 */
import com.nokia.mid.ui.DeviceControl;

import java.io.IOException;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStoreException;

public class Plane extends Sprite {

	private Image ok;

    private Image[] light;

    private Image[] heavy;
    
    private Image current;
    
    public static final int OK = 0;
    
    public static final int LIGHT = 1;
    
    public static final int HEAVY = 2;
    
    public static final int LETHAL = 3;
    
    public static final int DIE = 4;
    
    /**
     * Damage goes up one step per hit, from OK to LIGHT to HEAVY to LETHAL. DIE is reached only
     * through setStatus.
     */
    private int status;
    
    /**
     * One frame counter is shared by the light and heavy animations and wraps to 0 at the end of
     * each array.
     */
    private int index;
    
    private int x;
    
    private int y;
    
    private int stepX;
    
    private int stepY;
    
    private int rightBorder;
    
    private int bottomBorder;
    
    private int ticker;
	
	private Background land;
	
	private BoomsFleet boomsFleet;
	
	private LandFleet landFleet;
	
	/**
	 * Together with lastSource, this makes a continuous overlap with one land object count once.
	 * Touching object A for five frames gives one hit, but moving straight from A onto object B
	 * gives a second hit.
	 */
	private boolean inContact;
	
	private LandObject lastSource;
	
	private BombsFleet bombsFleet;
	
	private Carrier carrier;
	
	/**
	 * Blocks only upward movement, used while the plane sits exactly on the deck. Downward steps
	 * still apply.
	 */
	private boolean ignoreY;
	
	private boolean landed;
	
	private boolean outOfFuel;
	
	/**
	 * Places the plane 20 pixels left of and 2 pixels below the carrier, and starts it at the
	 * carrier's horizontal speed.
	 */
	public void init(Image ok, Image[] light, Image[] heavy, int rightBorder, int bottomBorder) {
		carrier = Engine.getEngine().getCarrier();
		stepY = 0;
		stepX = carrier.getStepX();
		setStatus(OK);
		boomsFleet = Engine.getEngine().getBoomsFleet();
		this.ok = ok;
		this.light = light;
		this.heavy = heavy;
		this.x = carrier.getX() - 20;
		this.y = carrier.getY() + 2;
		this.rightBorder = rightBorder;
		this.bottomBorder = bottomBorder;
		
		land = Engine.getEngine().getLand();
		landFleet = Engine.getEngine().getLandFleet();
		bombsFleet = Engine.getEngine().getBombsFleet();
	}
	
	/**
	 * Starts the plane at rest at the given coordinates.
	 */
	public void init(Image ok, Image[] light, Image[] heavy, int x, int y, int rightBorder, int bottomBorder) {
		setStepY(0);
		setStepX(0);
		carrier = Engine.getEngine().getCarrier();
		setStatus(OK);
		boomsFleet = Engine.getEngine().getBoomsFleet();
		this.ok = ok;
		this.light = light;
		this.heavy = heavy;
		this.x = x;
		this.y = y;
		this.rightBorder = rightBorder;
		this.bottomBorder = bottomBorder;
		
		land = Engine.getEngine().getLand();
		landFleet = Engine.getEngine().getLandFleet();
		bombsFleet = Engine.getEngine().getBombsFleet();
	}

	/**
	 * Swaps the damage overlay frame every third call. OK and DIE leave the frame unchanged, and
	 * LETHAL uses the heavy frames.
	 */
	public void tick() {
		ticker++;
		
		switch (status) {
			case LIGHT :
				if (ticker%3 == 0) {
					current = light[index];
					index++;
					if (index == light.length)
						index=0;
				}
				break;
			case HEAVY :
				if (ticker%3 == 0) {
					current = heavy[index];
					index++;
					if (index == heavy.length)
						index=0;
				}
				break;
			case LETHAL:
				if (ticker%3 == 0) {
					current = heavy[index];
					index++;
					if (index == heavy.length)
						index=0;
				}
				break;
		}
	}

	public void move() {
		// A plane with lethal damage descends by 2 every frame.
		if (status == Plane.LETHAL) {
			setStepY(2);
		}
		
		// Take-off: climb up to the carrier's height
		if (Engine.getStage() == 1) {
			if (x < 50)
				stepY = 0;
			else
				stepY = -1;
			
			if (y <= carrier.getY()) {
				stepY = 0;
				Engine.setStage(2);
			}
		}
		
		try {
			LandObject intersectsWithLand = (LandObject)landFleet.intersect(this);
	        if (intersectsWithLand != null) {
	        	// A new object, or the first one met, resets contact, so the check below scores it
	        	// once.
	        	if (lastSource == null || intersectsWithLand != lastSource) {
	        		lastSource = intersectsWithLand;
	                inContact = false;
	            }
	            if (!inContact) {
	                inContact = true;
	                intersectsWithLand.setHit(true);
	                hit(intersectsWithLand, intersectsWithLand.getX(), intersectsWithLand.getY(), land.getStep());
	            }
	        } else {
	            inContact = false;
	        }
	
			// In stage 3 touching the terrain explodes the plane at once. In any other stage it
			// sinks 3 pixels per frame and dies once within 13 pixels of the screen bottom.
			if (land.intersects(this)) {
				if (Engine.getStage() == 3) {
					boomsFleet.addElement(new Boom(Media.getMedia().getBooms(), getX() - 8, getY()));
					boomsFleet.addElement(new Boom(Media.getMedia().getBooms(), getX(), getY()));
					boomsFleet.addElement(new Boom(Media.getMedia().getBooms(), getX() + 8, getY()));
					setStatus(DIE);
					if (Harrier.isSound())
						AlertType.ALARM.playSound(BattleField.getBattleField().getParent().getDisplay());
					Engine.getEngine().setMoving(false);
					
					try {
						DeviceControl.startVibra(100, 2000);
					} catch (IllegalStateException e) {}
				} else {
					stepY = 3;
					if (y >= BattleField.getBattleField().getHeight() - 13) {
						setStatus(DIE);
						Engine.getEngine().setMoving(false);
						
						try {
							DeviceControl.startVibra(100, 2000);
						} catch (IllegalStateException e) {}
					}
				}
			}
			
			/* Intersects with carrier */
			if (Engine.getStage() == 4 && intersects(carrier) && carrier.getStatus() != 4) {
				// A safe touchdown needs the plane's top no more than 2 pixels below the carrier's
				// y, and its right edge between the carrier's left edge and 25 pixels right of the
				// carrier's centre. Anything else wrecks the plane and also hits the carrier.
				if (!((y-2 <= carrier.getY() 
					&& x + getWidth()/2 >= carrier.getX() - carrier.getWidth()/2
					&& x + getWidth()/2 <= carrier.getX() + 25))) {
					
					boomsFleet.addElement(new Boom(Media.getMedia().getBooms(), getX() - 8, getY(), 0, Engine.getEngine().getBoomsFleet()));
					boomsFleet.addElement(new Boom(Media.getMedia().getBooms(), getX(), getY(), 0, Engine.getEngine().getBoomsFleet()));
					boomsFleet.addElement(new Boom(Media.getMedia().getBooms(), getX() + 8, getY(), 0, Engine.getEngine().getBoomsFleet()));
					stepY = 3;
					stepX = 0;
					
					carrier.hit(x, y, carrier.getStepX());
				} else {
					// Only an exact deck height stops vertical movement. The plane counts as
					// landed once its right edge reaches 20 pixels past the carrier's centre, and
					// then both craft stop.
					if (y-2 == carrier.getY()) {
						setStepY(0);
						ignoreY = true;
						
						if (x + getWidth()/2 >= carrier.getX() + 20) {
							landed = true;
							setStepX(0);
							carrier.setStepX(0);
							ignoreY = false;
						} 
					}
				}
			}
			
			// A collision with an enemy removes it at once, adds an explosion and gives 5 points.
			// This is besides the damage and explosion that hit adds.
			EnemyPlane intersectsWithPlane = (EnemyPlane)Engine.getEngine().getAirFleet().intersect(this);
			if (intersectsWithPlane != null) {
				hit(intersectsWithPlane, intersectsWithPlane.getX(), intersectsWithPlane.getY(), land.getStep());
				Engine.getEngine().getAirFleet().removeElement(intersectsWithPlane);
				boomsFleet.addElement(new Boom(Media.getMedia().getBooms(), getX(), intersectsWithPlane.getY(), land.getStep(), boomsFleet));
				Scores.getScores().add(5);
			}
		} catch (IOException e) {} catch (RecordStoreException e) {}
		
		// A horizontal step is applied only while the leading edge stays inside the screen, so a
		// plane whose right edge is at rightBorder cannot move further right.
		if ((stepX > 0 && x + getWidth()/2 < rightBorder)
			|| (stepX < 0 && x - getWidth()/2 > 0))
			x += stepX;
		
		// Because of operator precedence this reads stepY > 0 || (stepY < 0 && top > 0 &&
		// !ignoreY). Descents are never blocked, while climbs stop at the top edge or while on
		// deck.
		if (stepY > 0 || 
			(stepY < 0 && y - getHeight()/2 > 0) && !ignoreY) {
			y += stepY;
		}
	}

	/**
	 * The body is centred on x,y. The damage overlay is right-aligned to the body's left edge, so
	 * it trails behind the plane.
	 */
	public void paint(Graphics g) {
		g.drawImage(ok, x, y, Graphics.VCENTER|Graphics.HCENTER);
		if (status != OK && status != DIE && current != null && !outOfFuel)
			g.drawImage(current, x - getWidth()/2, y, Graphics.VCENTER|Graphics.RIGHT);
	}
	
	/**
	 * Adds an explosion at the given point. A hostile land object gives one point and a friendly
	 * one costs five. The damage status then rises, but never past LETHAL.
	 */
	public void hit(Sprite source, int x, int y, int step) {
		try {
			boomsFleet.addElement(new Boom(Media.getMedia().getBooms(), x, y, step, boomsFleet));
			if (source instanceof LandObject) {
				if (source.getType() == Sprite.HOSTILE)
					Scores.getScores().add();
				
				if (source.getType() == Sprite.FRIENDLY)
					Scores.getScores().add(-5);
			}
			if (status < LETHAL)
				status++;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return ok.getWidth();
	}

	public int getHeight() {
		return ok.getHeight();
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}

	public int getStepX() {
		return stepX;
	}

	public int getStepY() {
		return stepY;
	}

	public void setStepX(int stepX) {
		this.stepX = stepX;
	}

	public void setStepY(int stepY) {
		this.stepY = stepY;
	}

	public boolean isHostile() {
		return false;
	}
	
	public void setCarrier(Carrier carrier) {
		this.carrier = carrier;
	}

	public boolean isLanded() {
		return landed;
	}

	public void setLanded(boolean landed) {
		this.landed = landed;
	}

	public boolean isOutOfFuel() {
		return outOfFuel;
	}

	public void setOutOfFuel(boolean outOfFuel) {
		this.outOfFuel = outOfFuel;
	}
}
