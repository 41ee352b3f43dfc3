/*
 * Application subclass holding injected ConnectivityManager and SharedPreferences; both are
 * lateinit, so reading them before injection throws.
 */
package com.obrelia.util.base

import android.app.Application
import android.content.SharedPreferences
import android.net.ConnectivityManager
import javax.inject.Inject

open class FDApplication : Application() {

    @Inject
    lateinit var connectivityManager: ConnectivityManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences
}
