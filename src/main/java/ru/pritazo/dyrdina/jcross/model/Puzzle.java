/*
 * Stores a puzzle's column and row clue lists with the grid size, a level, a name and a pressed
 * flag per clue. The constructor keeps the given clue lists and builds both flag lists in their
 * shape, every flag false; setters can later swap the flag lists whole. Clue getters return
 * read-only views, flag getters the stored lists themselves.
 */
package ru.pritazo.dyrdina.jcross.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Puzzle implements IPuzzle {

    private List<List<Integer>> myColPuzzle;
    private List<List<Integer>> myRowPuzzle;
    /**
     * Width and height are kept as given and not checked against the number of clue lists;
     * getColSize returns the width and getRowSize the height.
     */
    private int myWidth;
    private int myHeight;
    private List<List<Boolean>> myColPressed;
    private List<List<Boolean>> myRowPressed;
    private int myLevel;
    private String myName;

    public Puzzle(List<List<Integer>> col, List<List<Integer>> row,
            int w, int h) {

        myColPuzzle = col;
        myRowPuzzle = row;
        myWidth = w;
        myHeight = h;
        myColPressed = initializePressedArray(myColPuzzle, myColPressed);
        myRowPressed = initializePressedArray(myRowPuzzle, myRowPressed);

    }

    @Override
    public int getColSize() {
        return myWidth;
    }

    @Override
    public int getRowSize() {
        return myHeight;
    }

    @Override
    public int getColMax() {
        return getMax(myColPuzzle);
    }

    @Override
    public int getRowMax() {
        return getMax(myRowPuzzle);
    }

    @Override
    public List<List<Integer>> getColPuzzle() {
        // The view blocks changes to the outer list only; each inner clue list is the stored one.
        return Collections.unmodifiableList(myColPuzzle);
    }

    @Override
    public List<List<Integer>> getRowPuzzle() {
        return Collections.unmodifiableList(myRowPuzzle);
    }

    @Override
    public void setLevel(int l) {
        myLevel = l;
    }

    @Override
    public int getLevel() {
        return myLevel;
    }

    @Override
    public void setName(String name) {
        myName = name;
    }

    @Override
    public String getName() {
        return myName;
    }

    private int getMax(List<List<Integer>> array) {
        // Counts clues, not clue values: for [[2, 1], [3]] the result is 2.
        int max = 0;
        for (List<Integer> i : array) {
            if (i.size() > max) {
                max = i.size();
            }
        }
        return max;
    }

    @Override
    public List<List<Boolean>> getColPressed() {
        return myColPressed;
    }

    @Override
    public List<List<Boolean>> getRowPressed() {
        return myRowPressed;
    }

    @Override
    public void setColPressed(List<List<Boolean>> list) {
        myColPressed = list;
    }

    @Override
    public void setRowPressed(List<List<Boolean>> list) {
        myRowPressed = list;
    }

    private List<List<Boolean>> initializePressedArray(List<List<Integer>> list, List<List<Boolean>> listpressed) {
        // The incoming argument is discarded and fresh lists are built, so clues [[2, 1], [3]]
        // give [[false, false], [false]].
        listpressed = new ArrayList<List<Boolean>>();
        for (int i = 0; i < list.size(); i++) {
            listpressed.add(new ArrayList<Boolean>());
            for (int j = 0; j < list.get(i).size(); j++) {
                listpressed.get(i).add(Boolean.FALSE);
            }
        }
        return listpressed;
    }
}
