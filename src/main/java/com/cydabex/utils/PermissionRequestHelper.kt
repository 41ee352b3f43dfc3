/*
 * Wraps one Android permission name so callers can check whether it is granted for a context, and
 * whether an activity should show a rationale before requesting it.
 */
package com.cydabex.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.cydabex.activities.AbstractActivity

class PermissionRequestHelper(
    val permission: String,
) {
    fun isPermissionGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) ==
            PackageManager.PERMISSION_GRANTED
    }

    fun shouldShowPermissionRationale(abstractActivity: AbstractActivity): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(
            abstractActivity,
            permission,
        )
    }
}
