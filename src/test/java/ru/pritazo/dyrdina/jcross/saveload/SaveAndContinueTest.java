/*
 * Round-trips a partly solved 4x3 game through a temporary XML file and checks that cells,
 * per-line runs, name, level, clues and clue marks all come back equal.
 */
package ru.pritazo.dyrdina.jcross.saveload;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

import ru.pritazo.dyrdina.jcross.model.IBlock;
import ru.pritazo.dyrdina.jcross.model.Puzzle;
import ru.pritazo.dyrdina.jcross.model.Solution;
import ru.pritazo.dyrdina.jcross.model.TypeOfCell;

/**
 * Save as / Save writes the game with SolutionToXML; Continue Game reads it back with
 * XMLToSolution.
 */
public class SaveAndContinueTest extends TestCase {

	/**
	 * Flattens blocks into start, end pairs in list order, so the runs of two solutions compare as
	 * plain Integer lists.
	 */
	private List<Integer> runs(List<IBlock> blocks) {
		List<Integer> l = new ArrayList<Integer>();
		for (IBlock b : blocks) {
			l.add(b.getStart());
			l.add(b.getEnd());
		}
		return l;
	}

	public void testSavedGameLoadsBack() throws Exception {
		// Column 2 has no clues, so an empty clue line must survive the round trip.
		List<List<Integer>> cols = Arrays.asList(Arrays.asList(2), Arrays.asList(1, 1), new ArrayList<Integer>(), Arrays.asList(3));
		List<List<Integer>> rows = Arrays.asList(Arrays.asList(1, 1), Arrays.asList(1, 1), Arrays.asList(1, 1));
		Puzzle puz = new Puzzle(cols, rows, 4, 3);
		puz.setName("Stripes");
		puz.setLevel(2);
		// One mark is set on a row clue and one on a column clue, so the compared flags include
		// set ones.
		puz.getRowPressed().get(1).set(1, true);
		puz.getColPressed().get(3).set(0, true);
		Solution sol = new Solution(4, 3);
		sol.setCell(0, 0, TypeOfCell.BLACK);
		sol.setCell(0, 1, TypeOfCell.BLACK);
		sol.setCell(3, 0, TypeOfCell.BLACK);
		sol.setCell(3, 1, TypeOfCell.BLACK);
		sol.setCell(3, 2, TypeOfCell.BLACK);
		// Points are saved too and are checked cell by cell below.
		sol.setCell(1, 0, TypeOfCell.POINT);
		sol.setCell(2, 2, TypeOfCell.POINT);

		File f = File.createTempFile("jcross", ".xml");
		f.deleteOnExit();
		FileOutputStream fos = new FileOutputStream(f);
		new SolutionToXML().writePuzzleToXML(sol, puz, fos);
		// The output is closed before the same file is opened for reading.
		fos.close();
		XMLToSolution reader = new XMLToSolution();
		FileInputStream is = new FileInputStream(f);
		reader.parse(is);
		is.close();
		// The solution and puzzle are taken from the reader only after parse has consumed the
		// stream.
		Solution sol2 = reader.getSolution();
		Puzzle puz2 = reader.getPuzzle();

		for (int x = 0; x < 4; x++) {
			for (int y = 0; y < 3; y++) {
				assertEquals(sol.getCell(x, y), sol2.getCell(x, y));
			}
			// Run lists are compared for every column here and for every row below, so the rebuilt
			// block data must match, not just the cells.
			assertEquals(runs(sol.getColBlocks(x)), runs(sol2.getColBlocks(x)));
		}
		for (int y = 0; y < 3; y++) {
			assertEquals(runs(sol.getRowBlocks(y)), runs(sol2.getRowBlocks(y)));
		}
		assertEquals("Stripes", puz2.getName());
		assertEquals(2, puz2.getLevel());
		assertEquals(puz.getRowPuzzle(), puz2.getRowPuzzle());
		assertEquals(puz.getColPuzzle(), puz2.getColPuzzle());
		assertEquals(puz.getRowPressed(), puz2.getRowPressed());
		assertEquals(puz.getColPressed(), puz2.getColPressed());
	}
}
