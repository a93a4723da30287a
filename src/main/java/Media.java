/*
 * Loads and shares every image set the game draws, plus a sounds array, through one lazily created
 * instance. The first getMedia call builds it, and the constructor loads 25 PNG resources in a
 * fixed order. After each image it advances an optional Gauge by one, so a loading screen can show
 * progress. Callers then read the image arrays through getters. play stops whatever is playing
 * before it starts one sound from the sounds array.
 */
import com.nokia.mid.sound.Sound;

import java.io.IOException;

import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Image;

public class Media {
	
	/**
	 * play() subtracts ALARM_SOUND from a sound id to index the sounds array, so ALARM_SOUND maps
	 * to slot 0.
	 */
	public static final int ALARM_SOUND = 20;
	public static final int GUN_SOUND = 21;
	public static final int BOMB_SOUND = 22;
	public static final int BOOM_SOUND = 23;
	
	public static final int SPLASH = 0;
	public static final int SKY = 1;
	public static final int LAND = 2;
	public static final int PLANE = 3;
	public static final int ENEMY_PLANE = 4;
	public static final int CARRIER = 5;
	
	
    private Image[] misc;
    
    private Image[] oks;

    private Image[] heavy;

    private Image[] light;
    
    private Image[] backgrounds;
    
    private Image[] booms;
    
    private Sound[] sounds;
    
    private Image[] sea;
    
    private Image[] fire;
    
    /**
     * Set only after the constructor returns, so a load that throws leaves it null and the next
     * getMedia call tries again.
     */
    private static Media instance;
	
	public static Media getMedia() throws IOException {
		return getMedia(null);
	}
	
	/**
	 * The gauge is used only on the call that creates the instance. Later calls ignore it and
	 * return the object that already exists.
	 */
	public static Media getMedia(Gauge gauge) throws IOException {
		if (instance == null)
			instance = new Media(gauge);
			
		return instance;	
	}
	
	private Media(Gauge gauge) throws IOException {
        loadMainGraphics(gauge);
	}

    /**
     * Each resource path is a prefix plus the index, so the third fire image is "/fire2.png". A
     * missing resource throws IOException, which aborts the whole load.
     */
    private void loadMainGraphics(Gauge gauge) throws IOException {
        misc = new Image[6];
        for (int i = 0; i < misc.length; i++) {
            misc [i] = Image.createImage("/misc" + i + ".png");
            incrementGauge(gauge);
        }
    	
    	oks = new Image[6];
    	for (int i = 0; i < oks.length; i++) {
    		oks[i] = Image.createImage("/ok" + i + ".png");
    		incrementGauge(gauge);
    	}
    	
    	fire = new Image[3];
    	for (int i = 0; i < fire.length; i++) {
    		fire[i] = Image.createImage("/fire" + i + ".png");
    		incrementGauge(gauge);
    	}
    	
    	heavy = new Image[2];
    	for (int i = 0; i < heavy.length; i++) {
    		heavy[i] = Image.createImage("/heavy" + i + ".png");
    		incrementGauge(gauge);
    	}
    	
    	light = new Image[2];
    	for (int i = 0; i < light.length; i++) {
    		light[i] = Image.createImage("/light" + i + ".png");
    		incrementGauge(gauge);
    	}
    	
    	booms = new Image[3];
    	for (int i = 0; i < booms.length; i++) {
    		booms[i] = Image.createImage("/boom" + i + ".png");
    		incrementGauge(gauge);
    	}
    	
    	sea = new Image[3];
    	for (int i = 0; i < sea.length; i++) {
    		sea[i] = Image.createImage("/sea" + i + ".png");
    		incrementGauge(gauge);
    	}
    }
    
    /**
     * Collects garbage after every image to keep memory low while loading. A null gauge just skips
     * the progress step.
     */
    public void incrementGauge(Gauge gauge) {
        // Free memory between the loaded images
        System.gc();
        if (gauge != null) {
            int i = gauge.getValue();
            gauge.setValue(i+1);
        }
    }
	
	public Image[] getMisc() {
		return misc;
	}

	public Sound[] getSounds() {
		return sounds;
	}
	
	/**
	 * The id is shifted by ALARM_SOUND, so BOOM_SOUND (23) plays slot 3. Other sounds are stopped
	 * first so that only one plays at a time.
	 */
	public void play(int sound, int repeats) {
		try {
            stopAll();
            if (sounds != null && sounds[sound - ALARM_SOUND] != null)
                sounds[sound - ALARM_SOUND].play(repeats);
        } catch (IllegalArgumentException e) {}
	}
	
	/**
	 * Stops only the sounds that are playing. Runtime exceptions are caught, so callers never see
	 * a failure here.
	 */
	public void stopAll() {
		try {
			for (int i = 0; i < sounds.length; i++) {
				if (sounds[i].getState() == Sound.SOUND_PLAYING) {
					sounds[i].stop();
				}
			}
		} catch (RuntimeException e) {}
	}

	public Image[] getFire() {
		return fire;
	}

	public Image[] getOks() {
		return oks;
	}

	public Image[] getHeavy() {
		return heavy;
	}

	public Image[] getLight() {
		return light;
	}

	public Image[] getBooms() {
		return booms;
	}
	
	public Image[] getSea() {
		return sea;	
	}

	/**
	 * The Media instance is shared, so the new array replaces the sea images for every caller.
	 */
	public void setSea(Image[] sea) {
		this.sea = sea;
	}
}
