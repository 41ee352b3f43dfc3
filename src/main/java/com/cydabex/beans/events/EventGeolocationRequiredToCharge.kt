package com.cydabex.beans.events

/**
 * Define la acción que debe ejecutarse una vez obtenida la geolocalización.
 */
class EventGeolocationRequiredToCharge(
    var onLocationObtainedToCharge: OnLocationObtainedToChargeRunnable?
)
