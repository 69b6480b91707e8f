/*
 * Contract for reading a Puzzle back from an XML stream; the checked exceptions are those of SAX
 * parser setup and parsing.
 */
package ru.pritazo.dyrdina.jcross.saveload;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import ru.pritazo.dyrdina.jcross.model.Puzzle;

public interface IXMLToPuzzle {
	Puzzle getPuzzle(InputStream is) throws SAXException, IOException, ParserConfigurationException;
}
