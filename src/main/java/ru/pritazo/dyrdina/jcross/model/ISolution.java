/*
 * Player's grid of cells addressed as (x, y), with black runs listed per row and column.
 */
package ru.pritazo.dyrdina.jcross.model;

import java.util.List;

public interface ISolution {

    int getWidth();

    int getHeight();

    TypeOfCell getCell(int x, int y);

    void setCell(int x, int y, TypeOfCell cell);

    List<IBlock> getRowBlocks(int y);

    List<IBlock> getColBlocks(int x);
}
