/*
 * Mutable holder of seven nullable strings, all null until set: keys, identifiers, a token and an
 * endpoint URL.
 */
package com.cydabex.services.dto

class NativeAppInfo {

    var apiKey: String? = null
    var encryptionKey: String? = null
    var configurationId: String? = null
    var environment: String? = null
    var fdCustomerId: String? = null
    var accessToken: String? = null
    var backendEndpointUrl: String? = null
}
