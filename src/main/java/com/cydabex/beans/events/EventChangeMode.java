/*
 * Holds one immutable mode string, which the constructor passes to k.c with its parameter name
 * before storing it.
 */
package com.cydabex.beans.events;

import d.f.b.k;

public final class EventChangeMode {
    private final String newMode;

    public final String getNewMode() {
        return this.newMode;
    }

    public EventChangeMode(String newMode) {
        k.c(newMode, "newMode");
        this.newMode = newMode;
    }
}
