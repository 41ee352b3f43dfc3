package com.cydabex.services

import com.cydabex.R
import java.util.Locale

/**
 * The countries the app serves, each with the server it talks to unless the endpoint setting
 * (PreferencesService.setEndpoint) names another. The PRE entries differ from their production twin
 * only in the endpoint. initials is the country's ISO code, which also names its endpoint content asset.
 */
enum class CydaBexCountry(val label: String, val initials: String, val flagResId: Int, val locale: Locale, private val defaultEndpoint: String, val phonePrefix: Int) {
    US_PRE("USA (PRE)", "US", R.drawable.us, Locale("en", "US"), "https://us.stage.api.example", 1),
    US("USA", "US", R.drawable.us, Locale("en", "US"), "https://us.api.example", 1),
    PT_PRE("Portugal (PRE)", "PT", R.drawable.por, Locale("pt", "PT"), "https://pt.stage.api.example", 351),
    PT("Portugal", "PT", R.drawable.por, Locale("pt", "PT"), "https://pt.api.example", 351),
    MX_PRE("Mexico (PRE)", "MX", R.drawable.mex, Locale("es", "MX"), "https://mx.pre.api.example", 52),
    MX("Mexico", "MX", R.drawable.mex, Locale("es", "MX"), "https://mx.api.example", 52),
    ES_PRE("España (PRE)", "ES", R.drawable.esp, Locale("es", "ES"), "https://es.pre.api.example", 34),
    ES("España", "ES", R.drawable.esp, Locale("es", "ES"), "https://es.api.example", 34);

    fun getDefaultEndpoint(): String = defaultEndpoint
}
