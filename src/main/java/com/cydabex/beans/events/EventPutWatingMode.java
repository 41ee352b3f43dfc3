/*
 * Carries one immutable isWating boolean, set in the constructor and returned by its same-named
 * getter.
 */
package com.cydabex.beans.events;

public final class EventPutWatingMode {


    private final boolean isWating;

    public final boolean isWating() {
        return isWating;
    }


    public EventPutWatingMode(boolean isWating) {
        this.isWating = isWating;
    }
}
