/*
 * Optional connectivity check with the message to show when offline.
 */
package com.obrelia.util.network

interface InternetConnectivityChecker {
    fun hasInternetConnectivity(): Boolean
    fun noInternetConnectivityMessage(): String
}
