/*
 * Mutable configuration record where only apiKey and environment are required; every other
 * setting, including the map of boolean feature flags, defaults to null.
 */
package com.obrelia.cpsdk

data class CPConfigurationInternal(
        var apiKey: String,
        var environment: String,
        var pageUrl: String? = null,
        var fdCustomerId: String? = null,
        var tokenId: String? = null,
        var publicKey: String? = null,
        var workflowName: String? = null,
        var postUrl: String? = null,
        var deepLinkPath: String? = null,
        var dataMap: Map<String, String>? = null,
        var fdAccountID: String? = null,
        var configurableFeatures: HashMap<String, Boolean>? = null
)
