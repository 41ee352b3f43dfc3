/*
 * Carries a single int set at construction; with no setter, it stays fixed.
 */
package com.cydabex.beans.events;

public class EventApuestaVisible {

    public EventApuestaVisible(int numApuesta) {
        this.numApuesta = numApuesta;
    }
    private int numApuesta;

    public int getNumApuesta() {
        return numApuesta;
    }
}
