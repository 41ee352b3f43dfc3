/*
 * Holds the selectable values offered for one field, keyed by fieldId.
 */
package com.obrelia.sdk.model

data class DropDownOptions(val fieldId: String, val useValue: Boolean?, val values: List<DropDownValue>)
