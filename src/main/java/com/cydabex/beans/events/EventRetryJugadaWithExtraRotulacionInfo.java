/*
 * Wraps one immutable ExtraRotulacionInfo reference, which the constructor passes to k.c with its
 * parameter name before storing.
 */
package com.cydabex.beans.events;

import com.cydabex.beans.ExtraRotulacionInfo;

import d.f.b.k;

public final class EventRetryJugadaWithExtraRotulacionInfo {
    private final ExtraRotulacionInfo rotulacionInfo;

    /**
     * Returns the stored reference itself, so changes a caller makes to that object are seen by
     * every holder of this event.
     */
    public final ExtraRotulacionInfo getRotulacionInfo() {
        return this.rotulacionInfo;
    }

    public EventRetryJugadaWithExtraRotulacionInfo(ExtraRotulacionInfo rotulacionInfo) {
        k.c(rotulacionInfo, "rotulacionInfo");
        this.rotulacionInfo = rotulacionInfo;
    }
}
