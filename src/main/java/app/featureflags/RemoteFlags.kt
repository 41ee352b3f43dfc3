package app.featureflags

/**
 * Static access to the feature flags for code that has no injected FeatureFlagsService. The
 * service registers itself here when it is built (the application injects it at start); before
 * that every flag reads as off.
 */
object RemoteFlags {

    @Volatile
    private var service: FeatureFlagsService? = null

    internal fun attach(featureFlagsService: FeatureFlagsService) {
        service = featureFlagsService
    }

    /** Whether notification preferences are grouped by their category's groupKey. */
    @JvmStatic
    fun isGroupKeysEnabled(): Boolean =
        service?.isFeatureEnabled(FeatureFlag.NOTIFICATION_GROUP_KEYS) == true
}
