package com.obrelia.cpsdk.external

/**
 * Constant string keys naming feature flags, usable as isFeatureEnabled lookup keys.
 */
object Feature {
    const val KEY_ENABLE_EWS = "feature_ews_enable"
    const val KEY_ENABLE_PWMB_SAND_BOX = "feature_pwmb_sandbox"
}
