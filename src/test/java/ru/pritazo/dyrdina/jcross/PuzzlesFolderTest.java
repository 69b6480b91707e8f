package ru.pritazo.dyrdina.jcross;

import java.io.File;
import java.io.FileInputStream;

import junit.framework.TestCase;

import ru.pritazo.dyrdina.jcross.model.Puzzle;
import ru.pritazo.dyrdina.jcross.saveload.XMLToPuzzle;

/**
 * File > Start Game lists every file of puzzles/ by the name and level in its XML.
 */
public class PuzzlesFolderTest extends TestCase {

	public void testEveryPuzzleLoads() throws Exception {
		// The path is relative to the working directory; listFiles returns null if puzzles is not
		// a directory.
		File[] files = new File("puzzles").listFiles();
		// Adding or removing a puzzle file means changing this count.
		assertEquals(3, files.length);
		for (File f : files) {
			FileInputStream is = new FileInputStream(f);
			Puzzle p = new XMLToPuzzle().getPuzzle(is);
			is.close();
			assertNotNull(f.getName(), p.getName());
			assertTrue(f.getName(), p.getLevel() > 0);
			assertEquals(f.getName(), p.getRowSize(), p.getRowPuzzle().size());
			assertEquals(f.getName(), p.getColSize(), p.getColPuzzle().size());
		}
	}
}
