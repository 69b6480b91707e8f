/*
 * Sends synthetic mouse clicks to PuzzleView on a 3x3 puzzle and checks the cell cycles, the
 * skipping of refused black cells and the toggling of clue marks. Results are read from the
 * Solution and Puzzle that the view changes in place.
 */
package ru.pritazo.dyrdina.jcross.board;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

import ru.pritazo.dyrdina.jcross.model.Puzzle;
import ru.pritazo.dyrdina.jcross.model.Solution;
import ru.pritazo.dyrdina.jcross.model.TypeOfCell;

/**
 * 3x3 puzzle with the clue 1 on every line, so one clue column sits left of the grid and one clue
 * row above it: grid cell (x, y) is board cell (x + 1, y + 1).
 */
public class PuzzleViewTest extends TestCase {

  private List<Integer> myOne = Arrays.asList(1);
  private Puzzle myPuzzle = new Puzzle(Arrays.asList(myOne, myOne, myOne), Arrays.asList(myOne, myOne, myOne), 3, 3);
  private Solution mySolution = new Solution(3, 3);
  private PuzzleView myView = new PuzzleView(null, null);

  @Override
  protected void setUp() {
    myView.setPuzzleAndSolution(myPuzzle, mySolution);
    myView.paint(new BufferedImage(myView.getWidth(), myView.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
  }

  private void click(int i, int j) {
    // Aims at the middle of board cell (i, j), with cells 17 pixels wide and 15 high: click(1, 1)
    // lands at (25, 22), which is grid cell (0, 0).
    myView.dispatchEvent(new MouseEvent(myView, MouseEvent.MOUSE_CLICKED, 0, 0, i * 17 + 8, j * 15 + 7, 1, false));
  }

  public void testBlackPointOrder() {
    click(1, 1);
    assertEquals(TypeOfCell.BLACK, mySolution.getCell(0, 0));
    assertTrue(myView.isPuzzleChange());
    click(1, 1);
    assertEquals(TypeOfCell.POINT, mySolution.getCell(0, 0));
    click(1, 1);
    assertEquals(TypeOfCell.EMPTY, mySolution.getCell(0, 0));
  }

  public void testPointBlackOrder() {
    // In point-first order each click steps EMPTY, POINT, BLACK, EMPTY.
    myView.setOrder(false);
    click(3, 3);
    assertEquals(TypeOfCell.POINT, mySolution.getCell(2, 2));
    click(3, 3);
    assertEquals(TypeOfCell.BLACK, mySolution.getCell(2, 2));
    click(3, 3);
    assertEquals(TypeOfCell.EMPTY, mySolution.getCell(2, 2));
  }

  /**
   * Next to a black cell the run would be 2 against the clue 1.
   */
  public void testRefusedBlackIsSkipped() {
    mySolution.setCell(0, 0, TypeOfCell.BLACK);
    // BLACK at grid (1, 0) would make a run of 2 in row 0, so the first click lands on POINT.
    click(2, 1);
    assertEquals(TypeOfCell.POINT, mySolution.getCell(1, 0));
    myView.setOrder(false);
    // Column 0 refuses BLACK at (0, 1), so the second click goes from POINT straight back to
    // EMPTY.
    click(1, 2);
    click(1, 2);
    assertEquals(TypeOfCell.EMPTY, mySolution.getCell(0, 1));
  }

  public void testClueMarks() {
    // Board (2, 0) is the first clue of column 1, and board (0, 3) below is the first clue of row
    // 2.
    click(2, 0);
    assertTrue(myPuzzle.getColPressed().get(1).get(0));
    click(2, 0);
    assertFalse(myPuzzle.getColPressed().get(1).get(0));
    click(0, 3);
    assertTrue(myPuzzle.getRowPressed().get(2).get(0));
    assertTrue(myView.isPuzzleChange());
  }
}
