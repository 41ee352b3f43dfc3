/*
 * Pairs an optional id with an optional label that can be reassigned.
 */
package com.obrelia.sdk.model

data class State(
    val id: String?,
    var label: String?
)
