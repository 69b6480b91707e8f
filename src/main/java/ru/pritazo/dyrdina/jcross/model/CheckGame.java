/*
 * Decides whether a player's grid satisfies a puzzle by comparing each line's tracked black runs
 * with that line's clue numbers. Columns are checked first, then rows, and the first mismatching
 * line stops all further checking. If either argument is null the result is true.
 */
package ru.pritazo.dyrdina.jcross.model;

import java.util.List;

public class CheckGame {

    public boolean check(ISolution solution, IPuzzle puzzle) {

        if (puzzle == null || solution == null) {
            return true;
        }

        boolean isSolutionRight = true;

        for (int j = 0; isSolutionRight && j < puzzle.getColSize(); j++) {
            List<IBlock> bl = solution.getColBlocks(j);
            List<Integer> l = puzzle.getColPuzzle().get(j);
            isSolutionRight = checkLine(bl, l, isSolutionRight);
        }
        if (isSolutionRight) {
            for (int j = 0; isSolutionRight && j < puzzle.getRowSize(); j++) {
                List<IBlock> bl = solution.getRowBlocks(j);
                List<Integer> l = puzzle.getRowPuzzle().get(j);
                isSolutionRight = checkLine(bl, l, isSolutionRight);
            }
        }
        return isSolutionRight;
    }

    /**
     * The line matches only when it has as many blocks as clues. A false b passes straight
     * through.
     */
    private boolean checkLine(List<IBlock> bl, List<Integer> l, boolean b) {
        int i = 0;
        while (b && i < l.size()) {
            if (i >= bl.size()) {
                b = false;
            } else {
                // Example: clues [2, 1] against runs (0,1) and (3,3) give lengths 2 and 1, so
                // every clue matches and the counts agree.
                if (bl.get(i).getEnd() - bl.get(i).getStart() + 1 == l.get(i)) {
                    i++;
                } else {
                    b = false;
                }
            }
        }

        return b && bl.size() == l.size();
    }
}
