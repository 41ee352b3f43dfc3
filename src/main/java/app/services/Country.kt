/*
 * Lists the selectable markets, each with a display label, flag drawable, locale, two-letter
 * country code, API base URL and dialing prefix.
 */
package app.services

import com.cydabex.R
import java.util.Locale

/**
 * Every country appears twice, a staging entry and a production one with the same locale and
 * prefix; baseUrl is a var, so a value assigned to a constant is seen everywhere it is used.
 */
enum class Country(val code: String, val flagResId: Int, val locale: Locale, val country: String, var baseUrl: String, val phonePrefix: Int) {
    US_PRE("USA (PRE)", R.drawable.us, Locale("en", "US"), "US", "https://us.stage.api.example", 1),
    US("USA", R.drawable.us, Locale("en", "US"), "US", "https://us.api.example", 1),
    PT_PRE("Portugal (PRE)", R.drawable.por, Locale("pt", "PT"), "PT", "https://pt.stage.api.example", 351),
    PT("Portugal", R.drawable.por, Locale("pt", "PT"), "PT", "https://pt.api.example", 351),
    MX_PRE("Mexico (PRE)", R.drawable.mex, Locale("es", "MX"), "MX", "https://mx.pre.api.example", 52),
    MX("Mexico", R.drawable.mex, Locale("es", "MX"), "MX", "https://mx.api.example", 52),
    ES_PRE("España (PRE)", R.drawable.esp, Locale("es", "ES"), "ES", "https://es.pre.api.example", 34),
    ES("España", R.drawable.esp, Locale("es", "ES"), "ES", "https://es.api.example", 34)
}
