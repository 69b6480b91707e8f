/*
 * Tells whether blackening cell (x, y) would form a run longer than the largest clue of its row or
 * of its column. isBlockAllowed copies the row and the column out of the solution, then checks
 * each line, passing the cell's position and the line's index. Each check measures the run the
 * cell would join by walking outward from its black neighbours.
 */
package ru.pritazo.dyrdina.jcross.model;

import java.util.List;

public class Hint {

    public boolean isBlockAllowed(ISolution s, IPuzzle p, int x, int y) {

        TypeOfCell[] strX = new TypeOfCell[s.getWidth()];
        for (int i = 0; i < strX.length; i++) {
            strX[i] = s.getCell(i, y);//берём строку
        }

        TypeOfCell[] strY = new TypeOfCell[s.getHeight()];
        for (int i = 0; i < strY.length; i++) {
            strY[i] = s.getCell(x, i);//берём столбец
        }

        if (isBlockAllowedInLine(x, y, strX, p.getRowPuzzle()) &&
                isBlockAllowedInLine(y, x, strY, p.getColPuzzle())) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isBlockAllowedInLine(int x, int y, TypeOfCell[] arr, List<List<Integer>> list) {

        // Only the neighbours are inspected, so a cell with no black neighbour is always allowed,
        // even when the line's largest clue is 0; the cell's own current value is not read.
        if (!isCellBlack(x - 1, arr) && isCellBlack(x + 1, arr)) {
            //OXX
            int end = findEnd(x + 1, arr);
            // Example: row O O X X O with x = 1 finds end 3, a run of 3 - 1 + 1 = 3, refused if
            // the largest clue is 2.
            if (end - x + 1 > getMax(y, list)) {
                return false;
            }
        } else if (isCellBlack(x - 1, arr) && !isCellBlack(x + 1, arr)) {
            //XXO
            int start = findStart(x - 1, arr);
            if (x - start + 1 > getMax(y, list)) {
                return false;
            }
        } else if (isCellBlack(x - 1, arr) && isCellBlack(x + 1, arr)) {
            //XXX
            int end = findEnd(x + 1, arr);
            int start = findStart(x - 1, arr);
            if (end - start + 1 > getMax(y, list)) {
                return false;
            }
        }

        return true;
    }

    private boolean isCellBlack(int x, TypeOfCell[] arr) {
        if (x >= 0 && x < arr.length && arr[x] == TypeOfCell.BLACK) {
            return true;
        } else {
            return false;
        }
    }

    private int findStart(int x, TypeOfCell[] list) {
        int i = x;
        while (isCellBlack(i, list)) {
            i--;
        }
        return i + 1;
    }

    private int findEnd(int x, TypeOfCell[] list) {
        int i = x;
        while (isCellBlack(i, list)) {
            i++;
        }
        return i - 1;
    }

    private int getMax(int x, List<List<Integer>> list) {
        int max = 0;
        for (int i : list.get(x)) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }
}
