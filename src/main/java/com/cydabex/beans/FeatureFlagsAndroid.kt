package com.cydabex.beans

import androidx.annotation.Keep
import h8.JsonKeyName

@Keep
class FeatureFlagsAndroid(
    @field:JsonKeyName("feature-flags")
    val featureFlags: Map<String, Boolean>,
)
