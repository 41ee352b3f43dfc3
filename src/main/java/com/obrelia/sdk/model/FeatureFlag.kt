/*
 * Wraps one key string, which is empty when constructed without arguments.
 */
package com.obrelia.sdk.model

data class FeatureFlag(
        val Key: String = ""
)
