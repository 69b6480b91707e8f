/*
 * Reads a puzzle document back into a Puzzle with a SAX handler. getPuzzle resets the shared
 * fields, then the inner handler fills them as elements stream past: puzzle attributes set size,
 * name and level, block sizes gather in myBlocks, and each closing row or col tag moves the
 * gathered sizes into myRows or myCollumns. Other elements are ignored.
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

public class XMLToPuzzle implements IXMLToPuzzle, Constants{
	private int myWidth;
	private int myHeight;
	private String myName;
	private int myLevel;
	private List<List<Integer>> myRows;
	private List<List<Integer>> myCollumns;
	private List<Integer> myBlocks;
	
	public Puzzle getPuzzle(InputStream is) throws SAXException, IOException, ParserConfigurationException{
		// Fresh lists on each call let one instance read several files without mixing results.
		myRows = new ArrayList<List<Integer>>();
		myCollumns = new ArrayList<List<Integer>>();
		myBlocks = new ArrayList<Integer>();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // With this parser feature, a document containing a DOCTYPE declaration makes parsing fail
        // with a SAXException.
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        SAXParser saxParser = factory.newSAXParser();
        saxParser.parse(is, new MyParser());
		// The handler has filled the fields by the time parse returns, since SAX parsing is
		// synchronous.
		Puzzle p = new Puzzle(myCollumns, myRows, myWidth, myHeight);
		p.setLevel(myLevel);
		p.setName(myName);
		return p;
	}
	
	private class MyParser extends DefaultHandler {

		// Attributes are read by position: width, height, name, level.
		@Override
		public void startElement(String namespaceUri, String localName, String qualifiedName, Attributes attrs){
			if ( PUZZLE.equals(qualifiedName) ){
				// Positions 0 to 3 hold width, height, name and level because PuzzleToXML writes
				// them in that order; a missing attribute yields null and parseInt then throws
				// NumberFormatException.
				myName = attrs.getValue(2);
				myLevel = Integer.parseInt(attrs.getValue(3));
				myWidth = Integer.parseInt(attrs.getValue(0));
				myHeight = Integer.parseInt(attrs.getValue(1));
			}else if( BLOCK.equals(qualifiedName) ){
				myBlocks.add(Integer.parseInt(attrs.getValue(0)));
			}
		}
		
		@Override
		public void endElement(String namespaceUri, String localName, String qualifiedName){
			if (ROW.equals(qualifiedName)){
				// The list is handed over and replaced, not cleared, so the stored row keeps its
				// sizes.
				myRows.add(myBlocks);
				myBlocks = new ArrayList<Integer>();
			}else if (COL.equals(qualifiedName)){
				myCollumns.add(myBlocks);
				myBlocks = new ArrayList<Integer>();
			}
		}
		
	}
}
