package com.obrelia.sdk.model

/**
 * Widget group model
 *
 * @property id optional identifier of the group
 * @property label optional label for the group
 * @property subLabel optional sublabel for the group
 * @property icon optional group icon
 * @property widgets a list of [DisplayWidget]
 */
data class DisplayWidgetGroup(
    val id: String?,
    var label: String?,
    var subLabel: String?,
    var icon: String?,
    val widgets: List<DisplayWidget>?)
