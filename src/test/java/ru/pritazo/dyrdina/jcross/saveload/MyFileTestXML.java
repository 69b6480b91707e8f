/*
 * Round-trip test: each setUp reads testload.txt, writes it with PuzzleToXML to TestLoad2.xml,
 * then reads that file back with XMLToPuzzle, and the tests compare the two puzzles on size and
 * chosen clue lines. Since setUp runs before every test, the XML file is rewritten each time.
 */
package ru.pritazo.dyrdina.jcross.saveload;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;

import junit.framework.TestCase;

import org.xml.sax.SAXException;

import ru.pritazo.dyrdina.jcross.model.Puzzle;

public class MyFileTestXML extends TestCase {
	private PictureToPuzzle myPictureToPuzzle = new PictureToPuzzle();
	private PuzzleToXML myPuzzleToXML = new PuzzleToXML();
	private XMLToPuzzle myXMLToPuzzle = new XMLToPuzzle();
	private Puzzle myPuzzleFromTxt;
	private Puzzle myPuzzleFromXML;
	
	public void setUp(){
		FileOutputStream fos = null;
		InputStream istxt = null;
		InputStream isxml = null;
		try {
			istxt = new FileInputStream("testload.txt");
			myPuzzleFromTxt = myPictureToPuzzle.getPuzzle(istxt);
			fos = new FileOutputStream("TestLoad2.xml");
			// Writing finishes before the same file is opened for reading, so the reader sees the
			// complete document.
			myPuzzleToXML.writePuzzleToXML(myPuzzleFromTxt, fos);
			isxml = new FileInputStream("TestLoad2.xml");
			myPuzzleFromXML = myXMLToPuzzle.getPuzzle(isxml);
		} catch (SAXException | IOException | ParserConfigurationException | XMLStreamException e) {}
		finally{
			Closer.close(fos);
			Closer.close(istxt);
			Closer.close(isxml);
		}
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
		// Arrays.equals compares the Integer run lengths pair by pair with equals, so both length
		// and order must match.
		assertTrue( Arrays.equals(arrtxt, arrxml) );
	}
	
	public void testCollumnsLastLine(){
		Object[] arrtxt = myPuzzleFromTxt.getColPuzzle().get(myPuzzleFromTxt.getColSize()-1).toArray();
		Object[] arrxml = myPuzzleFromXML.getColPuzzle().get(myPuzzleFromXML.getColSize()-1).toArray();
		assertTrue( Arrays.equals(arrtxt, arrxml) );
	}
}
