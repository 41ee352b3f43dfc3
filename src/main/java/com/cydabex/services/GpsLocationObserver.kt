/*
 * Callback that receives each location fix a GpsService delivers.
 */
package com.cydabex.services

import android.location.Location

interface GpsLocationObserver {
    fun onLocationUpdate(location: Location)
}
