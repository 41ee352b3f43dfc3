/*
 * Computes the great-circle distance in meters between a nullable float point and a double point,
 * using the haversine formula on a sphere of radius 6,371,000 m.
 */
package com.cydabex.utils

import kotlin.math.pow

object DistanceCalculator {

    fun haversineMeters(
        lat1: Float?, lon1: Float?,
        lat2: Double, lon2: Double
    ): Double? {
        // If either first coordinate is missing, the result is null instead of a distance.
        if (lat1 == null || lon1 == null) return null
        val R = 6371.toFloat() * 10.0.pow(3.0).toFloat()   //Radio de la tierra en metros
        val pi = Math.PI
        var lat1Rad = (lat1.toDouble() * pi) / 180
        val lat2Rad = (lat2 * pi) / 180
        val dLat = ((lat1 - lat2) * pi) / 180
        val dLon = ((lon1 - lon2) * pi) / 180
        val a = Math.sin(dLat/2) * Math.sin(dLat/2) + Math.cos(lat1Rad) *
                Math.cos(lat2Rad) * Math.sin(dLon/2) * Math.sin(dLon/2)
        val c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
        return R * c
    }
}
