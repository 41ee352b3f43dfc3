/*
 * Abstract base receiver with injected ConnectivityManager and NotificationManager; both are
 * lateinit and must be injected before they are read.
 */
package com.obrelia.util.base

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.net.ConnectivityManager
import javax.inject.Inject

abstract class FDBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var connectivityManager: ConnectivityManager
    @Inject
    lateinit var notificationManager: NotificationManager

}
