/*
 * Serialises a puzzle's clues as a puzzle element with width, height, name and level attributes,
 * then a rows section and a collumns section of row or col elements, each holding one block per
 * run length. writePuzzleToXML wraps this in a full document; writePuzzle writes only the element
 * into a writer the caller owns.
 */
package ru.pritazo.dyrdina.jcross.saveload;

import java.io.FileOutputStream;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import ru.pritazo.dyrdina.jcross.model.IPuzzle;
import ru.pritazo.dyrdina.jcross.model.Puzzle;

public class PuzzleToXML implements IPuzzleToXML, Constants{
	
	public void writePuzzleToXML(Puzzle puz, FileOutputStream fos) throws XMLStreamException{
		XMLStreamWriter writer = null;
		try{
			XMLOutputFactory factory = XMLOutputFactory.newInstance();
	        writer = factory.createXMLStreamWriter(fos);
			writer.writeStartDocument("1.0");
			writer.writeStartElement(PUZZLE);
			// The attribute order width, height, name, level must stay as it is, because
			// XMLToPuzzle reads these attributes by position.
			writer.writeAttribute(WIDTH, String.valueOf(puz.getColSize()));
			writer.writeAttribute(HEIGHT, String.valueOf(puz.getRowSize()));
			writer.writeAttribute(NAME, puz.getName());
			writer.writeAttribute(LEVEL, String.valueOf(puz.getLevel()));
			writePartOfPuzzle(writer, puz.getRowPuzzle(), ROWS, ROW);
			writePartOfPuzzle(writer, puz.getColPuzzle(), COLLUMNS, COL);
			writer.writeEndElement();
			writer.writeEndDocument();
		}
		finally{
			try {
				// Closing the StAX writer leaves the FileOutputStream open, so the caller still
				// owns and must close it.
				writer.close();
			} catch (XMLStreamException e) {}
	    }
	}
	
	/**
	 * Has no document start or end, so SolutionToXML can nest the puzzle inside its own solution
	 * element.
	 */
	public void writePuzzle(IPuzzle puz, XMLStreamWriter w) throws XMLStreamException{
		w.writeStartElement(PUZZLE);
		w.writeAttribute(WIDTH, String.valueOf(puz.getColSize()));
		w.writeAttribute(HEIGHT, String.valueOf(puz.getRowSize()));
		w.writeAttribute(NAME, puz.getName());
		w.writeAttribute(LEVEL, String.valueOf(puz.getLevel()));
		writePartOfPuzzle(w, puz.getRowPuzzle(), ROWS, ROW);
		writePartOfPuzzle(w, puz.getColPuzzle(), COLLUMNS, COL);
		w.writeEndElement();
	}
	
	/**
	 * For [[2, 1], []] this writes two row elements, the first with blocks of size 2 and 1 and the
	 * second empty; size is the only block attribute, which XMLToPuzzle relies on when reading it
	 * at index 0.
	 */
	private void writePartOfPuzzle(XMLStreamWriter w, List<List<Integer>> list, String mainname, String name) throws XMLStreamException{
		w.writeStartElement(mainname);
		for (List<Integer> i : list){
			w.writeStartElement(name);
			for (int j : i){
				w.writeStartElement(BLOCK);
				w.writeAttribute(SIZE, String.valueOf(j));
				w.writeEndElement();
			}
			w.writeEndElement();
		}
		w.writeEndElement();
	}
}
