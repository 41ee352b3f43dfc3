package com.cydabex.beans.events

/**
 * Carries an admin id, a forced-refresh flag off by default, and a redraw flag on by default.
 */
class EventAdminFavoritaChange(
    val idAdminFavorita: String?,
    val forceRefreshingFavorites: Boolean = false,
    val redrawMarkers: Boolean? = true
)
