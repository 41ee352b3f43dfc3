package com.obrelia.sdk.model

/**
 * Contains information about a country
 *
 * @property id optional unique identifier of the country
 * @property label optional country label
 * @property states list of [State]
 */
data class Country(
    val id: String?,
    var label: String?,
    val states: List<State>?)
