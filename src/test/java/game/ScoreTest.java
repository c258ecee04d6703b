/*
 * Checks Score against a file in a JUnit temporary folder. Creating a Score creates its file, and
 * scores read back after a write come highest first. Clearing empties an existing file but does
 * not create it again once deleted.
 */
package game;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ScoreTest
{
	@TempDir
	File dir;

	@Test
	void scoresAreKeptHighestFirstAndLastBetweenRuns() throws Exception
	{
		String path = new File(dir, "Highscores.dat").getPath();
		Score scores = new Score(path);
		assertTrue(new File(path).exists());
		assertEquals(List.of(), scores.read());
		scores.add(5);
		// Zero is added here, but the list read back after the write does not contain it.
		scores.add(0);
		scores.add(20);
		scores.add(9);
		scores.write();
		assertEquals(List.of(20, 9, 5), new Score(path).read());
	}

	@Test
	void clearEmptiesAnExistingFileOnly() throws Exception
	{
		File file = new File(dir, "Highscores.dat");
		Score scores = new Score(file.getPath());
		scores.add(3);
		scores.write();
		scores.clear();
		assertEquals(List.of(), new Score(file.getPath()).read());
		// A missing file stays missing, and reading it gives null.
		file.delete();
		scores.clear();
		assertFalse(file.exists());
		assertNull(scores.read());
	}
}
