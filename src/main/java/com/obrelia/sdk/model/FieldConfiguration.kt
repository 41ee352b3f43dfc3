/*
 * Gathers the settings for one form field: its types, display text, visibility and masking flags,
 * and its drop-down, validation and filter rules.
 */
package com.obrelia.sdk.model

/**
 * Only compositeID has a default, an empty string; label, subLabel, hint and maskRule stay
 * mutable.
 */
data class FieldConfiguration(
        val id: String?,
        val valueType: ValueType?,
        val fieldType: FieldType?,
        val inputType: InputType?,
        var label: String?,
        var subLabel: String?,
        var hint: String?,
        val inputFormat: String?,
        val defaultValue: String?,
        val displayWeight: Float?,
        val isVisible: Boolean?,
        val isPassword: Boolean?,
        val isMasked: Boolean?,
        var maskRule: String?,
        val ignoreValue: Boolean?,
        val apiMetadata: ApiMetadata?,
        val dropDownValues: DropDownOptions?,
        val validationRules: List<ValidationRule>?,
        val filterRules: List<FilterRule>?,
        val extraConfig: Map<String, Any>?,
        var compositeID: String? = ""
)
