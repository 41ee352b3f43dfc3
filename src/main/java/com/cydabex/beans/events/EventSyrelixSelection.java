package com.cydabex.beans.events;

import d.f.b.g;

/**
 * Both fields may be null, as the no-argument constructor shows.
 */
public final class EventSyrelixSelection {
    private final String codeSyrelix;
    private final Long idSyrelix;

    public final String getCodeSyrelix() {
        return this.codeSyrelix;
    }

    public final Long getIdSyrelix() {
        return this.idSyrelix;
    }

    public EventSyrelixSelection(String codeSyrelix, Long idSyrelix) {
        this.codeSyrelix = codeSyrelix;
        this.idSyrelix = idSyrelix;
    }

    // Default-arguments constructor: bits of mask make the matching argument default to null
    public EventSyrelixSelection(String codeSyrelix, Long idSyrelix, int mask, g marker) {
        this((mask & 1) != 0 ? (String) null : codeSyrelix, (mask & 2) != 0 ? (Long) null : idSyrelix);
    }

    /**
     * Mask 3 sets bits 1 and 2, so codeSyrelix and idSyrelix both become null; marker is never read.
     */
    public EventSyrelixSelection() {
        this((String)null, (Long)null, 3, (g)null);
    }
}
