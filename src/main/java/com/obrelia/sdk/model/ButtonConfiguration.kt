package com.obrelia.sdk.model

/**
 * label and hint are filled from the localized resources.
 */
data class ButtonConfiguration(
    val id: String?,
    val type: ButtonType?,
    var label: String? = null,
    var hint: String? = null
)
