package app.featureflags

/**
 * Enum que representa los feature flags de la aplicación
 * 
 * USO:
 * ```
 * if (featureFlagsService.isFeatureEnabled(FeatureFlag.WAIT_OVERLAY)) {
 *     // código del feature nuevo
 * } else {
 *     // código del feature anterior
 * }
 * ```
 */
enum class FeatureFlag(val key: String) {
    // ------------------------
    // Impedir editar jugada durante carga y compra
    // ------------------------
    WAIT_OVERLAY("ADR-1181_Impedir_editar_jugada_durante_carga_y_compra"),
    
    // ------------------------
    // Welcome Gift Module (US-only)
    // ------------------------
    /**
     * Módulo promocional Welcome Gift en la pantalla de juegos (solo USA).
     * La ausencia en feature-flags-android.json = apagado.
     */
    WELCOME_GIFT_MODULE("ADR-1556_card_promocional_welcome_gift_en_pantalla_juegos_US"),

    // ------------------------
    // Notification settings: preferences grouped by CategoryTree.groupKey (read through RemoteFlags)
    // ------------------------
    NOTIFICATION_GROUP_KEYS("notification_preferences_group_keys")
}
