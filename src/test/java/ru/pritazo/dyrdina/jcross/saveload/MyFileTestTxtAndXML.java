/*
 * Checks that the puzzle read from puzzle.txt matches the one read from PuzzleInput.xml, the file
 * Main writes from it, on width, height, the first row's clue and the last column's clue.
 */
package ru.pritazo.dyrdina.jcross.saveload;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import javax.xml.parsers.ParserConfigurationException;

import junit.framework.TestCase;

import org.xml.sax.SAXException;

import ru.pritazo.dyrdina.jcross.model.Puzzle;

public class MyFileTestTxtAndXML extends TestCase {
	private PictureToPuzzle myPictureToPuzzle = new PictureToPuzzle();
	private XMLToPuzzle myXMLToPuzzle = new XMLToPuzzle();
	private Puzzle myPuzzleFromTxt;
	private Puzzle myPuzzleFromXML;
	
	public void setUp(){
		try {
			InputStream istxt = new FileInputStream("puzzle.txt");
			myPuzzleFromTxt = myPictureToPuzzle.getPuzzle(istxt);
			InputStream isxml = new FileInputStream("PuzzleInput.xml");
			myPuzzleFromXML = myXMLToPuzzle.getPuzzle(isxml);
		} catch (SAXException | IOException | ParserConfigurationException e) {}
	}
	
	public void testWidth(){
		assertEquals( myPuzzleFromTxt.getColSize() ,  myPuzzleFromXML.getColSize());
	}
	
	public void testHeight(){
		assertEquals( myPuzzleFromTxt.getRowSize() ,  myPuzzleFromXML.getRowSize());
	}
	
	public void testRowsFirstLine(){
		Object[] arrtxt = myPuzzleFromTxt.getRowPuzzle().get(0).toArray();
		Object[] arrxml = myPuzzleFromXML.getRowPuzzle().get(0).toArray();
		assertTrue( Arrays.equals(arrtxt, arrxml) );
	}
	
	public void testCollumnsLastLine(){
		// getColSize is the width written to the XML width attribute, so minus one selects the
		// last column.
		Object[] arrtxt = myPuzzleFromTxt.getColPuzzle().get(myPuzzleFromTxt.getColSize()-1).toArray();
		Object[] arrxml = myPuzzleFromXML.getColPuzzle().get(myPuzzleFromXML.getColSize()-1).toArray();
		assertTrue( Arrays.equals(arrtxt, arrxml) );
	}
}
