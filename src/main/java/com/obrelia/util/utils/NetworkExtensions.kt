package com.obrelia.util.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.provider.Settings

@SuppressLint("MissingPermission")
fun ConnectivityManager?.hasInternetConnectivity(): Boolean {
    // activeNetworkInfo is null when there is no default network.
    val networkInfo = this?.activeNetworkInfo
    return networkInfo != null && networkInfo.isConnected
}

/**
 * Gets a value indicating whether airplane mode is on.
 *
 */
fun Context.isAirplaneModeOn(): Boolean {
    // An unset setting counts as off.
    return Settings.Global.getInt(contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
}

/**
 * Gets a value indicating whether mobile data is allowed.
 *
 */
fun isMobileDataEnabled(context: Context?): Boolean {
    context ?: return false
    // An unset setting counts as enabled. A null context counts as disabled.
    return Settings.Global.getInt(context.getContentResolver(), "mobile_data",  1) == 1
}

/**
 * Gets a value indicating whether WiFi is on.
 *
 */
fun WifiManager?.isWifiEnabled(): Boolean {
    return this?.isWifiEnabled ?: false
}
