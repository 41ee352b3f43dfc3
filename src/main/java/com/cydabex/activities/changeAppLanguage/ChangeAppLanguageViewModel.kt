/*
 * Supplies the language rows and applies a chosen language. getAvailableLanguages turns the
 * resource adapter's code-to-name map into ItemLanguage rows and posts them, selected first, to
 * the LiveData the activity observes. changeLanguage saves the chosen code and its Locale through
 * PreferencesService on the IO dispatcher and refreshes the resource adapter's locale. It then
 * asks the activity to restart so the new language takes effect.
 */
package com.cydabex.activities.changeAppLanguage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.AvailableLanguages
import com.cydabex.services.ResourceAdapterToEndpointService
import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangeAppLanguageViewModel(
    private val preferencesService: PreferencesService,
    private val resourceAdapter: ResourceAdapterToEndpointService

) : ViewModel() {

    private val itemsLiveData = MutableLiveData<List<ChangeAppLanguageActivity.ItemLanguage>>()

    fun getItemsLiveData(): LiveData<List<ChangeAppLanguageActivity.ItemLanguage>> {
        return itemsLiveData
    }

    fun changeLanguage(
        activity: AbstractActivity,
        item: ChangeAppLanguageActivity.ItemLanguage
    ) {
        LoggerService.g(
            ChangeAppLanguageViewModel::class.java.simpleName,
            "changeLanguage()"
        )
        // Picking the language already saved does nothing, so no restart happens.
        if (item.code != preferencesService.language) {
            viewModelScope.launch {
                // Perform the language change operation in a background thread
                withContext(Dispatchers.IO) {
                    preferencesService.persistLanguage(item.code)
                    // The code is split at its first underscore, so "es_MX" gives language "es"
                    // and country "MX"; a code with no underscore makes indexOf return -1 and
                    // substring throw.
                    val language = item.code.substring(
                        0,
                        item.code.indexOf("_")
                    )
                    val location = item.code.substring(
                        item.code.indexOf("_") + 1
                    )
                    preferencesService.persistLocaleSelected(Locale(language, location))
                    resourceAdapter.refreshLocale()
                }

                // Restart the app once the language change is complete
                activity.restartApp()
            }
        }
    }

    fun getAvailableLanguages() {
        LoggerService.g(
            ChangeAppLanguageViewModel::class.java.simpleName,
            "getAvailableLanguages()"
        )
        val aligav = AvailableLanguages()
        aligav.languageNames = resourceAdapter.getLocationToLangObj()
        val items = mutableListOf<ChangeAppLanguageActivity.ItemLanguage>()
        // Each map key becomes the row code. A key with no CydaBexFlag constant makes valueOf
        // throw, and no list is posted.
        for ((key, value) in aligav.languageNames) {
            items.add(
                ChangeAppLanguageActivity.ItemLanguage().apply {
                    code = key
                    flag =
                        ChangeAppLanguageActivity.CydaBexFlag.valueOf(key)
                            .countryFlag
                    name = value
                    selected = key == preferencesService.language
                }
            )
        }
        // Sorting descending on a Boolean puts true first, and the sort is stable, so the other
        // rows keep the map's iteration order. postValue lets this run off the main thread and
        // delivers the list on it.
        itemsLiveData.postValue(items.sortedByDescending { it.selected })
    }
}
