package com.obrelia.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * Widget model
 *
 * @property id the unique identifier of the widget
 * @property displayType the display type of the widget. Ex: DisplayType.Expanded, DisplayType.List
 * @property label optional label of the widget
 * @property subLabel optional sublabel of the widget
 * @property icon optional icon of the widget
 */
data class DisplayWidget(
    @SerializedName("type") var id: String,
    @SerializedName("displayMode") val displayType: DisplayType? = DisplayType.FullScreen,
    var label: String? = null,
    var subLabel: String? = null,
    var icon: String? = null)
