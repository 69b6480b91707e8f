package ru.pritazo.dyrdina.jcross.model;

/**
 * Возможные типы клеток при решении головоломки
 */
public enum TypeOfCell {
    /**
     * POINT marks a cell as not black and, like EMPTY, never forms part of a block.
     */
    EMPTY, POINT, BLACK
}
