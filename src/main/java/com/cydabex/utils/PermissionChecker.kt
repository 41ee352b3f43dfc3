/*
 * Wraps one permission name so callers can ask whether it is granted and whether the system
 * advises showing a rationale before requesting it.
 */
package com.cydabex.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.cydabex.activities.AbstractActivity

class PermissionChecker(val permission: String) {

    fun isGranted(context: Context):Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Takes an activity, because rationale state is tracked per requesting activity.
     */
    fun shouldShowRationale(abstractActivity: AbstractActivity):Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(abstractActivity, permission)
    }

}
