/*
 * JUnit 3 tests that paint cells through setCell and then compare the start and end of the runs
 * reported for one row or column. Several tests are named after the neighbour pattern they drive,
 * built in column 3 of a 15 by 10 grid before the final change.
 */
package ru.pritazo.dyrdina.jcross.model;

import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

public class SolutionTest extends TestCase{
    
    public void testLineisEmpty() {
        Solution s = new Solution(15, 10);
        List<IBlock> blocks = s.getRowBlocks(0);
        assertTrue(blocks.isEmpty());
    }
    
    /**
     * A lone black cell at x = 3 in row 4 is the OXO case and yields the single run (3,3).
     */
    public void testOneCross() {
        Solution s = new Solution(15, 10);
        s.setCell(3, 4, TypeOfCell.BLACK);  
        
        List<IBlock> blocks = s.getRowBlocks(4);
        
        long[] first = new long[]{3,3};
        long[] second = new long[]{blocks.get(0).getStart(), blocks.get(0).getEnd()};
        
        assertTrue(Arrays.equals(first, second));
    }
    
    /**
     * Row 9 is the last of height 10; only the run's start is asserted.
     */
    public void testOneCrossAtTheEnd() {
        Solution s = new Solution(15, 10);
        s.setCell(3, s.getHeight()-1, TypeOfCell.BLACK);
        
        List<IBlock> blocks = s.getRowBlocks(s.getHeight()-1);
        assertEquals(3, blocks.get(0).getStart());
    }
    
    /**
     * Cell (3,4) makes run (4,4) in column 3; (3,5) then has a black neighbour above only, the XXO
     * case, which extends it to (4,5).
     */
    public void testTwoCrosses() {
        Solution s = new Solution(15, 10);
        s.setCell(3, 4, TypeOfCell.BLACK);
        s.setCell(3, 5, TypeOfCell.BLACK);
        
        List<IBlock> blocks = s.getColBlocks(3);
        
        long[] first = new long[]{4,5};
        long[] second = new long[]{blocks.get(0).getStart(), blocks.get(0).getEnd()};
        
        assertTrue(Arrays.equals(first, second));
    }
    
    /**
     * Painting a black cell black again leaves its one-cell block as it was.
     */
    public void testBlackTwice() {
        Solution s = new Solution(15, 10);
        s.setCell(3, 4, TypeOfCell.BLACK);
        // The second call finds the old value equal to the new one, so the run lists are not
        // touched.
        s.setCell(3, 4, TypeOfCell.BLACK);
        
        assertEquals(1, s.getColBlocks(3).size());
        assertEquals(1, s.getRowBlocks(4).size());
    }
    
    /**
     * Clearing y = 5 inside run (4,6): one run starts before 5, so run 0 is cut to (4,4) and (6,6)
     * is inserted at index 1.
     */
    public void testXOX() {
        Solution s = new Solution(15, 10);
        s.setCell(3, 4, TypeOfCell.BLACK);
        s.setCell(3, 5, TypeOfCell.BLACK);
        s.setCell(3, 6, TypeOfCell.BLACK);
        
        s.setCell(3 ,5, TypeOfCell.EMPTY);
        
        List<IBlock> blocks = s.getColBlocks(3);
        
        long[] first = new long[]{4,4, 6,6};
        long[] second = new long[]{blocks.get(0).getStart(), blocks.get(0).getEnd(),
                                blocks.get(1).getStart(), blocks.get(1).getEnd()};
        
        assertTrue(Arrays.equals(first, second));
    }
    
    /**
     * Runs (4,4) and (6,6) are joined by blackening y = 5, the XXX case, into the single run
     * (4,6).
     */
    public void testXXX() {
        Solution s = new Solution(15, 10);
        s.setCell(3, 4, TypeOfCell.BLACK);
        s.setCell(3, 6, TypeOfCell.BLACK);
        
        s.setCell(3 ,5, TypeOfCell.BLACK);
        
        List<IBlock> blocks = s.getColBlocks(3);
        
        long[] first = new long[]{4, 6};
        long[] second = new long[]{blocks.get(0).getStart(), blocks.get(0).getEnd()};
        
        assertTrue(Arrays.equals(first, second));
    }
    
    /**
     * Clearing the bottom cell of run (4,6) leaves a black neighbour above only, so the run's end
     * moves back to 5.
     */
    public void testXOO() {
        Solution s = new Solution(15, 10);
        s.setCell(3, 4, TypeOfCell.BLACK);
        s.setCell(3, 5, TypeOfCell.BLACK);
        s.setCell(3, 6, TypeOfCell.BLACK);
        
        s.setCell(3 ,6, TypeOfCell.EMPTY);
        
        List<IBlock> blocks = s.getColBlocks(3);
        
        long[] first = new long[]{4,5};
        long[] second = new long[]{blocks.get(0).getStart(), blocks.get(0).getEnd()};
        
        assertTrue(Arrays.equals(first, second));
    }
    
    /**
     * Clearing the top cell leaves a black neighbour below only, so the run's start moves down to
     * 5.
     */
    public void testOOX() {
        Solution s = new Solution(15, 10);
        s.setCell(3, 4, TypeOfCell.BLACK);
        s.setCell(3, 5, TypeOfCell.BLACK);
        s.setCell(3, 6, TypeOfCell.BLACK);
        
        s.setCell(3 ,4, TypeOfCell.EMPTY);
        
        List<IBlock> blocks = s.getColBlocks(3);
        
        long[] first = new long[]{5, 6};
        long[] second = new long[]{blocks.get(0).getStart(), blocks.get(0).getEnd()};
        
        assertTrue(Arrays.equals(first, second));
    }
    
    /**
     * Clearing the isolated cell at 6 removes run (6,6), found at index 1 since only (4,4) ends
     * before 5.
     */
    public void testOOO() {
        Solution s = new Solution(15, 10);
        s.setCell(3, 4, TypeOfCell.BLACK);
        s.setCell(3, 6, TypeOfCell.BLACK);
        s.setCell(3, 8, TypeOfCell.BLACK);
        
        s.setCell(3 ,6, TypeOfCell.EMPTY);
        
        List<IBlock> blocks = s.getColBlocks(3);
        
        long[] first = new long[]{4,4 ,8 ,8};
        long[] second = new long[]{blocks.get(0).getStart(), blocks.get(0).getEnd(),
                                blocks.get(1).getStart(), blocks.get(1).getEnd()};
                                
        assertTrue(Arrays.equals(first, second));
    }
    
    /**
     * Removing the only one-cell run leaves the column with no runs, reported as an empty list.
     */
    public void testStringisEmptyAfterOOO() {
        Solution s = new Solution(15, 10);
        s.setCell(3, 4, TypeOfCell.BLACK);
        s.setCell(3, 4, TypeOfCell.EMPTY);
        
        List<IBlock> blocks = s.getColBlocks(3);
        
        assertTrue(blocks.isEmpty());
    }
    
    /**
     * Blackening y = 4 above run (5,6), with nothing black at 3, moves its start to 4.
     */
    public void testOXX() {
        Solution s = new Solution(15, 10);
        s.setCell(3, 5, TypeOfCell.BLACK);
        s.setCell(3, 6, TypeOfCell.BLACK);
        
        s.setCell(3 ,4, TypeOfCell.BLACK);
        
        List<IBlock> blocks = s.getColBlocks(3);
        
        long[] first = new long[]{4, 6};
        long[] second = new long[]{blocks.get(0).getStart(), blocks.get(0).getEnd()};
        
        assertTrue(Arrays.equals(first, second));
    }
    
    /**
     * Column 1 starts as run (0,3). POINT at y = 1 splits it into (0,0) and (2,3), and the
     * following EMPTY changes no runs. POINT at y = 2, with only y = 3 black beside it, trims the
     * second run to (3,3), and blackening y = 2 again extends it back to (2,3).
     */
    public void testXOOX(){
        Solution s = new Solution(3, 4);
        s.setCell(1, 0, TypeOfCell.BLACK);
        s.setCell(1, 1, TypeOfCell.BLACK);
        s.setCell(1, 2, TypeOfCell.BLACK);
        s.setCell(1, 3, TypeOfCell.BLACK);
        
        s.setCell(1, 1, TypeOfCell.POINT);
        s.setCell(1, 1, TypeOfCell.EMPTY);
        s.setCell(1, 2, TypeOfCell.POINT);
        s.setCell(1, 2, TypeOfCell.EMPTY);
        s.setCell(1, 2, TypeOfCell.BLACK);
       
        
        List<IBlock> blocks = s.getColBlocks(1);
        
        long[] first = new long[]{0, 0, 2,3};
        long[] second = new long[]{blocks.get(0).getStart(), blocks.get(0).getEnd(),
                                blocks.get(1).getStart(), blocks.get(1).getEnd()};
                                
                               
        assertTrue(Arrays.equals(first, second));
    }
}
