package com.obrelia.sdk

/**
 * Container for the result that is the response of the the outcome of a SDK. This container is a wrapper with serializable error if thrown or success result.
 *
 * @param result of the success or error (serializable result or failure)
 * @param error is the error thrown during processing a result
 */
data class SDKResult<T>(val result: T? = null, val error: SDKError? = null)
