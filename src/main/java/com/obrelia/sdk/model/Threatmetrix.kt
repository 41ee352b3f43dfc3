/*
 * Carries an org ID and API key, both as nullable strings.
 */
package com.obrelia.sdk.model

data class Threatmetrix(
    val orgId: String?,
    val apiKey: String?
)
