/*
 * Extends the URL builder with a REST client and the all-info repository taken from it.
 */
package app.network

import javax.inject.Inject
import preferences.PreferencesService
import app.services.AllInfoRepository
import app.services.LocationService

open class HttpEndpointProvider @Inject constructor(
    protected val httpClientService: RestClient,
    preferencesService: PreferencesService,
    locationService: LocationService): EndpointProvider(preferencesService, locationService) {
    /**
     * This is read once at construction, unlike the inherited URL getters, which are recomputed on
     * each access.
     */
    protected val allInfo: AllInfoRepository = httpClientService.allInfoStore
}
