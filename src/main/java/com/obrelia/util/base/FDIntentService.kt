/*
 * Base IntentService that declares injected connectivity, notification and preference services;
 * nothing here injects them, so subclasses must do so before use.
 */
package com.obrelia.util.base

import android.app.IntentService
import android.app.NotificationManager
import android.content.SharedPreferences
import android.net.ConnectivityManager

import javax.inject.Inject

abstract class FDIntentService(name: String) : IntentService(name)
{
	@Inject
	lateinit var connectivityManager: ConnectivityManager

	@Inject
	lateinit var notificationManager: NotificationManager

	@Inject
	lateinit var sharedPreferences: SharedPreferences
}
