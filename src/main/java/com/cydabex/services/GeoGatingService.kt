/*
 * Asks the users endpoint whether play or credit is allowed, using the HTTP client and JSON
 * parsing inherited from AbstractHttp. The class and method are open, so a subclass can replace
 * the call.
 */
package com.cydabex.services

import com.cydabex.beans.RestOperation
import com.cydabex.services.http.AbstractHttp
import com.cydabex.services.http.HttpClientService
import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService

open class GeoGatingService(
    httpClientService: HttpClientService,
    preferencesService: PreferencesService,
    locationService: LocationService
) : AbstractHttp(httpClientService, preferencesService, locationService) {

    open fun fetchCanPlayOrCredit(): RestOperation {
        LoggerService.trace(TAG, "getCanPlayOrCredit")
        // "canPlayOrCredit" is appended directly to usersUrl with no separator inserted, so the
        // endpoint path depends on how usersUrl ends.
        val response = httpClient.get("$usersUrl" + "canPlayOrCredit")
        LoggerService.debug(TAG, "response: $response")
        // The raw response body is parsed into a RestOperation by the inherited fromJson.
        return fromJson(response, RestOperation::class.java)
    }

    companion object {
        private const val TAG = "GeoGatingService"
    }
}
