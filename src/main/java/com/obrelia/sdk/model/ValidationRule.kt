package com.obrelia.sdk.model

/**
 * A validation rule of a field. value is the length bound of MinLength and MaxLength, regex the
 * pattern of Regex, fieldIds the other fields a rule refers to. StateMatch sets the flag named by
 * fieldIds[0] to changeValue when the selected state equals matchValue, else to defaultValue.
 */
data class ValidationRule(
    val id: String?,
    val type: ValidationRuleType?,
    val value: String? = null,
    val regex: String? = null,
    val fieldIds: List<String>? = null,
    val matchValue: String? = null,
    val changeValue: String? = null,
    val defaultValue: String? = null,
    var errorLabel: String? = null
)
