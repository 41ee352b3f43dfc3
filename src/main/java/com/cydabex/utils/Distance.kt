/*
 * Computes the great-circle distance with the haversine formula on a sphere of radius 6,371,000,
 * so the result is in metres. It returns null when either starting coordinate is missing.
 */
package com.cydabex.utils

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object Distance {
    //Haversine formula
    fun haversineDistance(
        fromLatitud: Float?,
        fromLongitud: Float?,
        toLatitud: Double,
        toLongitud: Double
    ): Double? {
        if (fromLatitud == null || fromLongitud == null) return null

        val earthRadiusinKM = 6371f
        val earthRadius = earthRadiusinKM * 10.0.pow(3).toFloat()
        val PI = 3.141592653589793
        val lat1 = fromLatitud * PI / 180.0
        val dLat = (fromLatitud - toLatitud) * PI / 180.0
        val dLon = (fromLongitud - toLongitud) * PI / 180.0
        // Identical points give dLat = dLon = 0, so a = 0, c = 0 and the result is 0.0.
        val a = sin(dLat / 2.0) * sin(dLat / 2.0) +
                cos(toLatitud * PI / 180.0) * cos(lat1) *
                sin(dLon / 2.0) * sin(dLon / 2.0)
        val c = 2.0 * atan2(sqrt(a), sqrt(1 - a));
        return earthRadius * c
    }
}
