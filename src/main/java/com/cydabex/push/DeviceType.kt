package com.cydabex.push

/**
 * Device kinds a token provider reports; TokenService stores the current kind in preferences.
 */
enum class DeviceType {
    ANDROID,
    ANDROID_HUAWEI
}
