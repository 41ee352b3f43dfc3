/*
 * Callback for location fixes; GoogleMapsGpsService delivers first and continuous fixes.
 */
package app.services

import android.location.Location

interface LocationObserver {
    fun onLocation(location: Location)
}
