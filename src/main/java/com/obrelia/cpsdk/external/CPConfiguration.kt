package com.obrelia.cpsdk.external

import java.util.HashMap

/**
 * Defines the configuration expected by the SDK at initialization
 *
 * @property configId should specify the configuration identified defined in the initialization
 *                     object
 * @property fdCustomerId is the tenant's fd customer id
 * @property tokenId specify the SDK Token for authenticating the user
 * @property publicKey specify the public key
 * @property apiKey Api Key
 * @property postUrl the post url where the transaction responses will be posted.
 *                   (This is an optional parameter)
 * @property deepLinkPath a deeplink path
 * @property fdAccountID optional field used as part of enrollment
 * @property configurableFeatures optional a map object which indicates which features
 *                   of the sdk is to be enabled for the consumer. It is defaulted to null.
 *
 */
data class CPConfiguration (
    val configId: String,
    val fdCustomerId: String?,
    val tokenId: String,
    val publicKey: String,
    val apiKey: String,
    val postUrl: String? = null,
    val deepLinkPath: String,
    val fdAccountID: String? = null,
    val configurableFeatures: HashMap<String, Boolean>? = null
)
