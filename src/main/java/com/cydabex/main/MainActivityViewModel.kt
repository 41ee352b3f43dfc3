/*
 * Supplies the main screen with LiveData for the official retailer of the user's state, the
 * welcome gift, and two boolean flags that the UI sets itself. The loaders run on Dispatchers.IO
 * inside viewModelScope and publish with postValue, so callers watch the LiveData for results
 * instead of getting return values. The welcome gift comes either from a preferences cache or from
 * the user service, depending on a preferences flag and on cache expiry reported by the confianza
 * service. The ratings and winners loaders only trigger service updates and log failures; they
 * post nothing here.
 */
package com.cydabex.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydabex.beans.AllInfo
import com.cydabex.beans.OfficialRetailer
import com.cydabex.beans.StateInfo
import com.cydabex.beans.WelcomeGift
import com.cydabex.services.BoletosService
import com.cydabex.services.EndPointConfigService
import com.cydabex.services.UserService
import com.cydabex.services.analytics.AnalyticsServiceKt
import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService
import com.cydabex.services.update.ConfianzaService
import com.cydabex.utils.viewModel.ViewModelExceptionManagerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivityViewModel(
        private val analyticsService: AnalyticsServiceKt,
        private val boletosService: BoletosService,
        private val userService: UserService,
        private val viewModelExceptionManagerService: ViewModelExceptionManagerService,
        private val preferencesService: PreferencesService,
        private val confianzaService: ConfianzaService,
        private val endPointConfigService: EndPointConfigService
) : ViewModel() {

    private val officialRetailers: MutableLiveData<OfficialRetailer?> = MutableLiveData()
    private val welcomeGift = MutableLiveData<WelcomeGift?>()
    private val ratingsState: MutableLiveData<Boolean> = MutableLiveData()
    private val winnersState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Returns state info only when the endpoint config reports USA and the saved info has a user
     * state code; a null anywhere along userInfo, extra or userStateCode yields null.
     */
    private fun extractStateInfo(allInfo: AllInfo): StateInfo? {
        return if (endPointConfigService.isUsa()) {
            allInfo.userInfo?.extra?.userStateCode?.let {
                endPointConfigService.getStateByCode(it)
            }
        } else {
            null
        }
    }

    fun checkUpdate() {
        confianzaService.cleanCacheConfianza2()
    }

    fun loadOfficialLotteryRetailers() {
        LoggerService.debug("MainActivityViewModel", "getOfficialLotteryRetailers()")
        viewModelScope.launch {
            withContext(Dispatchers.IO) {

                // If extractStateInfo returns null (non-USA or no state code), the let block is
                // skipped and nothing is posted, so observers keep their previous value; null is
                // posted only when no saved info exists.
                if (boletosService.allInfoSaved2 != null) {
                    extractStateInfo(boletosService.allInfoSaved2!!)?.let { stateInfo ->
                        if (stateInfo.officialRetailer != null && stateInfo.available == true) {
                            officialRetailers.postValue(stateInfo.officialRetailer)
                        } else {
                            officialRetailers.postValue(null)
                        }
                    }
                } else {
                    officialRetailers.postValue(null)
                }

            }
        }

    }

    fun loadRatingsAndReview() {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    try {
                        confianzaService.updateRatingsUSA2()
                    } catch (e: Throwable) {
                        LoggerService.error("MainActivityViewModel", "Error getRatingsAndReview()", e)
                    }
                }
            }
    }

    fun getOfficialRetailersData(): LiveData<OfficialRetailer?> {
        return officialRetailers
    }

    fun getRatingsState(): LiveData<Boolean> {
        return ratingsState
    }

    fun getWinnersState(): LiveData<Boolean> {
        return winnersState
    }

    /**
     * Always passes loadServer = false, so the preference flag and cache expiry decide what
     * happens.
     */
    fun reloadWelcomeGift() {
        loadWelcomeGift()
    }

    fun loadWelcomeGift(loadServer: Boolean = false) {
        LoggerService.debug("MainActivityViewModel", "getWelcomeGift()")
        // Unless loadServer forces a load, a disabled module posts null without touching the cache
        // or the server.
        if (!preferencesService.mustShowWelcomeGiftModule() && !loadServer) {
            welcomeGift.postValue(null)
            return
        }

        if (confianzaService.isCacheExpired || loadServer) {
            viewModelScope.launch(Dispatchers.IO) {
                // The refresh runs to completion on this IO coroutine before the fetch launches
                // its own coroutine.
                confianzaService.refreshCacheConfianza2()
                fetchWelcomeGiftFromServer()
            }
        } else {
            val cacheWelcomeGift = preferencesService.welcomeGiftUSA
            if (cacheWelcomeGift != null) {
                LoggerService.debug("MainActivityViewModel", "Obteniendo welcomeGift de cache local")
                welcomeGift.postValue(cacheWelcomeGift)
            } else {
                LoggerService.debug("MainActivityViewModel", "Obteniendo welcomeGift de backend tras error en cache local")

                // A cache that has not expired but holds no gift falls back to the server.
                fetchWelcomeGiftFromServer()
            }
        }

    }

    private fun fetchWelcomeGiftFromServer() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val operation = userService.welcomePromotion
                if (operation.isOk) {
                    // When the call succeeds but the gift is null, an empty WelcomeGift is stored
                    // while null is posted; a later cache read then finds that empty object
                    // instead of falling back to the server.
                    preferencesService.persistWelcomeGiftUSA(operation.welcomeGift ?: WelcomeGift())
                    welcomeGift.postValue(operation.welcomeGift)
                } else {
                    welcomeGift.postValue(null)
                }
            } catch (e: Throwable) {
                // Any thrown error also posts null, so observers still receive a result.
                LoggerService.error("MainActivityViewModel", "Error en getWelcomeGift()", e)
                welcomeGift.postValue(null)
            }
        }
    }

    fun getWelcomeGiftData(): LiveData<WelcomeGift?> {
        return welcomeGift
    }

    fun loadWinners() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    confianzaService.updateWinnersUSA2()
                } catch (e: Throwable) {
                    LoggerService.error("MainActivityViewModel", "Error getWinners()", e)
                }

            }
        }
    }

    /**
     * Reads the current value synchronously; because postValue delivers later on the main thread,
     * this returns false until a gift with a title has been dispatched.
     */
    fun hasWelcomeGiftTitle(): Boolean {
        return getWelcomeGiftData().value?.title != null
    }

    /**
     * postValue lets this be called from any thread; observers receive the value on the main
     * thread afterwards.
     */
    fun setWinnersState(value: Boolean) {
        winnersState.postValue(value)
    }

    fun setRatingsState(value: Boolean) {
        ratingsState.postValue(value)
    }
}
