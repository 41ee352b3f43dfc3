/*
 * Carries one int, set at construction and read back unchanged through getNumApuestaToClear.
 */
package com.cydabex.beans.events;

public class CombinacionApuestaClearEvent {

    private int numApuestaToClear;
    public CombinacionApuestaClearEvent(int numApuestaToClear) {
        this.numApuestaToClear = numApuestaToClear;
    }

    public int getNumApuestaToClear() {
        return numApuestaToClear;
    }
}
