/*
 * Draws a nonogram board on a Swing panel and turns mouse clicks into edits of the puzzle state.
 * The panel has three areas in fixed-size cells: column clues in a band above the grid, row clues
 * in a band to its left, and the solution grid in the lower right. Clicking a grid cell cycles its
 * TypeOfCell, with Hint deciding whether BLACK is allowed. Clicking a clue toggles its "pressed"
 * flag, which is copied back into the puzzle. paintComponent pulls the pressed lists from the
 * puzzle on the first paint after a puzzle is set, and the click handler then updates those lists.
 */
package ru.pritazo.dyrdina.jcross.board;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.List;

import javax.swing.JPanel;

import ru.pritazo.dyrdina.jcross.model.Hint;
import ru.pritazo.dyrdina.jcross.model.IPuzzle;
import ru.pritazo.dyrdina.jcross.model.ISolution;
import ru.pritazo.dyrdina.jcross.model.TypeOfCell;

public class PuzzleView extends JPanel {

  private static final long serialVersionUID = 1L;
  private IPuzzle myPuzzle;
  private ISolution mySolution;

  /**
   * Maps a click to a cell index by dividing pixel coordinates by the cell size, then routes it by
   * area. For example, x=80 gives i=4, which is grid column 0 when getRowMax() is 4.
   */
  public class MyMouseListener extends MouseAdapter {

    @Override
    public void mouseClicked(MouseEvent e) {
      if (!isPuzzleOrSolutionNull()) {
        int i = e.getX() / myWidth;
        int j = e.getY() / myHeight;
        // The grid starts after getRowMax() clue columns and getColMax() clue rows, so both
        // offsets are subtracted before the solution is addressed.
        if (i >= myPuzzle.getRowMax() && j >= myPuzzle.getColMax() && i - myPuzzle.getRowMax() < mySolution.getWidth() && j - myPuzzle.getColMax() < mySolution.getHeight()) {
          i = i - myPuzzle.getRowMax();
          j = j - myPuzzle.getColMax();
          myChanges = true;
          // With this order set, a cell cycles EMPTY to BLACK (or POINT if Hint rejects the
          // block), then BLACK to POINT, then any other state back to EMPTY.
          if (myBlackPointOrder) {
            if (mySolution.getCell(i, j) == TypeOfCell.BLACK) {
              mySolution.setCell(i, j, TypeOfCell.POINT);
            } else if (mySolution.getCell(i, j) == TypeOfCell.EMPTY) {
              Hint hint = new Hint();
              if (hint.isBlockAllowed(mySolution, myPuzzle, i, j)) {
                mySolution.setCell(i, j, TypeOfCell.BLACK);
              } else {
                mySolution.setCell(i, j, TypeOfCell.POINT);
              }
            } else {
              mySolution.setCell(i, j, TypeOfCell.EMPTY);
            }
          } else {
            // The reverse order runs EMPTY to POINT, then POINT to BLACK (or EMPTY if Hint rejects
            // the block), then BLACK back to EMPTY.
            if (mySolution.getCell(i, j) == TypeOfCell.BLACK) {
              mySolution.setCell(i, j, TypeOfCell.EMPTY);
            } else if (mySolution.getCell(i, j) == TypeOfCell.EMPTY) {
              mySolution.setCell(i, j, TypeOfCell.POINT);
            } else {
              Hint hint = new Hint();
              if (hint.isBlockAllowed(mySolution, myPuzzle, i, j)) {
                mySolution.setCell(i, j, TypeOfCell.BLACK);
              } else {
                mySolution.setCell(i, j, TypeOfCell.EMPTY);
              }
            }
          }
        } else if (i >= myPuzzle.getRowMax() && j < myPuzzle.getColMax() && i - myPuzzle.getRowMax() < mySolution.getWidth()) {
          // This is a click in the column-clue band above the grid. Clues are indexed upward from
          // the grid, so with getColMax()=3 a click on row j=2 selects index 0. The size check
          // skips blank cells above a shorter clue list.
          i = i - myPuzzle.getRowMax();
          myChanges = true;
          if (myPuzzle.getColMax() - j - 1 < myColPressed.get(i).size()) {
            if (!myColPressed.get(i).get(myPuzzle.getColMax() - j - 1)) {
              myColPressed.get(i).set(myPuzzle.getColMax() - j - 1, true);
            } else {
              myColPressed.get(i).set(myPuzzle.getColMax() - j - 1, false);
            }
            myPuzzle.setColPressed(myColPressed);
          }
        } else if (i < myPuzzle.getRowMax() && j >= myPuzzle.getColMax() && j - myPuzzle.getColMax() < mySolution.getHeight()) {
          // This is a click in the row-clue band, indexed leftward from the grid in the same way
          // as column clues.
          j = j - myPuzzle.getColMax();
          myChanges = true;
          if (myPuzzle.getRowMax() - i - 1 < myRowPressed.get(j).size()) {
            if (!myRowPressed.get(j).get(myPuzzle.getRowMax() - i - 1)) {
              myRowPressed.get(j).set(myPuzzle.getRowMax() - i - 1, true);
            } else {
              myRowPressed.get(j).set(myPuzzle.getRowMax() - i - 1, false);
            }
          }
          myPuzzle.setRowPressed(myRowPressed);
        }
      }
      repaint();
    }
  }

  private Color myColor = Color.black;
  private Color myColorText = Color.black;
  private Color myColorBackground = Color.pink;
  private Color myColorPuzzle = Color.lightGray;
  private Color myColorPuzzlePressed = Color.yellow;
  private String myFontFamily = "Serif";
  private int myType = Font.PLAIN;
  private int mySize = 12;
  /**
   * Cell size in pixels. Every coordinate in the layout, hit-testing and drawing is a multiple of
   * these values.
   */
  private final int myWidth = 17;
  private final int myHeight = 15;

  /**
   * Per column or row, one flag per clue number, with index 0 for the number nearest the grid.
   * Loaded from the puzzle on the first paint.
   */
  private List<List<Boolean>> myColPressed;
  private List<List<Boolean>> myRowPressed;

  /**
   * Tells paintComponent to reload the pressed lists from the puzzle. Set again whenever a new
   * puzzle is installed.
   */
  private boolean myFirstDraw = true;
  /**
   * Set by every edit inside a band or the grid. Callers read it with isPuzzleChange and reset it
   * with setChanges.
   */
  private boolean myChanges = false;
  private boolean myBlackPointOrder = true;

  public PuzzleView(IPuzzle puzzle, ISolution solution) {
    myPuzzle = puzzle;
    mySolution = solution;
    addMouseListener(new MyMouseListener());
  }

  public boolean isPuzzleChange() {
    return myChanges;
  }

  public void setChanges(boolean b) {
    myChanges = b;
  }

  public boolean getOrder() {
    return myBlackPointOrder;
  }

  public void setOrder(boolean b) {
    myBlackPointOrder = b;
  }

  /**
   * The panel size is clue cells plus grid cells on each axis. For example, getRowMax()=4 and a
   * width of 10 give 17*14=238 px.
   */
  public void setPuzzleAndSolution(IPuzzle p, ISolution s) {
    myPuzzle = p;
    mySolution = s;
    myFirstDraw = true;
    setPreferredSize(new Dimension(myWidth * (myPuzzle.getRowMax() + mySolution.getWidth()), myHeight * (myPuzzle.getColMax() + mySolution.getHeight())));
    setSize(new Dimension(myWidth * (myPuzzle.getRowMax() + mySolution.getWidth()), myHeight * (myPuzzle.getColMax() + mySolution.getHeight())));
    repaint();
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (isPuzzleOrSolutionNull()) {
      g.setColor(myColorBackground);
      g.fillRect(0, 0, getWidth(), getHeight());
    } else {
      // The flag is cleared right after this, so later repaints keep the lists that clicks have
      // edited instead of reloading them.
      if (myFirstDraw) {
        myColPressed = myPuzzle.getColPressed();
        myRowPressed = myPuzzle.getRowPressed();
      }
      myFirstDraw = false;
      // The font is set before the clue methods, since they measure text with the current font.
      setTypeofFont(g);
      drawBorders(g);
      drawVerticalLines(g);
      drawHorizontalLines(g);
      drawPuzzlesCol(g);
      drawPuzzlesRow(g);
      drawSolution(g);

    }
  }

  private void drawVerticalLines(Graphics g) {
    g.setColor(myColor);
    int delta = 0;
    // Inside the row-clue band, interior lines span only that band. Other lines run the full
    // height and are drawn blue every fifth grid column, but not on the grid's left or right edge.
    // For example, with getRowMax()=4, i=9 is blue and i=14 is not.
    for (int i = 0; i <= (myPuzzle.getRowMax() + myPuzzle.getColSize()); i++) {
      if (i < myPuzzle.getRowMax() && i != 0) {
        g.drawLine(delta, myHeight * myPuzzle.getColMax(), delta, myHeight * (myPuzzle.getColMax() + myPuzzle.getRowSize()));
      } else {
        if ((i - myPuzzle.getRowMax()) % 5 == 0 && i != myPuzzle.getRowMax() && i != (myPuzzle.getRowMax() + myPuzzle.getColSize())) {
          g.setColor(Color.BLUE);
        } else {
          g.setColor(myColor);
        }
        g.drawLine(delta, 0, delta, myHeight * (myPuzzle.getColMax() + myPuzzle.getRowSize()));
      }
      delta = delta + myWidth;
    }
  }

  private void drawHorizontalLines(Graphics g) {
      g.setColor(myColor);
      int delta = 0;
      // The rule is the same as for vertical lines, with rows and columns swapped. Interior lines
      // in the column-clue band are limited to the band's horizontal extent.
      for (int i = 0; i < myPuzzle.getColMax() + myPuzzle.getRowSize() + 1; i++) {
        if (i < myPuzzle.getColMax() && i != 0) {
          g.drawLine(myWidth * myPuzzle.getRowMax(), delta, myWidth * (myPuzzle.getRowMax() + myPuzzle.getColSize()) - 1, delta);
        } else {
          if ((i - myPuzzle.getColMax()) % 5 == 0 && i != myPuzzle.getColMax() && i != (myPuzzle.getColMax() + myPuzzle.getRowSize())) {
            g.setColor(Color.BLUE);
          } else {
            g.setColor(myColor);
          }
          g.drawLine(0, delta, myWidth * (myPuzzle.getRowMax() + myPuzzle.getColSize()) - 1, delta);
        }
        delta = delta + myHeight;
      }
  }

  private void drawPuzzlesCol(Graphics g) {
    FontMetrics metrics = getFontMetrics(g.getFont());
    int dx = -1;
    for (List<Integer> i : myPuzzle.getColPuzzle()) {
      dx++;
      int dy = -1;
      // Clue numbers are read from the end of each list, so the last number is drawn nearest the
      // grid at dy=0. This matches the pressed-flag indexing.
      for (int j = i.size() - 1; j >= 0; j--) {
        dy++;
        if (myColPressed.get(dx).get(dy)) {
          g.setColor(myColorPuzzlePressed);
        } else {
          g.setColor(myColorPuzzle);
        }
        // Inset by one pixel so that the grid lines drawn earlier stay visible.
        g.fillRect((dx + myPuzzle.getRowMax()) * myWidth + 1, (myPuzzle.getColMax() - dy - 1) * myHeight + 1, myWidth - 1, myHeight - 1);
        g.setColor(myColorText);
        Rectangle2D rect = metrics.getStringBounds(i.get(j) + "", g);
        // Roughly centres the number in its cell, shifting left by 0.4 of the text width and down
        // by 0.35 of the text height from the cell centre.
        g.drawString(i.get(j) + "", (int) ((myPuzzle.getRowMax() + dx + 0.5) * myWidth - rect.getWidth() * 0.4), (int) ((myPuzzle.getColMax() - dy - 0.5) * myHeight + rect.getHeight() * 0.35));
      }
    }
  }

  private void drawPuzzlesRow(Graphics g) {
    FontMetrics metrics = getFontMetrics(g.getFont());
    int dy = -1;
    for (List<Integer> i : myPuzzle.getRowPuzzle()) {
      dy++;
      int dx = -1;
      for (int j = i.size() - 1; j >= 0; j--) {
        dx++;
        if (myRowPressed.get(dy).get(dx)) {
          g.setColor(myColorPuzzlePressed);
        } else {
          g.setColor(myColorPuzzle);
        }
        g.fillRect((myPuzzle.getRowMax() - dx - 1) * myWidth + 1, (myPuzzle.getColMax() + dy) * myHeight + 1, myWidth - 1, myHeight - 1);
        g.setColor(myColorText);
        Rectangle2D rect = metrics.getStringBounds(i.get(j) + "", g);
        g.drawString(i.get(j) + "", (int) ((myPuzzle.getRowMax() - dx - 0.5) * myWidth - rect.getWidth() * 0.4), (int) ((myPuzzle.getColMax() + dy + 0.5) * myHeight + rect.getHeight() * 0.35));
      }
    }
  }

  private void drawSolution(Graphics g) {
    g.setColor(myColor);
    for (int i = 0; i < mySolution.getWidth(); i++) {
      for (int j = 0; j < mySolution.getHeight(); j++) {
        if (mySolution.getCell(i, j) == TypeOfCell.BLACK) {
          g.fillRect((i + myPuzzle.getRowMax()) * myWidth + 1, (j + myPuzzle.getColMax()) * myHeight + 1, myWidth - 1, myHeight - 1);
        } else if (mySolution.getCell(i, j) == TypeOfCell.POINT) {
          // A POINT is a 3x3 dot centred in the cell. For example, column 0 with getRowMax()=4
          // gives x=(int)(4.5*17)-1=75.
          g.fillRect((int) ((i + 0.5 + myPuzzle.getRowMax()) * myWidth) - 1, (int) ((j + 0.5 + myPuzzle.getColMax()) * myHeight) - 1, 3, 3);
        }
      }
    }
  }

  /**
   * Paints the background and then the two clue bands. The top-left corner keeps the background
   * colour, and the grid area is left for drawSolution and the lines.
   */
  private void drawBorders(Graphics g) {
    g.setColor(myColorBackground);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.fillRect(0, 0, myWidth * (myPuzzle.getRowMax() + myPuzzle.getColSize()), myHeight * (myPuzzle.getColMax() + myPuzzle.getRowSize()));
    g.setColor(myColorPuzzle);
    g.fillRect(myWidth * myPuzzle.getRowMax(), 0, myWidth * myPuzzle.getColSize(), myHeight * myPuzzle.getColMax());
    g.fillRect(0, myHeight * myPuzzle.getColMax(), myWidth * myPuzzle.getRowMax(), myHeight * myPuzzle.getRowSize());
  }

  private void setTypeofFont(Graphics g) {
    Font f = new Font(myFontFamily, myType, mySize);
    g.setFont(f);
  }

  /**
   * Guards both painting and click handling until setPuzzleAndSolution supplies both objects.
   */
  private boolean isPuzzleOrSolutionNull() {
    if (mySolution == null || myPuzzle == null) {
      return true;
    } else {
      return false;
    }
  }
}
