/*
 * Gives callers suspend wrappers around two inherited tracking calls, and forwards every injected
 * dependency unchanged to AnalyticsService. Each wrapper switches to the main dispatcher, runs the
 * inherited track method there and returns only after it finishes. Callers can therefore use it
 * from any coroutine context without switching threads themselves.
 */
package analytics

import android.content.Context
import app.services.EndPointConfigService
import app.services.EventsService
import app.services.LocationService
import platform.HmsGmsUtils
import preferences.PreferencesService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class AnalyticsService2 @Inject constructor(
    context: Context,
    appsFlyerAnalytics: AppsFlyerTracker,
    googleAnalytics: GoogleAnalyticsTracker,
    firebaseAnalytics: FirebaseTracker,
    eventsService: EventsService,
    locationService: LocationService,
    endPointConfigService: EndPointConfigService,
    hmsGmsUtils: HmsGmsUtils,
    preferencesService: PreferencesService
) : AnalyticsService(
    context,
    appsFlyerAnalytics,
    googleAnalytics,
    firebaseAnalytics,
    eventsService,
    locationService,
    endPointConfigService,
    hmsGmsUtils,
    preferencesService
) {

    suspend fun clickBannerUnique2(context: Context, name: String) {
        // The switch to Dispatchers.Main keeps the inherited call on the main thread, whichever
        // dispatcher the caller is on.
        withContext(Dispatchers.Main) {
            trackClickBannerUnique(context, name)
        }
    }

    suspend fun credit2(context: Context, value: Double) {
        withContext(Dispatchers.Main) {
            trackCredit(context, value)
        }
    }
}
