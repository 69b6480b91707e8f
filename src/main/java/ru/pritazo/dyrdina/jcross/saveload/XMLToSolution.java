/*
 * Reads a saved puzzle and its in-progress solution from XML with a SAX parser, and builds a
 * Puzzle once parsing ends. The inner handler's callbacks fill fields of the outer class. Block
 * numbers gather in a temporary list, which each closing row or column element moves into the row
 * or column clue lists. Closing the columns element sizes the marked-block arrays from the clues
 * read so far, so marked cells must follow all rows and columns. getPuzzle and getSolution return
 * results only after parse has run.
 */
package ru.pritazo.dyrdina.jcross.saveload;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import ru.pritazo.dyrdina.jcross.model.Puzzle;
import ru.pritazo.dyrdina.jcross.model.Solution;
import ru.pritazo.dyrdina.jcross.model.TypeOfCell;

public class XMLToSolution implements Constants {

    private Solution mySolution;

    private Puzzle myPuzzle;
    private int myPuzzleWidth;
    private int myPuzzleHeight;
    private String myPuzzleName;
    private int myPuzzleLevel;
    private int mySolutionWidth;
    private int mySolutionHeight;
    private List<List<Integer>> myRows;
    private List<List<Integer>> myCollumns;
    private List<Integer> myBlocks;
    /**
     * myI is the current solution line (row) and myJ the cell within it; both start at -1 so the
     * first increment yields index 0.
     */
    private int myI = -1;
    private int myJ = -1;
    private List<List<Boolean>> myColPressed;
    private List<List<Boolean>> myRowPressed;
    // true while reading marked rows, false while reading marked columns
    private boolean myBeforeCol = true;

    /**
     * The clue and block lists are recreated on each call. External entities and external DTD
     * loading are switched off before the parser is created.
     */
    public void parse(InputStream is) throws SAXException, IOException, ParserConfigurationException {
        myRows = new ArrayList<>();
        myCollumns = new ArrayList<>();
        myBlocks = new ArrayList<>();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        SAXParser saxParser = factory.newSAXParser();
        saxParser.parse(is, new MyParser());
        // The marked-block arrays passed here are whatever the handler built; if the columns
        // element never closed, they are never assigned here.
        myPuzzle = new Puzzle(myCollumns, myRows, myPuzzleWidth, myPuzzleHeight);
        myPuzzle.setColPressed(myColPressed);
        myPuzzle.setRowPressed(myRowPressed);
        myPuzzle.setLevel(myPuzzleLevel);
        myPuzzle.setName(myPuzzleName);
    }

    public Puzzle getPuzzle() {
        return myPuzzle;
    }

    public Solution getSolution() {
        return mySolution;
    }

    /**
     * The incoming listpressed is ignored and replaced with a new list holding one false per block
     * of each clue line, e.g. clues [[2,1],[3]] give [[false,false],[false]].
     */
    private List<List<Boolean>> initializePressedArray(List<List<Integer>> list, List<List<Boolean>> listpressed) {
        listpressed = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            listpressed.add(new ArrayList<Boolean>());
            for (int j = 0; j < list.get(i).size(); j++) {
                listpressed.get(i).add(false);
            }
        }
        return listpressed;
    }


    private class MyParser extends DefaultHandler {

        @Override
        public void startElement(String namespaceUri, String localName, String qualifiedName, Attributes attrs) {
            if (SOLUTION.equals(qualifiedName)) {
                // Attributes are read by position, so width must come first and height second.
                mySolutionWidth = Integer.parseInt(attrs.getValue(0));
                mySolutionHeight = Integer.parseInt(attrs.getValue(1));
                mySolution = new Solution(mySolutionWidth, mySolutionHeight);
                // Resetting myI here makes the first line element after a solution start at row 0.
                myI = -1;
            } else if (PUZZLE.equals(qualifiedName)) {
                // Puzzle attributes are also positional: width, height, name, then level.
                myPuzzleName = attrs.getValue(2);
                myPuzzleLevel = Integer.parseInt(attrs.getValue(3));
                myPuzzleWidth = Integer.parseInt(attrs.getValue(0));
                myPuzzleHeight = Integer.parseInt(attrs.getValue(1));
            } else if (BLOCK.equals(qualifiedName)) {
                myBlocks.add(Integer.parseInt(attrs.getValue(0)));
            } else if (LINE.equals(qualifiedName)) {
                myI++;
                myJ = -1;
            } else if (EMPTY.equals(qualifiedName)) {
                myJ++;
                // myJ is the x coordinate and myI the y, so the second cell of the first line goes
                // to (1, 0).
                mySolution.setCell(myJ, myI, TypeOfCell.EMPTY);
            } else if (POINT.equals(qualifiedName)) {
                myJ++;
                mySolution.setCell(myJ, myI, TypeOfCell.POINT);
            } else if (BLACK.equals(qualifiedName)) {
                myJ++;
                mySolution.setCell(myJ, myI, TypeOfCell.BLACK);
            } else if (MARKEDROWS.equals(qualifiedName)) {
                myBeforeCol = true;
            } else if (MARKEDCOLS.equals(qualifiedName)) {
                myBeforeCol = false;
            } else if (CELL.equals(qualifiedName)) {
                // The first attribute picks the clue line and the second the block within it.
                // myBeforeCol, set by the most recent marked section, decides whether row or
                // column marks are updated.
                int i = Integer.parseInt(attrs.getValue(0));
                int j = Integer.parseInt(attrs.getValue(1));
                if (myBeforeCol) {
                    myRowPressed.get(i).set(j, true);
                } else {
                    myColPressed.get(i).set(j, true);
                }
            }

        }

        @Override
        public void endElement(String namespaceUri, String localName, String qualifiedName) {
            if (ROW.equals(qualifiedName)) {
                // The filled list is handed over and a fresh one started, so each row keeps its
                // own block list.
                myRows.add(myBlocks);
                myBlocks = new ArrayList<>();
            } else if (COL.equals(qualifiedName)) {
                myCollumns.add(myBlocks);
                myBlocks = new ArrayList<>();
            } else if (COLLUMNS.equals(qualifiedName)) {
                myColPressed = initializePressedArray(myCollumns, myColPressed);
                myRowPressed = initializePressedArray(myRows, myRowPressed);
            } else if (LINE.equals(qualifiedName)) {
                // Clearing myJ at the end of a line as well as at its start keeps stray cells from
                // continuing the previous line's count.
                myJ = -1;
            }
        }

    }

}
