/*
 * Exception built from a failed RestOperation, whose message it reuses, that can rewrite URLs from
 * an old endpoint to a new country's endpoint.
 */
package com.cydabex.services.http

import com.cydabex.beans.RestOperation
import com.cydabex.services.CydaBexCountry

class InvalidEndpointException(private val restOperation: RestOperation,
                               private val newCountry: CydaBexCountry,
                               private val previousEndpoint: String)
	: Exception(restOperation.message) {

	fun replaceEndpoint(originalUrl: String): String {
		// String.replace swaps every occurrence; if previousEndpoint is absent, the URL comes back
		// unchanged.
		return originalUrl.replace(previousEndpoint, newCountry.getDefaultEndpoint())
	}
}
