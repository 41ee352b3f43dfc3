package app.network

import app.services.LocationService
import preferences.PreferencesService

/**
 * Base of the services that call the server: the shared RestClient under the names its subclasses
 * use, and the URLs they build their requests on (all from the endpoint setting, see
 * EndpointProvider).
 */
abstract class BaseService(
    httpClientService: RestClient,
    preferencesService: PreferencesService,
    locationService: LocationService
) : HttpEndpointProvider(httpClientService, preferencesService, locationService) {

    @JvmField protected val restClient: RestClient = httpClientService
    @JvmField protected val httpClient: RestClient = httpClientService

    fun getRestClient(): RestClient = httpClientService
    fun getHttpClient(): RestClient = httpClientService

    /** The authenticated users' REST URL. */
    fun getApiUrl(): String = usersUrl
    fun getPrivateUrl(): String = usersUrl

    /** The public REST URL. */
    fun getPublicUrl(): String = restUrl
    fun getBaseUrl(): String = restUrl
}
