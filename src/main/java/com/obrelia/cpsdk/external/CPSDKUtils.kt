/*
 * Bridges raw SDK output into this package's types. Gson round-trips objects into string maps,
 * configuration flags are read with a fallback, and activity results become a CPSDKResult that
 * pairs a parsed response with an error.
 */
@file:JvmName("CPSDKUtils")

package com.obrelia.cpsdk.external

import android.content.Intent
import com.obrelia.cpsdk.CPSDKErrorCode
import com.obrelia.cpsdk.CPSDKResponse
import com.obrelia.sdk.di.KoinContext
import com.obrelia.sdk.parseOnActivityResultInternal
import com.obrelia.sdk.singleton.buildGson
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson

/**
 * Serializes and then deserializes, so only the JSON shape of the object matters; null input
 * yields an empty map.
 */
fun convertToDataMap(any: Any?): Map<String, String>
        = any?.let { buildGson().run {
    fromJson<Map<String, String>>(toJson(it))
} } ?: mutableMapOf<String, String>()

fun CPConfiguration.isFeatureEnabled(featureKey: String, default: Boolean? = false) =
    this.configurableFeatures?.run { this.containsKey(featureKey) && this[featureKey] == true
} ?: default ?: false

fun parseOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
    parseOnActivityResultInternal(requestCode, resultCode, data)?.let { sdkResult ->
        val gson = KoinContext.koinApplication?.koin?.get<Gson>() ?: buildGson()
        val cpsdkResponse = sdkResult.result?.let { json ->
            try {
                gson.fromJson<CPSDKResponse>(json)
            } catch (e: Exception) { null }
        }

        val cpsdkError = sdkResult.error?.let { sdkError ->
            CPSDKErrorCode.values().find { it.name == sdkError.code.name }.let {
                CPSDKError(it ?: CPSDKErrorCode.UNKNOWN, sdkError.message)
            }
        }

        // With no SDK error, a result that failed to parse surfaces as an UNKNOWN error carrying
        // its raw text.
        CPSDKResult(cpsdkResponse, cpsdkError ?: if (cpsdkResponse == null && sdkResult.result != null) {
            CPSDKError(CPSDKErrorCode.UNKNOWN, sdkResult.result.toString())
        } else null)
    }
