package com.obrelia.cpsdk.external

/**
 * Defines the ACH configuration expected by the SDK at initialization
 *
 * @property apiKey specify the api key for ACH operations
 * @property apiSecret specify the api secret for ACH operations
 * @property subscriberId specify the subscriber Id for ACH operations
 * @property token specify the token
 */
data class ACHConfiguration (
    val apiKey: String,
    val apiSecret: String,
    val subscriberId: String,
    val token: String
)
