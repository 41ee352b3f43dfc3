/*
 * Compile-time string constants for request header names and for the authorization scheme words
 * Bearer and HMAC.
 */
package com.obrelia.cpsdk

object Header {
    const val TIMESTAMP = "Timestamp"
    const val AUTHORIZATION = "Authorization"
    const val CLIENT_TOKEN = "Client-Token"
    const val API_KEY = "Api-Key"
    /**
     * The constant's name and its value differ: CRYPTO_VERSION holds the text compatibilityMode.
     */
    const val CRYPTO_VERSION = "compatibilityMode"
    const val NONCE = "nonce"
    const val TOKEN = "token"
    const val BEARER = "Bearer"
    const val HMAC = "HMAC"
}
