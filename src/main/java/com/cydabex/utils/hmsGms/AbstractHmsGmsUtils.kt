/*
 * Checks which mobile service stack the device offers. Google Play services availability is
 * queried directly, and the HMS check is left to subclasses through isHmsAvailable.
 * isHmsOnlyAvailable and showGmsErrorDialog combine both answers.
 */
package com.cydabex.utils.hmsGms

import android.app.Activity
import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.cydabex.services.log.LoggerService

abstract class AbstractHmsGmsUtils {

    fun showGmsErrorDialog(activity: Activity, requestCode: Int) {
        // The Play services error dialog is skipped whenever HMS is present, so devices with HMS
        // get no prompt.
        if (!isHmsAvailable(activity)) {

            val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity)

            if (ConnectionResult.SUCCESS != status) {

                val dialog = GoogleApiAvailability.getInstance().getErrorDialog(activity, status, requestCode)
                // getErrorDialog can return null, hence the ?. call.
                dialog?.show()
            }
        }
    }

    fun isGmsAvailable(context: Context?): Boolean {
        var isGmsAvailable = false
        // A null context yields false, and that result is still logged.
        if (context != null) {
            val isGmsAvailableCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)

            if (ConnectionResult.SUCCESS == isGmsAvailableCode) {
                isGmsAvailable = true
            }
        }

        LoggerService.e("AbstractHmsGmsUtils", "isGmsAvailable: $isGmsAvailable")
        return isGmsAvailable
    }

    abstract fun isHmsAvailable(context: Context): Boolean

    fun isHmsOnlyAvailable(context: Context): Boolean {

        val hmsOnlyAvailable = isHmsAvailable(context) && !isGmsAvailable(context)

        return hmsOnlyAvailable
    }

}
