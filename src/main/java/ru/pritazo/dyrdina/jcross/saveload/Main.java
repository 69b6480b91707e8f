/*
 * Converts puzzle.txt in the working directory into PuzzleInput.xml: PictureToPuzzle turns the
 * text picture into a Puzzle, then PuzzleToXML writes it. Any missing file or read or write error
 * ends the program with no message.
 */
package ru.pritazo.dyrdina.jcross.saveload;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

import ru.pritazo.dyrdina.jcross.model.Puzzle;

public class Main{
	private static PictureToPuzzle myPictureToPuzzle = new PictureToPuzzle();
	private static PuzzleToXML myPuzzleToXML = new PuzzleToXML();
	private static Puzzle myPuzzleFromTxt;
	/**
	 * A static field starting at null so the finally block can tell whether the output stream was
	 * ever opened.
	 */
	private static FileOutputStream fosxml = null;
	
	
	public static void main(String[] args) {
		try {
			InputStream istxt = new FileInputStream("puzzle.txt");
			myPuzzleFromTxt = myPictureToPuzzle.getPuzzle(istxt);
			fosxml = new FileOutputStream("PuzzleInput.xml");
			myPuzzleToXML.writePuzzleToXML(myPuzzleFromTxt, fosxml);
		} catch (FileNotFoundException e) {
			return;
		} catch (IOException e) {
			return;
		} catch (XMLStreamException e) {
			return;
		} finally{
			try {
				// The check matters when the input file is missing, because the output stream is
				// then never created.
				if (fosxml != null) {
					fosxml.close();
				}
			} catch (IOException e) {}
		}
	}
}
