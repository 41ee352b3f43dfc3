package com.obrelia.sdk.model

/**
 * One widget of the remote configuration, keyed by its type. label, subLabel and
 * otherResourcesMap are filled from the localized resources; navigationMap is attached by the
 * workflow that starts the SDK.
 */
data class WidgetConfiguration(
    val type: String,
    var label: String? = null,
    var subLabel: String? = null,
    val fieldGroups: MutableList<FieldGroup>? = null,
    val buttons: List<ButtonConfiguration>? = null,
    val otherResources: List<String>? = null,
    var otherResourcesMap: MutableMap<String, String?>? = null,
    var navigationMap: Map<String, String>? = null,
    val extraConfig: Map<String, Any?>? = null
)
