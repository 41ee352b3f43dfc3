/*
 * Parses JSON strings with the supplied Gson into configuration models and keeps the latest
 * results in its mutable properties. The constructor optionally parses the constants and then
 * fills their strings for localeString. loadConfiguration parses the main screen configuration,
 * rebuilds apiMetadataMap, fills in branding and localized strings, and then stores the result.
 * loadResources has an effect only after loadConfiguration has stored a configuration.
 */
package com.obrelia.sdk.singleton

import com.obrelia.sdk.model.ApiMetadata
import com.obrelia.sdk.model.ConstantsConfiguration
import com.obrelia.sdk.model.LocalizedResources
import com.obrelia.sdk.model.MainScreenConfiguration
import com.obrelia.util.utils.FDLogger
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson

class ConfigurationManager(private val localeString: String, private val gson: Gson, constantConfigurationString: String? = null,
                           constantResourcesString: String? = null) {
    companion object {
        const val TAG = "CONFIGURATION"
    }

    var mainScreenConfiguration: MainScreenConfiguration? = null

    /**
     * Replaced as a whole on each loadConfiguration call, and stays empty until the first call.
     */
    var apiMetadataMap: Map<String, ApiMetadata> = LinkedHashMap()

    var constantsConfiguration: ConstantsConfiguration? = null

    init {
        //Constants Configuration json file to the SDK.
        if (constantConfigurationString != null) {
            FDLogger.d(TAG,constantConfigurationString)
            constantsConfiguration = gson.fromJson(constantConfigurationString)
        }
        // Resources are applied only when constants were parsed; otherwise the parsed resources
        // are dropped without notice.
        if (constantResourcesString != null) {
            val resources = gson.fromJson<LocalizedResources>(constantResourcesString)
            constantsConfiguration?.let {
                it.populateStringValues(localeString, resources.localizedResources)
            }
        }
    }


    fun loadConfiguration(configuration: String): MainScreenConfiguration {
        FDLogger.d(TAG,"\n ******* ~~~~~~~~ Configuration  ~~~~~~~~  ******* \n $configuration")

        val screenConfiguration = gson.fromJson<MainScreenConfiguration>(configuration)
        apiMetadataMap = screenConfiguration.extractApiMetaDataList()

        screenConfiguration.branding?.let {
            it.clientBranding?.let {
                val linkTextColor = it.linkTextColor
                // A null or empty link colour falls back to the button colour, so "" becomes
                // buttonColor.
                if (linkTextColor.isNullOrEmpty()) {
                    it.linkTextColor = it.buttonColor
                }
            }
        }

        screenConfiguration.localizedResources?.let {
            (if (it.isEmpty()) null else it)?.let {
                screenConfiguration.populateStringValues(localeString, it)
            }
        }

        mainScreenConfiguration = screenConfiguration
        return screenConfiguration
    }

    fun loadResources(json: String) {
        val resources = gson.fromJson<LocalizedResources>(json)
        // Does nothing if loadConfiguration has not yet run.
        mainScreenConfiguration?.let {
            it.populateStringValues(localeString, resources.localizedResources)
        }
    }
}
