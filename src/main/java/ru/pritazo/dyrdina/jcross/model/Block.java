/*
 * Mutable inclusive range for one run of black cells; Solution moves its ends in place, and
 * CheckGame reads its length as end - start + 1.
 */
package ru.pritazo.dyrdina.jcross.model;

public class Block implements IBlock {

    private int myStart;
    private int myEnd;

    public Block(int s, int e) {
        myStart = s;
        myEnd = e;
    }

    @Override
    public int getStart() {
        return myStart;
    }

    @Override
    public int getEnd() {
        return myEnd;
    }

    @Override
    public void setStart(int start) {
        myStart = start;
    }

    @Override
    public void setEnd(int end) {
        myEnd = end;
    }

}
