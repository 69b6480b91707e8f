/*
 * Contract for writing a puzzle as XML, either as a whole document to a file stream or as one
 * element inside an already open StAX writer.
 */
package ru.pritazo.dyrdina.jcross.saveload;

import java.io.FileOutputStream;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import ru.pritazo.dyrdina.jcross.model.IPuzzle;
import ru.pritazo.dyrdina.jcross.model.Puzzle;

public interface IPuzzleToXML {
	void writePuzzleToXML(Puzzle puz, FileOutputStream fos) throws XMLStreamException;
	void writePuzzle(IPuzzle puz, XMLStreamWriter w) throws XMLStreamException; 
}
