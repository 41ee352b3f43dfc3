package com.obrelia.util.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Android's runtime permission handling
 *
 */
object AndroidPermissionUtil {

    /**
     * Key prefix for the per-permission "first check" flags. Changing it makes stored flags
     * unreadable.
     */
    var PERMISSION = "com.obrelia.util.PERMISSION"

    /**
     * Demand permission
     *
     * @return true if the permission is not granted yet
     */
    private fun shouldAskPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
    }


    /**
     * Ask for permission
     *
     */
    fun verifyPermission(sharedPreferences: SharedPreferences, permissions: Array<String>, activity: Activity, listener: PermissionAskListener) {

        val context: Context = activity.applicationContext

        val permList = ArrayList<String>()
        for (permission in permissions) {
            if (shouldAskPermission(context, permission)) {
                // True once the user has denied the permission without choosing "don't ask again".
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    listener.onPermissionPreviouslyDenied(permission)
                } else {
                    // Defaults to true for a permission never requested. The flag is cleared
                    // before the request is made. A later denial with no rationale is therefore
                    // reported as disabled, not asked again.
                    val isFirstCheck = sharedPreferences.getBoolean(PERMISSION + permission, true)
                    if (isFirstCheck) {
                        sharedPreferences.edit().putBoolean(PERMISSION + permission, false).apply()
                        permList.add(permission)
                    } else {
                        listener.onPermissionDisabled(permission)
                    }
                }
            } else {
                listener.onPermissionGranted(permission)
            }
        }
        // Only first-time permissions are requested, together in one call. With none queued,
        // onAllPermissionsGranted fires only when every permission is already granted.
        if (permList.size > 0)
            listener.onPermissionAsk(permList.toTypedArray())
        else if (permissions.none { shouldAskPermission(context, it) })
            listener.onAllPermissionsGranted()
    }

    /**
     * A Listener to call after permission status is resolved
     */
    interface PermissionAskListener {

        /**
         * Call this method when permission is asked for the first time
         *
         */
        fun onPermissionAsk(permission: Array<String>)

        /**
         *  Call this method if permission is previously denied
         *
         */
        fun onPermissionPreviouslyDenied(permission: String)

        /**
         *  Call this method if permissions are denied
         *
         */
        fun onPermissionDisabled(permission: String)

        /**
         *  Call this method if all the required permissions are granted
         */
        fun onAllPermissionsGranted()

        /**
         *  Call this method if given permission is granted
         *
         */
        fun onPermissionGranted(permission: String)
    }


}
