/*
 * Keeps the player's grid together with sorted lists of black runs for every row and column,
 * updated incrementally rather than rescanned. setCell reads the two neighbours of the changed
 * cell to pick one of eight patterns, and changeBlocks then grows, shrinks, splits, merges, adds
 * or drops one run. This only works if the lists already match the grid before the call.
 * getRowBlocks and getColBlocks expose read-only views of the live lists.
 */
package ru.pritazo.dyrdina.jcross.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Solution implements ISolution {

    private enum Location {
        /**
         * Each name reads left neighbour, changed cell after the change, right neighbour; X is
         * black and O is anything else.
         */
        XXX, XXO, OXX, OXO, OOO, OOX, XOO, XOX;        
    }
            
    /**
     * Indexed [x][y], so the first dimension is the width and myPuzzle[x] is column x.
     */
    private final TypeOfCell[][] myPuzzle;
    /**
     * One run list per row y holding x ranges; myColBlocks has one per column x holding y ranges.
     */
    private final List< List< IBlock>> myRowBlocks;
    private final List< List< IBlock>> myColBlocks;

    public Solution(int width, int height) {
        myPuzzle = new TypeOfCell[width][height];
        for (int i=0;i<width;i++)
            for (int j=0;j<height;j++)
                myPuzzle[i][j] = TypeOfCell.EMPTY;
        myRowBlocks = initializeBlocks(new ArrayList<List<IBlock>>(), height);
        myColBlocks = initializeBlocks(new ArrayList<List<IBlock>>(), width);
    }
    
    private List<List<IBlock>> initializeBlocks(List<List<IBlock>> list, int size){
        list = new ArrayList<List<IBlock>>();
        for (int i=0; i<size; i++){
                list.add(new ArrayList<IBlock>());
        }
        return list;
    }

    @Override
    public int getWidth() {
        return myPuzzle.length;
    }

    @Override
    public int getHeight() {
        return myPuzzle[0].length;
    }

    @Override
    public TypeOfCell getCell(int x, int y) {
        return myPuzzle[x][y];
    }

    @Override
    public void setCell(int x, int y, TypeOfCell value) {
        TypeOfCell[] strX=new TypeOfCell[myPuzzle.length];
        
        //блоки меняются, только если старое или новое значение - BLACK и значение меняется
        if (myPuzzle[x][y]!=value && !((myPuzzle[x][y]==TypeOfCell.EMPTY || myPuzzle[x][y]==TypeOfCell.POINT)
                && (value==TypeOfCell.EMPTY || value==TypeOfCell.POINT))){
            // The row is copied before the cell is written; only positions x - 1 and x + 1 are
            // read later, so the old value at x does not matter.
            for (int i=0; i<strX.length; i++){
                strX[i]=myPuzzle[i][y];
            }
            setCellInBlocks(myRowBlocks, x, y, strX, value);
            // Column x is the grid's own inner array, read before the assignment below, so no copy
            // is needed.
            setCellInBlocks(myColBlocks, y, x, myPuzzle[x], value);
        }
        myPuzzle[x][y] = value;
    }
    
    private void setCellInBlocks(List<List<IBlock>> list, int x, int y, TypeOfCell[] arr, TypeOfCell v){
        // The outer list gets one entry per line at construction, so with positive width and
        // height the run list for line y is updated in place.
        if (list.isEmpty()){
            List<IBlock> block=new ArrayList<IBlock>();
            changeBlocks(x, getLocation(x, arr, v), block, v);
            list.set(y, block);
        }else{
            changeBlocks(x, getLocation(x, arr, v), list.get(y), v);
        }
    }

    private void changeBlocks(int x, Location l, List<IBlock> list, TypeOfCell value) {
        // Runs stay sorted and separated by non-black cells, and findStart or findEnd turns x into
        // the index of the run to touch. Example XXO: runs (1,2) and (5,5), x = 3; no run ends
        // before 2, so run 0 becomes (1,3).
        switch(l){
            case XXX:{
                        // Run i ends at x - 1 and run i + 1 starts at x + 1; both are replaced by
                        // one run spanning them.
                        int i=findEnd(x, list);
                        Block b=new Block(list.get(i).getStart(), list.get(i+1).getEnd());
                        list.remove(i+1);
                        list.remove(i);
                        list.add(i, b);
                        break;
            }
            case XXO: { 
                        int i=findEnd(x, list);
                        list.get(i).setEnd(x);
                        break;
            }
            case OXX: { 
                        int i=findStart(x, list);
                        list.get(i).setStart(x);
                        break;
            }
            case OXO: { 
                        if (list.isEmpty()){
                            list.add(new Block(x, x));
                        break;
                        }
                        int i=findEnd(x, list);
                        list.add(i, new Block(x, x));
                        break;
            }
            case OOX: {
                        int i=findStart(x, list);
                        list.get(i).setStart(x+1);
                        break;
            }
            case XOO: { 
                        int i=findEnd(x, list);
                        list.get(i).setEnd(x-1);
                        break;
            }
            case XOX: { 
                        int i=findStart(x, list);
                        Block b=new Block(x+1, list.get(i-1).getEnd());
                        list.get(i-1).setEnd(x-1);
                        list.add(i, b);
                        break;
            }
            default: {
                        //OOO: удаляется блок из одной клетки
                        if (!list.isEmpty()){
                            int i=findEnd(x, list);
                            list.remove(i);
                        }
                        break;
            }
        }
    }

    private int findStart(int x, List<IBlock> list) {
        // Counts runs starting before x, giving the index of the first run starting at or after x;
        // for XOX this count includes the run being split, hence i - 1 there.
        int i=0;
        for (IBlock ib : list) {
            if (ib.getStart()<x) i++;
        }
        return i;
    }

    private int findEnd(int x, List<IBlock> list) {
        // Counts runs ending before x - 1, giving the index of the first run that ends at x - 1 or
        // later.
        int i=0;
        for (IBlock ib : list) {
            if (ib.getEnd()<x-1) i++;
        }
        return i;
    }

    private Location getLocation(int x, TypeOfCell[] arr, TypeOfCell value) {
        if (value==TypeOfCell.BLACK){
            if (!isCellBlack(x-1, arr) && isCellBlack(x+1, arr)) return Location.OXX;
            if (!isCellBlack(x+1, arr) && isCellBlack(x-1, arr)) return Location.XXO;
            if (!isCellBlack(x-1, arr) && !isCellBlack(x+1, arr)) return Location.OXO;
            return Location.XXX;
        } else{
            if (!isCellBlack(x-1, arr) && isCellBlack(x+1, arr)) return Location.OOX;
            if (!isCellBlack(x+1, arr) && isCellBlack(x-1, arr)) return Location.XOO;
            if (!isCellBlack(x-1, arr) && !isCellBlack(x+1, arr)) return Location.OOO;
            return Location.XOX;
        }
    }

    private boolean isCellBlack(int x, TypeOfCell[] arr) {
        if (x>=0 && x<arr.length && arr[x]==TypeOfCell.BLACK)
            return true;
        else
            return false;
    }

    @Override
    public List<IBlock> getRowBlocks(int y) {
        return getBlocks(myRowBlocks, y);
    }

    @Override
    public List<IBlock> getColBlocks(int x) {
         return getBlocks(myColBlocks, x);
    }
    
    private List<IBlock> getBlocks(List<List<IBlock>> list, int x){
        // A line with no runs yields an immutable empty list; otherwise the view follows later
        // setCell calls, and its Block objects can be moved in place.
        if (list.isEmpty()){
            return Collections.emptyList();
        }
        if (list.get(x).isEmpty()){
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(list.get(x));
    }
}
