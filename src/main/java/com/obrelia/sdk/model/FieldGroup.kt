/*
 * Groups field configurations under an optional id and editable label, nesting fields as a list of
 * lists.
 */
package com.obrelia.sdk.model

data class FieldGroup(
    val id: String?,
    var label: String?,
    val fields: List<List<FieldConfiguration>>?
)
