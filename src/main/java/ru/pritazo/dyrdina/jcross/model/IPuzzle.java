/*
 * Contract for a puzzle: column and row clue lists with the grid's width and height, a level, a
 * name, and pressed-flag lists that can be read or replaced whole.
 */
package ru.pritazo.dyrdina.jcross.model;

import java.util.List;

/**
 * Интерфейс головоломки
 * Не имеет конструкторов, даёт только интерфейс
 */
public interface IPuzzle {

    int getColSize();

    int getRowSize();

    int getColMax();

    int getRowMax();

    void setLevel(int level);

    int getLevel();

    void setName(String nameOfPuzzle);

    String getName();

    List<List<Integer>> getColPuzzle();

    List<List<Integer>> getRowPuzzle();

    List<List<Boolean>> getColPressed();

    List<List<Boolean>> getRowPressed();

    void setColPressed(List<List<Boolean>> pressed);

    void setRowPressed(List<List<Boolean>> pressed);
}
