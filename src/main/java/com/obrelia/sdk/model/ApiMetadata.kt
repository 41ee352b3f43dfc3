package com.obrelia.sdk.model

/**
 * How a field value is sent: parent is the payload path it is nested under, apiValue replaces the
 * user's value, prefix and suffix wrap it, valueFormat is the date format the API expects.
 */
data class ApiMetadata(
    val parent: String? = null,
    val apiValue: String? = null,
    val isEncrypted: Boolean? = null,
    val prefix: String? = null,
    val suffix: String? = null,
    val valueFormat: String? = null
)
