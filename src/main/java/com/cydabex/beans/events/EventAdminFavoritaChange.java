/*
 * Carries an optional admin identifier, a forced-refresh flag and a nullable redraw flag, all
 * final and set once. The five-argument constructor fills in defaults for the two flags, then
 * delegates to the three-argument one.
 */
package com.cydabex.beans.events;

import d.f.b.g;

public final class EventAdminFavoritaChange {
    private final boolean forceRefreshingFavorites;
    private final String idAdminFavorita;
    /**
     * Boxed Boolean, unlike the primitive refresh flag, so it can hold null when a caller passes
     * null to the three-argument constructor.
     */
    private final Boolean redrawMarkers;

    public final boolean getForceRefreshingFavorites() {
        return this.forceRefreshingFavorites;
    }

    public final String getIdAdminFavorita() {
        return this.idAdminFavorita;
    }

    public final Boolean getRedrawMarkers() {
        return this.redrawMarkers;
    }

    public EventAdminFavoritaChange(String idAdminFavorita, boolean forceRefreshingFavorites, Boolean redrawMarkers) {
        this.idAdminFavorita = idAdminFavorita;
        this.forceRefreshingFavorites = forceRefreshingFavorites;
        this.redrawMarkers = redrawMarkers;
    }

    // Default-arguments constructor: bits of mask select the default values
    public EventAdminFavoritaChange(String idAdminFavorita, boolean forceRefreshingFavorites, Boolean redrawMarkers, int mask, g marker) {
        // Only bits 2 and 4 are tested. Bit 1 is ignored, so the identifier always passes through
        // unchanged. Example: mask 6 yields false and TRUE whatever flags were given; mask 1 keeps
        // both flags as given.
        this(idAdminFavorita,
                (mask & 2) != 0 ? false : forceRefreshingFavorites,
                (mask & 4) != 0 ? Boolean.valueOf(true) : redrawMarkers);
    }
}
