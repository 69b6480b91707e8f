package ru.pritazo.dyrdina.jcross.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

/**
 * 3x3 picture with black cells at (0, 0) and (2, 2): rows and columns both have clues 1, none, 1.
 */
public class CheckGameTest extends TestCase {

    /**
     * The picture is symmetric, so one clue list serves rows and columns; an empty list means no
     * black cell.
     */
    private List<List<Integer>> myClues = Arrays.asList(Arrays.asList(1), new ArrayList<Integer>(), Arrays.asList(1));
    private Puzzle myPuzzle = new Puzzle(myClues, myClues, 3, 3);
    private Solution mySolution = new Solution(3, 3);
    private CheckGame myCheckGame = new CheckGame();

    public void testRightGrid() {
        mySolution.setCell(0, 0, TypeOfCell.BLACK);
        mySolution.setCell(2, 2, TypeOfCell.BLACK);
        // A POINT counts as not black, so marking cell (1, 1) does not fail the check.
        mySolution.setCell(1, 1, TypeOfCell.POINT);
        assertTrue(myCheckGame.check(mySolution, myPuzzle));
    }

    public void testMissingRun() {
        mySolution.setCell(0, 0, TypeOfCell.BLACK);
        // Row 2 and column 2 still lack their run of 1.
        assertFalse(myCheckGame.check(mySolution, myPuzzle));
    }

    /**
     * Column 2 gets a second run and row 0 a second run, though every run matches a clue length.
     */
    public void testExtraRun() {
        mySolution.setCell(0, 0, TypeOfCell.BLACK);
        mySolution.setCell(2, 2, TypeOfCell.BLACK);
        mySolution.setCell(2, 0, TypeOfCell.BLACK);
        assertFalse(myCheckGame.check(mySolution, myPuzzle));
    }
}
