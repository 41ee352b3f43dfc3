/*
 * Pairs an optional id with a label that stays reassignable.
 */
package com.obrelia.sdk.model

data class DropDownValue(val id: String?, var label: String?)
