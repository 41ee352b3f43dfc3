/*
 * Subclass of AnalyticsService that hands every constructor dependency unchanged to the superclass
 * and adds one suspending entry point. That entry point runs the inherited two-argument
 * trackCredit on the IO dispatcher. A coroutine caller can then record a credit amount without
 * doing that work on its own thread.
 */
package com.cydabex.services.analytics

import android.content.Context
import com.cydabex.services.EndPointConfigService
import com.cydabex.services.EventsService
import com.cydabex.services.LocationService
import com.cydabex.services.preferences.PreferencesService
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnalyticsServiceKt(
    context: Context,
    appsFlyerAnalytics: AppsFlyerAnalytics,
    googleAnalytics: GoogleAnalytics,
    facebookAppEvents: FacebookAppEvents,
    firebaseAnalytics: CydaBexFirebaseAnalytics,
    eventsService: EventsService,
    locationService: LocationService,
    endPointConfigService: EndPointConfigService,
    hmsGmsUtils: AbstractHmsGmsUtils,
    preferencesService: PreferencesService
) : AnalyticsService(
    context,
    appsFlyerAnalytics,
    googleAnalytics,
    facebookAppEvents,
    firebaseAnalytics,
    eventsService,
    locationService,
    endPointConfigService,
    hmsGmsUtils,
    preferencesService
) {

    // Tracks the credit off the calling thread
    suspend fun trackCreditInBackground(context: Context,amount:Double)= withContext(Dispatchers.IO){
        // withContext suspends the calling coroutine until trackCredit finishes on an IO thread.
        // It returns trackCredit's value as this function's result, and any exception thrown
        // inside reaches the caller.
        trackCredit(context,amount)
    }
}
