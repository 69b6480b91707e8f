package ru.pritazo.dyrdina.jcross.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

/**
 * 5x2 grid: row 0 has the clues 1 and 2, row 1 has none, every column has the clue 1.
 */
public class HintTest extends TestCase {

    private List<Integer> myOne = Arrays.asList(1);
    private List<List<Integer>> myCols = Arrays.asList(myOne, myOne, myOne, myOne, myOne);
    private List<List<Integer>> myRows = Arrays.asList(Arrays.asList(1, 2), new ArrayList<Integer>());
    /**
     * Arguments are column clues, row clues, width and height, so the grid is 5 wide and 2 high.
     */
    private Puzzle myPuzzle = new Puzzle(myCols, myRows, 5, 2);
    private Solution mySolution = new Solution(5, 2);
    private Hint myHint = new Hint();

    public void testRunAgainstLargestClue() {
        mySolution.setCell(0, 0, TypeOfCell.BLACK);
        mySolution.setCell(2, 0, TypeOfCell.BLACK);
        // 2..3 is as long as the largest clue
        assertTrue(myHint.isBlockAllowed(mySolution, myPuzzle, 3, 0));
        // joins 0..0 and 2..2 into 0..2
        assertFalse(myHint.isBlockAllowed(mySolution, myPuzzle, 1, 0));
    }

    public void testLineWithoutClues() {
        mySolution.setCell(3, 1, TypeOfCell.BLACK);
        // Row 1 has no clues, so the run 3..4 is refused even though column 4 would allow it.
        assertFalse(myHint.isBlockAllowed(mySolution, myPuzzle, 4, 1));
    }

    /**
     * Row 1 has no black neighbour of (2, 1), so only column 2 can refuse it.
     */
    public void testColumnRun() {
        mySolution.setCell(2, 0, TypeOfCell.BLACK);
        // Column 2 would get the run 0..1 of length 2 against its clue 1.
        assertFalse(myHint.isBlockAllowed(mySolution, myPuzzle, 2, 1));
    }
}
