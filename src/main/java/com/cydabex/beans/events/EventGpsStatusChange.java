/*
 * Carries one immutable gpsOn boolean, fixed at construction and read back through its getter.
 */
package com.cydabex.beans.events;

public final class EventGpsStatusChange {
    private final boolean gpsOn;

    public final boolean getGpsOn() {
        return this.gpsOn;
    }

    public EventGpsStatusChange(boolean gpsOn) {
        this.gpsOn = gpsOn;
    }
}
