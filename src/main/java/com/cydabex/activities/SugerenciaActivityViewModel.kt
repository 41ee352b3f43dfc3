/*
 * Sends a user suggestion on a background thread and reports progress and the resulting message
 * through LiveData. Both public send methods lead into sendIfIdle, which drops calls while the
 * private inProgress flag is set. The launched coroutine sets that flag and sendingLiveData, does
 * the post on Dispatchers.IO, and then clears both. The class also opens the FAQ page in
 * WebViewActivity.
 */
package com.cydabex.activities

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydabex.CydaBexApp
import com.cydabex.services.BoletosService
import com.cydabex.services.EndPointConfigService
import com.cydabex.services.UserService
import com.cydabex.services.preferences.PreferencesService
import com.cydabex.utils.viewModel.ViewModelExceptionManagerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class SugerenciaActivityViewModel(
    private val exceptionManager: ViewModelExceptionManagerService,
    private val preferences: PreferencesService,
    private val boletos: BoletosService
) : ViewModel() {
    val suggestionDraft = MutableLiveData<String?>(null)

    val successLiveData = MutableLiveData(false)

    val sendingLiveData = MutableLiveData(false)

    val messageLiveData = MutableLiveData<String?>(null)

    val sentLiveData = MutableLiveData(false)


    // Ignores new requests while a suggestion is still being sent
    private fun sendIfIdle(
        sugerenciaText: String,
        userService: UserService,
        suggestionType: String?
    ) {
        // The check here and the flag writes in the coroutine are all made on viewModelScope's
        // main dispatcher, so they do not race with each other.
        if (!inProgress) {
            executeSendSugerenciaTask(sugerenciaText, userService, suggestionType)
        }
    }

    private fun executeSendSugerenciaTask(
        sugerenciaText: String,
        userService: UserService,
        suggestionType: String?
    ) = viewModelScope.launch {
        sendingLiveData.value = true
        inProgress = true
        // The message comes from the response, with the mailboxOutOk text passed to getMessage. A
        // thrown error is handed to exceptionManager and leaves the message null.
        messageLiveData.value = withContext(Dispatchers.IO) {
            try {
                val restOperation = userService.postSugerencia(sugerenciaText, suggestionType)
                if (restOperation.isOk) {
                    // The stored suggestion-modal time becomes -1 after an accepted post and -2
                    // after a rejected one. A thrown error leaves it unchanged.
                    preferences.setLastTimeSuggestionModalWasShown(-1)
                    userService.addOrUpdateExtraRefresh("suggestionSent", true.toString())
                } else {
                    preferences.setLastTimeSuggestionModalWasShown(-2)
                }
                restOperation.getMessage(
                    CydaBexApp.S.withKey.suggestions.mailboxOutOk
                )
            } catch (e: Throwable) {
                exceptionManager.manageNetException(e)
                null
            }
        }
        sendingLiveData.value = false
        inProgress = false
    }

    fun openFaq(context: Context, endPointConfigService: EndPointConfigService) {
        context.startActivity(
            WebViewActivity.createIntent(
                context,
                CydaBexApp.S.withKey.faq.title,
                endPointConfigService.faqUrl
            )
        )
    }

    /**
     * Sends the suggestion with no suggestion type.
     */
    fun sendSuggestionDefault(sugerenciaText: String, userService: UserService) {
        sendSuggestion(sugerenciaText, userService)
    }

    open fun sendSuggestion(
        sugerenciaText: String,
        userService: UserService,
        suggestionType: String? = null
    ) {
        sendIfIdle(sugerenciaText, userService, suggestionType)
    }

    private var inProgress = false
}
