/*
 * Turns a text picture into nonogram clues. getPuzzle reads the stream char by char into a matrix
 * of filled and empty cells, then setPuzzleRows and setPuzzleCollumns turn that matrix into run
 * lengths per row and per column, which go into a new Puzzle. The fields hold the state of the
 * parse that these methods share.
 */
package ru.pritazo.dyrdina.jcross.saveload;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import ru.pritazo.dyrdina.jcross.model.Puzzle;

public class PictureToPuzzle implements IPictureToPuzzle{
	private int myWidth = 0;
	/**
	 * Starts at 1 because the row still open at end of input is added after the loop without a
	 * newline to count it.
	 */
	private int myHeight = 1;
	private String myName;
	private int myLevel = 0;
	private List<List<Integer>> myRows;
	private List<List<Integer>> myCollumns;
	private List<List<Boolean>> myMatr = new ArrayList<List<Boolean>>();
	
	// Text format: first line is the name, second line the level digits,
	// then the picture where 'x' is a filled cell and ' ' an empty one.
	public Puzzle getPuzzle(InputStream is) throws IOException{
		BufferedReader r = null;
		try{
			int i = 0;
			r = new BufferedReader(new InputStreamReader(is));
			int c;
			StringBuilder sb = new StringBuilder();
			List<Boolean> block = new ArrayList<Boolean>();
			while ( (c = r.read()) != -1  ){
				// Newline closes a line; i counts lines, so 0 is the name, 1 is the level and from
				// 2 on each newline closes a picture row.
				if (c == 10){
					i++;
					if ( i > 2){
						// Width is updated as each row is closed by a newline, so rows of
						// different lengths are allowed.
						if (block.size() > myWidth){
							myWidth = block.size();
						}
						myHeight++;
						myMatr.add(block);
						block = new ArrayList<Boolean>();
					}
				}else{
					// Carriage returns are skipped so CRLF files parse the same as LF files; in
					// the picture, characters other than 'x' and space are dropped.
					if (c != 13){
						if (i == 0) sb.append((char)c);
						else if (i == 1){
							myName = sb.toString();
							// Builds the level from its digit characters by subtracting the code
							// of '0', e.g. "12" gives 1, then 1*10+2 = 12.
							myLevel = myLevel*10 + ((byte)c-48);
						}
						else if ( c == 'x'){
							block.add(true);
						}else if ( c == ' '){
							block.add(false);
						}
					}
				}
			}
			// Adds the last row; if the input ends with a newline this row is empty but still
			// counted in myHeight.
			myMatr.add(block);
		}
		finally{
			Closer.close(r);
		}
		// Rows and columns are computed only after the whole matrix is read, since each column
		// needs every row.
		setPuzzleRows();
		setPuzzleCollumns();
		// The constructor takes columns first, then rows, width and height.
		Puzzle p = new Puzzle(myCollumns, myRows, myWidth, myHeight);
		p.setName(myName);
		p.setLevel(myLevel);
		return p;
		
	}
	
	private void setPuzzleRows(){
		myRows = new ArrayList<List<Integer>>();
		for (int i = 0; i < myHeight; i++){
			myRows.add(new ArrayList<Integer>());
		}
		int b = 0;
		for (int j = 0; j < myMatr.size(); j++){
			for (int i = 0; i < myMatr.get(j).size(); i++){
				// A run ends at the last cell of the row or before an empty cell, e.g. "xx x"
				// gives [2, 1]; a row with no filled cells keeps an empty list.
				if ( myMatr.get(j).get(i) ){
					b++;
					if ( i == myMatr.get(j).size()-1 || myMatr.get(j).get(i+1) == false ){
						myRows.get(j).add(b);
						b = 0;
					}
				}	
			}
		}
	}
	
	private void setPuzzleCollumns(){
		myCollumns = new ArrayList<List<Integer>>();
		for (int i = 0; i < myWidth; i++){
			myCollumns.add(new ArrayList<Integer>());
		}
		int b = 0;
		for (int j = 0; j < myWidth; j++){
			for (int i = 0; i < myMatr.size(); i++){
				// Rows shorter than column j count as empty there, e.g. cells x, x, short row, x
				// down a column give [2, 1].
				if ( (myMatr.get(i).size()>j) && myMatr.get(i).get(j) ){
					b++;
					if ( i == myMatr.size()-1 || (myMatr.get(i+1).size()<=j) || (myMatr.get(i+1).get(j) == false) ){
						myCollumns.get(j).add(b);
						b = 0;
					}
				}	
			}
		}
	}
	
}
