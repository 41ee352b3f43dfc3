/*
 * Signals that a REST operation belongs to a different country's endpoint and rewrites URLs onto
 * that country's base URL.
 */
package app.network

import com.cydabex.beans.RestOperation
import app.services.Country

class EndpointMismatchException (private val restOperation: RestOperation, private val newCountry: Country, private val previousEndpoint: String): Exception(restOperation.message) {

    fun rebaseUrl(originalUrl: String): String {
        return originalUrl.replace(previousEndpoint, newCountry.baseUrl)
    }
}
