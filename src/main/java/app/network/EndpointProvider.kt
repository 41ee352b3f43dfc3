/*
 * Builds nested REST URLs from the endpoint stored in preferences for the location's current
 * country, recomputing each URL on every read so that changes show up at once.
 */
package app.network

import javax.inject.Inject
import preferences.PreferencesService
import app.services.LocationService

open class EndpointProvider @Inject constructor(
    protected val preferencesService: PreferencesService,
    protected val locationService: LocationService) : BaseService2() {
    protected val countryBaseUrl: String get() = preferencesService.getEndpoint(locationService.country)
    private val baseUrl: String get() = countryBaseUrl + "/exampleweb/"
    val restUrl: String get() = "${baseUrl}rest/"
    val usersUrl: String get() = "${restUrl}users/"
    val redsysPspUrl: String get() = "${usersUrl}psp/redsys"
    val decimoUrl: String get() = "$countryBaseUrl/exampleweb/decimo"

    companion object
}
