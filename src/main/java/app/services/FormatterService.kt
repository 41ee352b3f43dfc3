package app.services

import android.content.Context
import app.network.ApiException2
import app.network.HttpEndpointProvider
import app.network.RestClient
import com.cydabex.CydaBexApp
import com.cydabex.beans.IpLocalization
import logging.Logger
import java.util.Locale

/**
 * The country the user is in, as the app layer detects it (the com layer's IpCountryService does
 * the same with its own services): the build's country on single-country builds; else what the
 * device tells (SIM, locale, time zone); else the country the server reads from the request's IP
 * (`location`).
 */
class FormatterService(
    restClient: RestClient,
    private val resourceAdapter: EndpointResourceAdapter,
    locationService: LocationService,
) : HttpEndpointProvider(restClient, locationService.preferencesService, locationService) {

    fun getCountry(context: Context): Country {
        Logger.trace(TAG, "getCountry()")
        if (!CydaBexApp.isMultiCountry()) {
            return CydaBexApp.getBuildType()
        }
        locationService.detecUserCountryOffline(context)?.let { return it }
        // The last country (in values() order) whose name appears in the server's answer; the
        // build's country when none does.
        val location = requestLocation()
        return Country.values().lastOrNull { location.contains(it.name) } ?: CydaBexApp.getBuildType()
    }

    /**
     * The country code the server reads from the request, upper-cased. A failed request counts as
     * an empty answer; an answer without a country throws ApiException2.
     */
    private fun requestLocation(): String {
        val response = try {
            httpClientService.getAnonymous(restUrl + "location")
        } catch (e: ApiException2) {
            Logger.error(TAG, e)
            ""
        }
        val country = fromJson(response, IpLocalization::class.java)?.country
            ?: throw ApiException2("No se ha podido determinar el pais. El servicio responde: $response")
        return country.uppercase(Locale.ROOT)
    }

    companion object {
        private const val TAG = "FormatterService"
    }
}
