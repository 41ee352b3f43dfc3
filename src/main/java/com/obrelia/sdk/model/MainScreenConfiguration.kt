/*
 * Holds main screen settings as Gson-mapped fields: a version number, editable label and
 * sub-label, optional sections such as branding and encryption, buttons, widgets and localized
 * strings.
 */
package com.obrelia.sdk.model

import com.google.gson.annotations.SerializedName
import com.obrelia.cpsdk.Aggregator
import com.obrelia.cpsdk.PWMB

/**
 * The JSON key displayWidgets fills displayWidgetGroups, and widgets is a mutable map keyed by
 * string.
 */
data class MainScreenConfiguration(
    val v: Int?,
    var label: String?,
    var subLabel: String?,
    val branding: Branding?,
    val threatmetrix: Threatmetrix?,
    val encryption: Encryption?,
    val aggregator: Aggregator?,
    val PWMB: PWMB?,
    val EWS: EWS?,
    val buttons: List<ButtonConfiguration>?,
    @SerializedName("displayWidgets") val displayWidgetGroups: List<DisplayWidgetGroup>,
    val widgets: MutableMap<String, WidgetConfiguration>,
    val localizedResources: List<LocalizedResource>?
)
