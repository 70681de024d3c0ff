/*
 * Classifies a position by two flags saying whether a neighbour exists on the left and on the
 * right: SOLO has neither neighbour and MIDDLE has both.
 */
package com.velvaren.empikapp.enums;

public enum ChapterLocation {
    FIRST(false, true),
    MIDDLE(true, true),
    LAST(true, false),
    SOLO(false, false)
    ;
    private final boolean hasLeftNeighbour;
    private final boolean hasRightNeighbour;

    ChapterLocation(boolean hasLeftNeighbour, boolean hasRightNeighbour) {
        this.hasLeftNeighbour = hasLeftNeighbour;
        this.hasRightNeighbour = hasRightNeighbour;
    }

    public boolean hasLeftNeighbour() {
        return hasLeftNeighbour;
    }

    public boolean hasRightNeighbour() {
        return hasRightNeighbour;
    }
}
