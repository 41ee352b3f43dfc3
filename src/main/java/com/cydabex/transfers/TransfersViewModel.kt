/*
 * Fetches or creates the user's transfer account off the main thread and publishes the result as a
 * state plus account data. Both public actions go through one private request method, which picks
 * the user-service call and decides how the answer maps to a state. Observers only get read-only
 * LiveData views, and failures are logged, handed to the exception manager and reset the state to
 * NONE.
 */
package com.cydabex.transfers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydabex.beans.AccountData
import com.cydabex.services.UserService
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.viewModel.ViewModelExceptionManagerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TransfersViewModel(
    private val userService: UserService,
    viewModelExceptionManagerService: ViewModelExceptionManagerService,
) : ViewModel() {
    /**
     * NONE is the idle state used at start, after errors and when an initial load finds no
     * account.
     */
    enum class SpeiState {
        NONE,
        LOADING,
        NEED_TO_CREATE_ACCOUNT,
        SUCCESS
    }

    private val exceptionManager = viewModelExceptionManagerService
    private val state = MutableLiveData(SpeiState.NONE)
    /**
     * Exposes only a read-only view so outside code cannot change the state.
     */
    fun getState(): LiveData<SpeiState> = state

    private val accountData = MutableLiveData<AccountData?>(null)
    fun getAccountData(): LiveData<AccountData?> = accountData

    private fun requestTransferAccount(
        create: Boolean,
        fromOnCreate: Boolean = false
    ) {
        // Runs on the IO dispatcher, so values are published with postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                state.postValue(SpeiState.LOADING)

                val getOrCreateAccount = if (create) {
                    userService.createTransferAccount()
                } else {
                    userService.getTransferAccount()
                }

                // A null mustCreateAccount counts as success on a user request, but gives NONE
                // when loading from onCreate, since that path requires an explicit false.
                if (!fromOnCreate) {
                    if (getOrCreateAccount.mustCreateAccount == true) {
                        state.postValue(SpeiState.NEED_TO_CREATE_ACCOUNT)
                    } else {
                        state.postValue(SpeiState.SUCCESS)
                        accountData.postValue(getOrCreateAccount.accountData)
                    }
                } else {
                    // Desde onCreate solo se muestra la cuenta si ya existe
                    if (getOrCreateAccount.mustCreateAccount == false) {
                        state.postValue(SpeiState.SUCCESS)
                        accountData.postValue(getOrCreateAccount.accountData)
                    } else {
                        state.postValue(SpeiState.NONE)
                    }
                }
            } catch (t: Throwable) {
                // Account data is left as it was, so a previously shown account stays visible
                // after a failed request.
                LoggerService.logError("TRANSFERS_VIEW_MODEL", "Problema al invocar a userService", t)
                exceptionManager.manageNetException(t)
                state.postValue(SpeiState.NONE)
            }
        }
    }

    fun createTransferAccount() {
        requestTransferAccount(create = true)
    }

    /**
     * Pass true from the screen's first load so a missing account only resets the state instead of
     * asking the user to create one.
     */
    fun loadTransferAccount(isFromOnCreate: Boolean) {
        requestTransferAccount(create = false, isFromOnCreate)
    }
}
