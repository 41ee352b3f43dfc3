/*
 * Serves endpoint-specific content bundled in assets: a JSON file per endpoint id supplies strings
 * and image file names, and a per-country JSON supplies translated strings. Construction registers
 * the adapter with the location service and loads the endpoint that service reports, and
 * resetEndpoint2 reloads for another id. Each load replaces the content, its id, the string map
 * and i18n, then publishes the strings through CydaBexApp. The placeholder and image methods read
 * whatever the last load left.
 */
package app.services

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.widget.ImageView
import app.network.BaseService2
import com.cydabex.CydaBexApp
import com.cydabex.services.dto.SpecificEndpointContent
import com.cydabex.utils.ImageViewCydaBex
import com.cydabex.utils.i18n.EnUS
import com.cydabex.utils.i18n.StringsWithI18n
import logging.Logger
import unnamed.AssetJsonReader
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

class EndpointResourceAdapter(
        private val locationService: LocationService,
        private val context: Context,
        private var locale: Locale
) : BaseService2() {

    private lateinit var endpointContent: SpecificEndpointContent
    private lateinit var loadedEndpointId: String
    lateinit var stringsDependantOnEndpoint: Map<String, String>
    lateinit var i18n: StringsWithI18n

    init {
        locationService.resourceAdapterService = this
        loadEndpointContent(locationService.getIdLocationObsolete())
    }

    private fun loadEndpointContent(idEndpoint: String){
        endpointContent = fromJson(readEndpointJson(idEndpoint), SpecificEndpointContent::class.java)
        loadedEndpointId = idEndpoint

        // Takes the map for the constructor locale's language, e.g. "pt" for Locale("pt", "PT"),
        // else the "es" map; the !! throw NullPointerException if strings or the "es" map is
        // missing.
        stringsDependantOnEndpoint = endpointContent.strings?.get(locale.language) ?: endpointContent.strings!!["es"]!!
        // The translation file is chosen by locationService.country, not by the locale field, so
        // the two string sources can differ in language.
        val enUS = fromJson(readTranslatedStringsJson(), EnUS::class.java)
        i18n = StringsWithI18n(enUS)

        // Publish the loaded strings through CydaBexApp
        CydaBexApp.publishStrings(i18n, stringsDependantOnEndpoint)
    }

    private fun applyImageToView(idImage: String, view: ImageView) {
        val drawable = getDrawableById2(idImage)
        if (drawable != null) {
            view.setImageDrawable(drawable)
        }
    }

    private fun readEndpointJson(idEndpoint: String): String {
        val json: String
        var reader: BufferedReader? = null
        try {
            // A missing or unreadable endpointContent/<id>.json is printed and yields an empty
            // string instead of an exception.
            reader = BufferedReader(InputStreamReader(context.assets.open("endpointContent/$idEndpoint.json"), Charsets.UTF_8))
            json = reader.readText()
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return json
    }

    private fun readTranslatedStringsJson(): String? {
        lateinit var json: String
        try {
            val country = locationService.country
            Logger.info("ResourceAdapterToEndpointService", "Location: $country")
            // Built from the country's locale, e.g. Country.MX gives "es_MX.json"; if absent,
            // es_ES.json is tried, and null is returned when both are missing.
            var fileName = country.locale.language + "_" + country.locale.country + ".json"
            try {
                json = AssetJsonReader(context).read(fileName)
            } catch (e: IOException) {
                Logger.info("ResourceAdapterToEndpointService", "Asset for '$country' not found. Using 'es' as default")
                fileName = "es_ES.json"
                try {
                    json = AssetJsonReader(context).read(fileName)
                } catch (e: IOException) {
                    Logger.warn("ResourceAdapterToEndpointService", "JSON with translated strings not found for country $country")
                    return null
                }

            }
            Logger.info("ResourceAdapterToEndpointService", "Using translated strings of $fileName")
        } catch (e: IOException) {
            Logger.error("ResourceAdapterToEndpointService", "Problem reading JSON with translated strings", e)
            return null
        }

        return json
    }

    /**
     * Replaces each `{key}` in the text with the endpoint's string for that key (the `{key}` form
     * StringsWithI18n.withPlaceholders fills); a key the endpoint has no string for stays as it is.
     * The builder is changed in place, so the text's spans are kept.
     */
    fun completePlaceholders(text: SpannableStringBuilder): SpannableStringBuilder {
        for ((key, value) in stringsDependantOnEndpoint) {
            val placeholder = "{$key}"
            var start = text.indexOf(placeholder)
            while (start >= 0) {
                text.replace(start, start + placeholder.length, value)
                // Searching resumes after the inserted value, so a value containing its own
                // placeholder is not replaced again: "Hi {brand}" with brand → "Cyda" matches at 3
                // and resumes at 7.
                start = text.indexOf(placeholder, start + value.length)
            }
        }
        return text
    }

    fun adaptImageView2(imView: ImageViewCydaBex) {
        Logger.debug("ResourceAdapterToEndpointService", "adaptImageView()")
        // The view's resource entry name, e.g. "logo" for R.drawable.logo, is the key into the
        // endpoint's images map; with no entry or no readable file the view keeps its image.
        val resName = context.resources.getResourceEntryName(imView.resId)
        applyImageToView(resName, imView)
    }

    fun getDrawableById2(idImage: String): Drawable? {
        Logger.debug("ResourceAdapterToEndpointService", "getDrawableById()")
        // Returns null when the endpoint maps no file to the id or the asset cannot be opened; the
        // error is printed, not rethrown.
        val imageFile = endpointContent.images?.get(idImage)
        if (imageFile != null) {
            try {
                // The folder is chosen by the id of the endpoint whose content is loaded.
                val stream = context.assets.open("endpointContent/images/$loadedEndpointId/$imageFile")
                val convertedDrawable = Drawable.createFromStream(stream, null)
                stream.close()
                return convertedDrawable
            } catch (ioe: IOException) {
                ioe.printStackTrace()
            }
        }
        return null
    }

    fun resetEndpoint2(idEndpoint: String) {
        Logger.debug("ResourceAdapterToEndpointService", "resetEndpoint()")
        // Views adapted before this call keep the drawables they were given.
        loadEndpointContent(idEndpoint)
    }
}
