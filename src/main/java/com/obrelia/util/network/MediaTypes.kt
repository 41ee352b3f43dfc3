/*
 * Shared JSON media type for request bodies built by toJsonRequestBody.
 */
package com.obrelia.util.network

import okhttp3.MediaType.Companion.toMediaType

object MediaTypes {
    val JSON = "application/json; charset=utf-8".toMediaType()
}
