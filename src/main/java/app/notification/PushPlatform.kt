package app.notification

/**
 * Saved through saveDeviceType, so a platform change can be detected on refresh.
 */
enum class PushPlatform {

    ANDROID,
    ANDROID_HUAWEI
}
