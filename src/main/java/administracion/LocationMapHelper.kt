/*
 * Turns two coordinate pairs into a DistanceInfo. The haversine distance in meters picks one of
 * three background and font color tiers and is formatted as meters or kilometers.
 */
package administracion

import app.adapters.DistanceInfo
import com.cydabex.R
import com.cydabex.utils.DistanceCalculator

object LocationMapHelper {
    
    private fun formatDistance(distance: Double): String {
        // The test is strictly greater than 1000, so exactly 1000 shows as "1000.0 m" while 1500
        // shows as "1.5 km". String.format uses the default locale, so the decimal separator may
        // be a comma.
        return if (distance > 1000) {
            "${String.format("%.1f", distance / 1000)} km"
        } else {
            "${String.format("%.1f", distance)} m"
        }
    }
    
    fun createDistanceBadge(lat: Double?, lng: Double?, locationLat: Float?, locationLon: Float?): DistanceInfo {
        if (lat == null || lng == null) {
            throw IllegalArgumentException()
        }
        val distance = DistanceCalculator.haversineMeters(locationLat, locationLon, lat, lng)

        if (distance == null) {
            throw IllegalArgumentException()
        }

        // Tier bounds are inclusive: 49000 is low, 49001 is medium and 300001 is high; the font
        // color below uses the same bounds.
        val backgroundResource = when {
            distance <= 49000 -> R.drawable.background_admin_distance_low
            distance <= 300000 -> R.drawable.background_admin_distance_medium
            else -> R.drawable.background_admin_distance_high
        }

        val fontColorResource = when {
            distance <= 49000 -> R.color.green_jugar
            distance <= 300000 -> R.color.font_admin_distance_medium
            else -> R.color.font_admin_distance_high
        }

        return DistanceInfo(formatDistance(distance), fontColorResource, backgroundResource)
    }
}
