/*
 * Names each flag the app can query, each bound to the string key under which the downloaded
 * configuration stores that flag's value.
 */
package com.cydabex.services.featureFlags

/**
 * A key absent from the loaded configuration makes isFeatureFlagEnabled return false for that
 * flag.
 */
enum class FeatureFlag(val key: String) {

    UPDATE_IN_APP_FOR_ALL_IN_USA("ADR-2033_update_in_app_for_all_in_usa"),
    UPDATE_IN_APP_FOR_ALL_IN_PT("ADR-2219_update_in_app_for_all_in_pt"),
    IGNORAR_BOLETOS_DE_ALLINFO_EN_GRUPOS("ADR-2150_ignorar_boletos_de_allInfo_en_grupos"),
    WAIT_OVERLAY("ADR-1181_Impedir_editar_jugada_durante_carga_y_compra"),
    WELCOME_GIFT_MODULE("ADR-1556_card_promocional_welcome_gift_en_pantalla_juegos_US"),
    SELECT_LANGUAGE_SECTION("ADR-1965_crear_seccion_para_seleccionar_idioma"),
    BET_SECTIONS("bet_sections")

}
