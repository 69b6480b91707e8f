/*
 * Saves a game in progress as one XML document: a solution element with the board size, the puzzle
 * clues nested through PuzzleToXML.writePuzzle, the board state as lines of cells, and the marked
 * clue positions under markedrows and markedcols. The board is walked row by row; marked positions
 * are written only where set.
 */
package ru.pritazo.dyrdina.jcross.saveload;

import java.io.FileOutputStream;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import ru.pritazo.dyrdina.jcross.model.IPuzzle;
import ru.pritazo.dyrdina.jcross.model.ISolution;
import ru.pritazo.dyrdina.jcross.model.TypeOfCell;

public class SolutionToXML implements Constants{
	public void writePuzzleToXML(ISolution sol, IPuzzle puz, FileOutputStream fos) throws XMLStreamException{	
		XMLStreamWriter writer = null;
		try{
			XMLOutputFactory factory = XMLOutputFactory.newInstance();
	        writer = factory.createXMLStreamWriter(fos);
			writer.writeStartDocument("1.0");
			writer.writeStartElement(SOLUTION);
			writer.writeAttribute(WIDTH, String.valueOf(sol.getWidth()));
			writer.writeAttribute(HEIGHT, String.valueOf(sol.getHeight()));
			PuzzleToXML ptx = new PuzzleToXML();
			ptx.writePuzzle(puz, writer);
			writer.writeStartElement(LINES);
			writeSolution(writer, sol);
			writer.writeEndElement();
			writer.writeStartElement(MARKEDROWS);
			writePressedArray(writer, puz.getRowPressed());
			writer.writeEndElement();
			writer.writeStartElement(MARKEDCOLS);
			writePressedArray(writer, puz.getColPressed());
			writer.writeEndElement();
			writer.writeEndElement();
			writer.writeEndDocument();
		}finally{
			try {
				// As in PuzzleToXML, this closes only the StAX writer, not the file stream.
				writer.close();
			} catch (XMLStreamException e) {}
	    }
	}
	
	private void writeSolution(XMLStreamWriter w, ISolution s) throws XMLStreamException{
		for (int i = 0; i < s.getHeight(); i++){
			w.writeStartElement(LINE);
			for (int j = 0; j < s.getWidth(); j++){
				// getCell takes column then row; any cell type other than BLACK or EMPTY is saved
				// as a point element.
				if ( s.getCell(j, i) == TypeOfCell.BLACK ){
					w.writeStartElement(BLACK);
					w.writeEndElement();
				}else if( s.getCell(j, i) == TypeOfCell.EMPTY ){
					w.writeStartElement(EMPTY);
					w.writeEndElement();
				}else{
					w.writeStartElement(POINT);
					w.writeEndElement();
				}
			}
			w.writeEndElement();
		}
	}
	
	/**
	 * Writes only true entries, with x as the outer list index and y as the inner one, so an
	 * unmarked position is known only by its absence; e.g. [[false, true], [true]] gives cells
	 * (0,1) and (1,0).
	 */
	private void writePressedArray(XMLStreamWriter w, List<List<Boolean>> list) throws XMLStreamException{
		for (int i = 0; i < list.size(); i++){
			for (int j = 0; j < list.get(i).size(); j++){
				if (list.get(i).get(j)){
					w.writeStartElement(CELL);
					w.writeAttribute(X, String.valueOf(i));
					w.writeAttribute(Y, String.valueOf(j));
					w.writeEndElement();
				}
			}
		}
	}
}
