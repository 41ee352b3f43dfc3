/*
 * Holds the settings screen's state and walks the SettingsPage flow. The UI reads preferences,
 * category and state through read-only LiveData views, and only this class writes the mutable
 * backing fields. Navigation moves currentStep along the enum and builds a new fragment on each
 * call. updatePreferences and updateState run their service calls on the IO dispatcher inside
 * viewModelScope and pass failures to the injected ErrorEvents.
 */
package app.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.events.ErrorEvents
import com.cydabex.services.BoletosService
import app.services.EndPointConfigService
import com.cydabex.beans.Preferences
import com.cydabex.beans.StateInfo
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import preferences.PreferencesService

class SettingsViewModel @Inject constructor(
    private val boletosService: BoletosService,
    private val preferencesService: PreferencesService,
    private val endPointConfigService: EndPointConfigService,
    private val viewModelExceptionManagerService: ErrorEvents,
    ) : ViewModel() {

    private val _preferencesLiveData = MutableLiveData<Preferences>()
    val preferencesLiveData: LiveData<Preferences> = _preferencesLiveData
    private val _categoryLiveData = MutableLiveData<String>()
    val categoryLiveData: LiveData<String> = _categoryLiveData
    /**
     * Null before the first nextFragment call, and again after stepping back from the first page.
     */
    private var currentStep: SettingsPage? = null
    private val _stateLiveData = MutableLiveData<StateInfo>()
    val stateLiveData: LiveData<StateInfo> = _stateLiveData

    /**
     * Null or the last page both yield null from nextPage, so the flow restarts at
     * SETTINGS_FRAGMENT; from a fresh model, the first call gives the first page, the second the
     * detail page, and the third the first page again.
     */
    fun nextFragment(): Fragment? {
        currentStep = currentStep?.nextPage()
        if (currentStep == null) {
            currentStep = SettingsPage.SETTINGS_FRAGMENT;
        }
        return currentStep?.createFragment()
    }

    /**
     * There is no fallback here: stepping back from the first page, or before any nextFragment
     * call, sets currentStep to null and returns null, and the next nextFragment call then starts
     * over.
     */
    fun previousFragment(): Fragment? {
        currentStep = currentStep?.previousPage()
        return currentStep?.createFragment()
    }

    fun setPreferences(notifications: Preferences) {
        // Setting value directly means this must be called on the main thread.
        _preferencesLiveData.value = notifications
    }

    fun setCategory(category: String) {
        _categoryLiveData.value = category
    }

    fun updatePreferences(preferences: com.cydabex.beans.Preferences) {
        Logger.debug( "SettingsViewModel","updatePreferences")
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    boletosService.sendPreferences(preferences)
                }
            } catch (e: Throwable) {
                // Rethrowing cancellation lets the coroutine stop when the ViewModel is cleared,
                // instead of being reported as an error.
                if (e is CancellationException) throw e
                Logger.error( "SettingsViewModel","Problem in updatePreferences", e)
                viewModelExceptionManagerService.handleError(e)
            }
        }
    }
    fun updateState(preference: String, state: String?) {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    preferencesService.setStateCodeUserForNotifications(preference,state)
                    // postValue is needed because this runs off the main thread. A null state
                    // only stores the preference and leaves stateLiveData as it is.
                    state?.let { _stateLiveData.postValue(endPointConfigService.findStateByCode(it)) }
                }
            } catch (e: Throwable) {
                Logger.error( "SettingsViewModel","Problem in Preferences.updateState", e)
                viewModelExceptionManagerService.handleError(e)
            }
        }
    }

}
