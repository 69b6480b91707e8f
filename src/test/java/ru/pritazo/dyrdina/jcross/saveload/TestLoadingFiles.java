/*
 * Loads two saved game files, TestLoad1.xml and TestLoad2.xml, with one XMLToSolution instance and
 * checks they agree on board width, the first marked row and column arrays and the centre cell.
 * Each file is parsed first, then its solution, puzzle and marked arrays are taken before the next
 * parse.
 */
package ru.pritazo.dyrdina.jcross.saveload;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import junit.framework.TestCase;

import org.xml.sax.SAXException;

import ru.pritazo.dyrdina.jcross.model.Puzzle;
import ru.pritazo.dyrdina.jcross.model.Solution;

public class TestLoadingFiles extends TestCase{
	private XMLToSolution myXMLToSolution = new XMLToSolution();
	private Solution mySolution1;
	private Puzzle myPuzzle1;
	private Solution mySolution2;
	private Puzzle myPuzzle2;
	private List<List<Boolean>> myColArray1;
	private List<List<Boolean>> myRowArray1;
	private List<List<Boolean>> myColArray2;
	private List<List<Boolean>> myRowArray2;
	
	public void setUp(){
		InputStream is = null;
		try {
			is = new FileInputStream("TestLoad1.xml");
			myXMLToSolution.parse(is);
			mySolution1 = myXMLToSolution.getSolution();
			myPuzzle1 = myXMLToSolution.getPuzzle();
			myColArray1 = myPuzzle1.getColPressed();
			myRowArray1 = myPuzzle1.getRowPressed();
			// Closes the first stream by hand because the variable is about to be reassigned and
			// the finally block sees only the last one.
			is.close();
			is = new FileInputStream("TestLoad2.xml");
			myXMLToSolution.parse(is);
			mySolution2 = myXMLToSolution.getSolution();
			myPuzzle2 = myXMLToSolution.getPuzzle();
			myColArray2 = myPuzzle2.getColPressed();
			myRowArray2 = myPuzzle2.getRowPressed();
		} catch (FileNotFoundException e) {
			// Any failure returns early, leaving later fields null so the dependent tests fail
			// with a NullPointerException.
			return;
		} catch (IOException e) {
			return;
		} catch (SAXException e) {
			return;
		} catch (ParserConfigurationException e) {
			return;
		} finally{
			// The first stream is closed before the second is opened; a missing file leaves null.
			Closer.close(is);
		}
	}
	
	public void testWidth(){
		assertEquals( mySolution1.getWidth(),  mySolution2.getWidth());
	}
	
	public void testRowsFirstLine(){
		Object[] arrtxt = myRowArray1.get(0).toArray();
		Object[] arrxml = myRowArray2.get(0).toArray();
		assertTrue( Arrays.equals(arrtxt, arrxml) );
	}
	
	public void testColFirstLine(){
		Object[] arrtxt = myColArray1.get(0).toArray();
		Object[] arrxml = myColArray2.get(0).toArray();
		assertTrue( Arrays.equals(arrtxt, arrxml) );
	}
	
	public void testCells(){
		// Integer division picks the centre, e.g. width 15 and height 10 give cell (7, 5) in each
		// solution.
		assertEquals( mySolution1.getCell(mySolution1.getWidth()/2, mySolution1.getHeight()/2), mySolution2.getCell(mySolution2.getWidth()/2, mySolution2.getHeight()/2));
	}
}
