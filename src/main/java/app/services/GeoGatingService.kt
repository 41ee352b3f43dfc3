/*
 * Asks the backend whether the current user may play or get credit. It sends a GET to restUrl +
 * "canPlayOrCredit" through the shared RestClient and parses the JSON body into a RestOperation.
 */
package app.services

import app.network.ApiException2
import app.network.BaseService
import app.network.LoginIncorrectException
import app.network.MessageException
import app.network.RestClient
import app.network.VerificationRequiredException
import com.cydabex.beans.RestOperation
import logging.Logger
import preferences.PreferencesService
import javax.inject.Inject

open class GeoGatingService @Inject constructor(httpClientService: RestClient, preferencesService: PreferencesService, locationService: LocationService) : BaseService(httpClientService, preferencesService, locationService) {

    /**
     * Nothing is caught here, so any declared exception reaches the caller unchanged; the raw
     * response is logged at info level before parsing.
     */
    @Throws(ApiException2::class, LoginIncorrectException::class, MessageException::class, VerificationRequiredException::class)
    open fun getCanPlayOrCredit(): RestOperation {
        Logger.debug("GeoGatingService", "getCanPlayOrCredit")
        val response = httpClientService.get(restUrl + "canPlayOrCredit")
        Logger.info("GeoGatingService", "response: $response")
        return fromJson(response, RestOperation::class.java)
    }
}
