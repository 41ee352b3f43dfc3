package com.cydabex.services

import android.content.Context
import com.cydabex.CydaBexApp
import com.cydabex.services.dto.SpecificEndpointContent
import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService
import com.cydabex.utils.i18n.EnUS
import com.cydabex.utils.i18n.StringsWithI18n
import com.google.gson.Gson
import java.io.IOException
import java.util.Locale

/**
 * Loads what depends on the user's country (assets endpointContent/<initials>.json: strings per
 * language and image names) and the translated strings (assets <language>_<COUNTRY>.json of the
 * language the user chose, else of the country's, falling back to es_ES.json), and publishes both
 * through CydaBexApp.
 */
class ResourceAdapterToEndpointService(
    private val locationService: LocationService,
    private val context: Context,
    private var locale: Locale,
    private val preferencesService: PreferencesService
) {

    private lateinit var endpointContent: SpecificEndpointContent
    lateinit var stringsDependantOnEndpoint: Map<String, String>
    lateinit var i18n: StringsWithI18n

    /** For each country's initials, the languages its endpoint content has strings for. */
    val endpoints: Map<String, List<String>>
        get() = CydaBexCountry.values().map { it.initials }.distinct()
            .associateWith { readEndpointContent(it).strings?.keys?.toList() ?: emptyList() }

    init {
        locationService.resourceAdapterService = this
        loadEndpointContent(locationService.userCountry.initials)
    }

    private fun loadEndpointContent(idEndpoint: String) {
        endpointContent = readEndpointContent(idEndpoint)
        // The strings of the locale's language, else the Spanish ones.
        stringsDependantOnEndpoint = endpointContent.strings?.get(locale.language) ?: endpointContent.strings?.get("es") ?: emptyMap()
        i18n = StringsWithI18n(Gson().fromJson(readTranslatedStringsJson(), EnUS::class.java) ?: EnUS())
        CydaBexApp.publishStrings(i18n, stringsDependantOnEndpoint)
    }

    private fun readEndpointContent(idEndpoint: String): SpecificEndpointContent =
        readAsset("endpointContent/$idEndpoint.json")?.let { Gson().fromJson(it, SpecificEndpointContent::class.java) }
            ?: SpecificEndpointContent()

    private fun readTranslatedStringsJson(): String? {
        val chosen = preferencesService.localePersisted ?: locationService.userCountry.locale
        val fileName = chosen.language + "_" + chosen.country + ".json"
        LoggerService.info(TAG, "Using translated strings of $fileName")
        return readAsset(fileName) ?: readAsset("es_ES.json")
    }

    private fun readAsset(name: String): String? = try {
        context.assets.open(name).bufferedReader(Charsets.UTF_8).use { it.readText() }
    } catch (e: IOException) {
        LoggerService.warning(TAG, "Asset $name not found")
        null
    }

    /** Reloads the strings for another endpoint. */
    fun resetEndpoint2(idEndpoint: String) {
        LoggerService.debug(TAG, "resetEndpoint()")
        loadEndpointContent(idEndpoint)
    }

    /** Reloads the strings, and the app's resources, for the locale the user picked last (kept when none is saved). */
    fun refreshLocale() {
        LoggerService.debug(TAG, "refreshLocale()")
        preferencesService.localePersisted?.let { locale = it }
        loadEndpointContent(locationService.userCountry.initials)
        // and the app's own resources (toasts, code reading the app's context): the restart keeps the process
        context.resources.updateConfiguration(CydaBexApp.userLocaleConfiguration(context), context.resources.displayMetrics)
    }

    /**
     * The languages offered in the user's country: code "<language>_<COUNTRY>" to the language's
     * name in that language. The code is the locale of a country the app runs in: the user's
     * country where it speaks that language, else the first that does (English in Spain: en_US).
     */
    fun getLocationToLangObj(): Map<String, String> {
        val country = locationService.userCountry
        return (endpoints[country.initials] ?: emptyList()).associate { language ->
            val languageLocale = (listOf(country) + CydaBexCountry.values()).first { it.locale.language == language }.locale
            languageLocale.toString() to languageLocale.getDisplayLanguage(languageLocale).replaceFirstChar { it.titlecase(languageLocale) }
        }
    }

    companion object {
        private const val TAG = "ResourceAdapterToEndpointService"
    }
}
