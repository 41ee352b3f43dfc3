/*
 * Computes the distance between a user location and an admin and turns it into an
 * InfoAdminDistance. The result holds a formatted label plus a colour and a background resource
 * chosen from three distance bands. Missing user coordinates or a null distance throw
 * IllegalArgumentException instead of returning a result.
 */
package com.cydabex.presenter

import com.cydabex.R
import com.cydabex.listadapters.InfoAdminDistance
import com.cydabex.utils.Distance

object DistancePresenter {

    /**
     * Values above 1000 are shown in km, e.g. 1500 gives "1.5 km", while 1000 itself gives "1000.0
     * m". The decimal separator follows the default locale.
     */
    private fun formatDistance(distance: Double): String {
        return if (distance > 1000) {
            "${String.format("%.1f", distance / 1000)} km"
        } else {
            "${String.format("%.1f", distance)} m"
        }
    }

    fun computeAdminDistance(userLatitud: Double?, userLongitud: Double?, adminLatitud: Float?, adminLongitud: Float?): InfoAdminDistance {

        if (userLatitud == null|| userLongitud == null) {
            throw IllegalArgumentException()
        }

        val distance: Double? = Distance.haversineDistance(adminLatitud, adminLongitud, userLatitud, userLongitud)

        if (distance == null) {
            throw IllegalArgumentException()
        }

        val backgroundResourceId: Int
        val colorBackgroundResourceId: Int

        // Bands use the same units that formatDistance labels as metres: up to 49000 is low, up to
        // 300000 is medium, and anything above is high. For example, 120000 falls in medium.
        if (distance <= 49000) {
            backgroundResourceId = R.drawable.background_admin_distance_low
            colorBackgroundResourceId = R.color.green_jugar
        } else if (distance <= 300000) {
            backgroundResourceId = R.drawable.background_admin_distance_medium
            colorBackgroundResourceId = R.color.font_admin_distance_medium
        } else {
            backgroundResourceId = R.drawable.background_admin_distance_high
            colorBackgroundResourceId = R.color.font_admin_distance_high
        }

        return InfoAdminDistance(formatDistance(distance), colorBackgroundResourceId, backgroundResourceId)
    }

}
