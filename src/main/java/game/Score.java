/*
 * Keeps a list of positive scores sorted from highest to lowest and stores it in the file at path
 * as one serialized Java object. The constructor loads any existing file and writes the list
 * straight back. add changes only memory until write is called.
 */
package game;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class Score {
	private String path;
	private ArrayList<Integer> scores;
	
	public Score(String path) throws IOException, ClassNotFoundException {
		this.path = path;
		scores = read();
		// No score file yet: start with an empty list
		if(scores == null) {
			scores = new ArrayList<Integer>();
		}
		write();
	}
	
	public void add(Integer score) {
		// Zero and negative scores are dropped, and each add re-sorts the list; adding 40 to [50,
		// 30] gives [50, 40, 30].
		if(score > 0) {
			scores.add(score);
			Collections.sort(scores, Collections.reverseOrder());
		}
	}
	
	public ArrayList<Integer> read() throws IOException, ClassNotFoundException {
		FileInputStream fin;
		try {
			fin = new FileInputStream(path);
		} catch (FileNotFoundException e) {
			return null;
		}
		// An empty file holds no serialized object, so it becomes an empty list instead of going
		// to ObjectInputStream.
		if(fin.available() == 0) {
			fin.close();
			return new ArrayList<Integer>();
		}
		try {
			ObjectInputStream oin = new ObjectInputStream(fin);
			// A successful read also replaces the in-memory scores, so adds not yet written are
			// lost.
			scores = (ArrayList<Integer>) oin.readObject();
			oin.close();
		} finally {
			fin.close();
		}
		return scores;
	}
	
	public void write() throws IOException {
		FileOutputStream fout;
		try {
			// If the file cannot be opened for writing, the save is skipped without an error.
			fout = new FileOutputStream(path);
		} catch (FileNotFoundException e) {
			return;
		}
		ObjectOutputStream oout = new ObjectOutputStream(fout);
		oout.writeObject(scores);
		oout.close();
		fout.close();
	}
	
	public void clear() {
		// The file is recreated holding an empty list; when no file exists, nothing changes,
		// including the in-memory list.
		File f = new File(path);
		if(f.exists()) {
			f.delete();
			try {
				f.createNewFile();
				scores = new ArrayList<Integer>();
				write();
			} catch (IOException e) {}
		}
	}
}
