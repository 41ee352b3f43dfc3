/*
 * Error bodies that can convert themselves into a NetworkException.
 */
package com.obrelia.util.network

interface ErrorResponse {
    fun getNetworkException(): NetworkException
}
