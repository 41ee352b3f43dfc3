/*
 * Gson maps the JSON key "feature-flags" to flag-name-to-boolean entries.
 */
package com.cydabex.beans

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class FeatureFlagsAndroid(
    @field:SerializedName("feature-flags")
    val featureFlags: Map<String, Boolean>,
)
