/*
 * Holds the running score and level, and a high-score table of at most five entries, through one
 * shared instance. The table is stored in the record store "FlyingFortressScores" as record 1: an
 * int count, then one UTF name and one int score per entry. The constructor loads the table.
 * insertScore merges a new result into it in descending order and saves it. Every load and save
 * opens the store and closes it again in a finally block.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * An implementation of the Singleton pattern
 */
public class Scores {
	/**
	 * Score 
	 */
	private int score;
	
	private int highScore;
	
	private int highScoreID;
	
	private RecordStore recordStore = null;
	
	private String[] names;
	
	private int[] highScores;
	
	/**
	 * Level, lowered every 50 points
	 */
	private int level;
	
	public static Scores getScores() throws RecordStoreException, IOException {
		if (instance == null)
			instance = new Scores();
		
		return instance;
	}
	
	private static Scores instance;
	
	/**
	 * Private constructor
	 */
	private Scores() throws RecordStoreException, IOException {
		load();
	}
	
	/**
	 * Sets the starting level to 5, since add lowers it as points build up.
	 */
	public void reset() {
		score = 0;
		level = 5;
	}
	
	public void add() {
		add(1);
	}
	
	/**
	 * The level drops only on a positive addition that lands exactly on a multiple of 50. For
	 * example, 45 + 5 = 50 lowers it, but 48 + 5 = 53 does not. It never goes below 0, and a
	 * negative total is clamped to 0, so 3 - 5 gives 0.
	 */
	public void add(int score) {
		this.score+= score;
		if (score > 0 && this.score%50 == 0 && this.score!=0)
			if (level > 0)
				level--;
		if (this.score < 0)
			this.score = 0;
	}
	
	public int getScore() {
		return score;
	}
	
	/**
	 * Opens the record store and loads the high scores
	 * @throws RecordStoreException 
	 * @throws IOException 
	 */
	public void load() throws RecordStoreException, IOException {
		DataInputStream dis = null;
		recordStore = null;
		recordStore = RecordStore.openRecordStore("FlyingFortressScores", true);
		try {
		
			// The table is always read from record id 1. An empty store gets a record holding
			// count 0, so later reads and saves find it.
			if (recordStore.getNumRecords() != 0) {
				byte[] data = recordStore.getRecord(1);
	            dis = new DataInputStream(new ByteArrayInputStream(data));
            	
	            int length = dis.readInt();
	            names = new String[length];
	            highScores = new int[length];
            
	            for (int i = 0; i < length; i++) {
	            	names[i] = dis.readUTF();
	            	highScores[i] = dis.readInt();
	            }
			} else {
				names = new String[0];
				highScores = new int[0];
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
	            DataOutputStream dos = new DataOutputStream(bos);
            
	            dos.writeInt(0);
	            bos.flush();
	            byte[] data = bos.toByteArray();
	            recordStore.addRecord(data, 0, data.length);
			}
		} finally {
			close();
		}
	}
	
	/**
	 * A store that is not open is ignored, so close can run twice without an error.
	 */
	public void close() throws RecordStoreException {
		try {
			recordStore.closeRecordStore();
		} catch (RecordStoreNotOpenException e) {}
	}
	
	public void save() throws RecordStoreException, IOException {
		DataOutputStream dos = null;
		recordStore = null;
		recordStore = RecordStore.openRecordStore("FlyingFortressScores", true);
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
	        dos = new DataOutputStream(bos);
	        // Write length of the array
	        dos.writeInt(names.length);
			for (int i = 0; i < names.length; i++) {
				dos.writeUTF(names[i]);
				dos.writeInt(highScores[i]);
			}
		
			bos.flush();
	        byte[] data = bos.toByteArray();
	        // The first save on an empty store adds the record. Later saves overwrite record 1.
	        if (recordStore.getNumRecords() == 0)
	        	recordStore.addRecord(data, 0, data.length);
	        else
	            recordStore.setRecord(1, data, 0, data.length);
		} finally {
			close();
		}
	}

	public int[] getHighScores() {
		return highScores;
	}

	public String[] getNames() {
		return names;
	}
	
	/**
	 * Closes the store, empties the in-memory table and deletes the store. Errors are caught, so
	 * callers get no failure.
	 */
	public static void clear() {
		try {
			Scores scores = null;
			try {
				scores = getScores();
				scores.close();
				scores.setHighScores(new int[0]);
				scores.setNames(new String[0]);
			} catch (IOException e) {}
			RecordStore.deleteRecordStore("FlyingFortressScores");
		} catch (RecordStoreException e) {}
	}

	public void setHighScores(int[] highScores) {
		this.highScores = highScores;
	}

	public void setNames(String[] names) {
		this.names = names;
	}

	public boolean isEmpty() {
		return getNames().length == 0;
	}
	
	/**
	 * Builds a new table and replaces the old one, then saves it. The table grows by one until it
	 * holds five entries. After that the lowest entry drops off.
	 */
	public void insertScore(String userName) throws IOException, RecordStoreException {
		String[] names = null;
		int[] scores = null;
		if (!isEmpty()) {
			if (getNames().length == 5) {
				names = new String[5];
				scores = new int[5];
			} else {
				names = new String[getNames().length + 1];
				scores = new int[getHighScores().length + 1];
			}

			// Once the new entry is placed, each later slot copies the old entry one index back.
			// With [90,70,40] and score 70, the result is [90,70,70,40].
			boolean shifted = false;
			for (int i = 0; i < names.length; i++) {
				// If no score was beaten and there is room, the new entry is appended at the end.
				// A full table with no score beaten stays unchanged.
				if (!shifted && i == getNames().length) {
					names[i] = userName;
					scores[i] = getScore();
					break;
				}
				
				// Strictly greater, so a tie places the new name after the existing equal score.
				if (!shifted && getScore() > getHighScores()[i]) {
					names[i] = userName;
					scores[i] = getScore();
					shifted = true;
				} else if (shifted) {
					names[i] = getNames()[i-1];
					scores[i] = getHighScores()[i-1];	
				} else {
					names[i] = getNames()[i];
					scores[i] = getHighScores()[i];
				}
			}
		} else {
			names = new String[1];
			names[0] = userName;
			scores = new int[1];
			scores[0] = getScore();
		}
		setNames(names);
		setHighScores(scores);
		save();
	}
}
