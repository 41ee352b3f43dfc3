/*
 * Decides which CydaBexCountry the user is in. Single-country builds map the build type's name to
 * a country. Multi-country builds take LocationService's offline guess first and only ask the
 * server's location endpoint when that returns null. The server's country field is upper-cased and
 * matched against the enum names.
 */
package com.cydabex.services

import android.content.Context
import com.cydabex.CydaBexApp
import com.cydabex.beans.IpLocalization
import com.cydabex.services.http.HttpClientService
import com.cydabex.services.http.HttpException
import com.cydabex.services.log.LoggerService
import java.util.Locale

class IpCountryService(
    private val httpClientService: HttpClientService,
    private val resourceAdapterToEndpointService: ResourceAdapterToEndpointService,
    private val locationService: LocationService,
) {
    private val logTag = "IP_COUNTRY_SERVICE"

    /**
     * An HttpException from the GET is logged and replaced by an empty body, which is still passed
     * to parseCountry.
     */
    private fun requestLocation(): String {
        val response = try {
            httpClientService.getAnonymous(httpClientService.restUrl + "location")
        } catch (e: HttpException) {
            LoggerService.logError(logTag, e)
            ""
        }
        return parseCountry(response)
    }

    private fun parseCountry(response: String): String {
        val ipLocalization = httpClientService.parseResponse(response, IpLocalization::class.java) as IpLocalization?
        val country: String = ipLocalization?.country
            ?: throw HttpException("No se ha podido determinar el pais. El servicio responde: $response")
        // Locale.ROOT keeps the upper-casing independent of the device language, so "es" always
        // becomes "ES".
        return country.uppercase(Locale.ROOT)
    }

    fun detectCountryOnline(baseContext: Context): CydaBexCountry {
        LoggerService.logMethod(logTag, "detectUserCountryOnline()")
        return if (!CydaBexApp.isMultiCountry()) {
            CydaBexCountry.valueOf(CydaBexApp.getBuildType().name)
        } else {
            // the APIRest will retrieve us location. If we can determine locally, we prefer it.
            val localCountry: CydaBexCountry? = locationService.detectCountryOffline(baseContext)
            localCountry ?: run {
                val location = getLocationResponse()
                // This build-type country is kept when the server's country matches no enum name.
                var country: CydaBexCountry = CydaBexCountry.valueOf(CydaBexApp.getBuildType().name)
                for (cydaBexCountry in CydaBexCountry.values()) {
                    // Matching uses contains rather than equality, and a later match in values()
                    // order replaces an earlier one, so the last matching constant wins.
                    if (location.contains(cydaBexCountry.name)) {
                        country = cydaBexCountry
                    }
                }
                country
            }
        }
    }

    fun getLocationResponse() = requestLocation()


}
