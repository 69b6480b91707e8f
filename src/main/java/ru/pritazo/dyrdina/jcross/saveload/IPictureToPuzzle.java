/*
 * Contract for building a Puzzle from an input stream; PictureToPuzzle reads a text picture
 * through it.
 */
package ru.pritazo.dyrdina.jcross.saveload;

import java.io.IOException;
import java.io.InputStream;

import ru.pritazo.dyrdina.jcross.model.Puzzle;

public interface IPictureToPuzzle {
	Puzzle getPuzzle(InputStream is) throws IOException;
}
