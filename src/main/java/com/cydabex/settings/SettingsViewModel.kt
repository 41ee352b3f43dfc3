/*
 * Holds the state of the settings flow: which step is shown, the chosen preferences and category,
 * and the state object picked for notifications. Step navigation walks StepSettings synchronously.
 * Preference uploads and state changes run on the IO dispatcher in viewModelScope, and their
 * failures are logged and passed to the exception manager. Screens observe read-only LiveData
 * views of the private mutable fields.
 */
package com.cydabex.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cydabex.beans.Preferences
import com.cydabex.services.BoletosService
import com.cydabex.services.EndPointConfigService
import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService
import com.cydabex.utils.viewModel.ViewModelExceptionManagerService

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsViewModel(
    private val boletosService: BoletosService,
    private val preferencesService: PreferencesService,
    private val endPointConfigService: EndPointConfigService,
    private val viewModelExceptionManagerService: ViewModelExceptionManagerService
) :
    ViewModel() {

    private val preferencesLiveData: MutableLiveData<Preferences> = MutableLiveData()
    private val categoryLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Null before the first nextFragment call.
     */
    private var currentStep: StepSettings? = null
    /**
     * Holds the state looked up for the last code given to updateState, or null when that code was
     * null.
     */
    private val endPointLiveData = MutableLiveData<Any?>()

    val category: LiveData<String>
        get() {
            return categoryLiveData
        }

    val preferences: LiveData<Preferences>
        get() {
            return preferencesLiveData
        }

    val endPoint: LiveData<Any?>
        get() {
            return endPointLiveData
        }

    /**
     * Advances one step and wraps to SETTINGS_FRAGMENT when there is no next step: null goes to
     * SETTINGS_FRAGMENT, SETTINGS_FRAGMENT goes to SETTINGS_DETAIL_FRAMGNET, and
     * SETTINGS_DETAIL_FRAMGNET goes back to SETTINGS_FRAGMENT.
     */
    fun nextFragment(): Fragment? {
        currentStep = currentStep?.getNextStep()
        if (currentStep == null) {
            currentStep = StepSettings.SETTINGS_FRAGMENT
        }
        return currentStep?.createFragment()
    }

    /**
     * From SETTINGS_FRAGMENT, or before any step, this clears currentStep and returns null, so the
     * next nextFragment call restarts at SETTINGS_FRAGMENT.
     */
    fun previousFragment(): Fragment? {
        currentStep = currentStep?.getPreviousStep()
        return currentStep?.createFragment()
    }

    fun setPreferences(preferences: Preferences) {
        preferencesLiveData.value = preferences
    }

    fun setCategory(category: String) {
        categoryLiveData.value = category
    }

    fun updatePreferences(preferences: Preferences) {
        LoggerService.g(
            "SettingsViewModel",
            "updatePreferences"
        )
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO){
                    boletosService.sendPreferences(preferences)
                }
            } catch (e: Throwable) {
                // Rethrows cancellation so that clearing the ViewModel stops the coroutine instead
                // of reporting a network error.
                if (e is CancellationException) throw e
                LoggerService.c(
                    "SettingsViewModel",
                    "Problem in updatePreferences",
                    e
                )
                viewModelExceptionManagerService.handleNetException(e)
            }
        }
    }

    fun updateState(
        preference: String,
        st: String?
    ) {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO){
                    // The code is saved first, so it stays stored even if the lookup below throws.
                    preferencesService.setStateCodeUserForNotifications(
                        preference,
                        st
                    )
                    // postValue is needed because this runs off the main thread; a null code posts
                    // null without a lookup.
                    endPointLiveData.postValue(
                        st?.let {
                            endPointConfigService.getStateByCode(it)
                        }
                    )
                }
            } catch (e: Throwable) {
                LoggerService.c(
                    "SettingsViewModel",
                    "Problem in Preferences.updateState",
                    e
                )
                viewModelExceptionManagerService.handleNetException(e)
            }
        }
    }
}
