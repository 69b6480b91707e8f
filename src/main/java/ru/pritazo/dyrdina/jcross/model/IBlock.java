package ru.pritazo.dyrdina.jcross.model;

/**
    Класс-блок, хранящий отрезок начала и конца серии закрашенных
    клеток, который определяется по головоломке и решению пользователя
*/
public interface IBlock {
    /**
     * Index of the first black cell of the run.
     */
    int getStart();
    /**
     * Index of the last black cell, inclusive.
     */
    int getEnd();
    void setStart(int start);
    void setEnd(int end);
}
