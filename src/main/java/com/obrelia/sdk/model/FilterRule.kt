package com.obrelia.sdk.model

/**
 * A regex rule applied to the values of the listed fields.
 */
data class FilterRule(
    /**
     * A unique ID for the filter rule
     */
    val id: String?,

    /**
     * A RegEx string applied to the field values of the specified fields.
     */
    val regex: String?,

    /**
     * IDs of the fields this filter rule applies to.
     */
    val fieldIds:List<String>?
)
