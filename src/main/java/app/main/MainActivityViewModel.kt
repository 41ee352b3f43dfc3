/*
 * Holds the state behind the main screen: it loads saved and server data through the injected
 * services and publishes the results to the screen through LiveData fields that it alone writes.
 * Most loaders start a coroutine in viewModelScope, do their service calls on Dispatchers.IO and
 * hand results back with postValue, so observers receive them on the main thread. The cached-entry
 * and cancelled-ticket checks read the saved AllInfo, fetch each referenced ticket from the
 * server, report the entries back and then publish the fetched tickets. The big-prize flow needs
 * two calls in order: updateBoletoBigPrize stores the ticket and showAnimBigPrizeIfNeeded acts on
 * it.
 */
package app.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cydabex.beans.AbonosNotExecutedCached
import com.cydabex.beans.AllInfo
import com.cydabex.beans.Boleto
import com.cydabex.beans.BoletoCancelled
import com.cydabex.beans.OfficialRetailer
import com.cydabex.beans.StateInfo
import com.cydabex.beans.WelcomeGift

import analytics.AnalyticsService2

import app.error.events.ErrorEvents
import com.cydabex.services.update.ConfianzaService
import com.cydabex.services.BoletosService
import app.services.EndPointConfigService
import com.cydabex.services.UserService

import preferences.PreferencesService

import logging.Logger

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivityViewModel @Inject constructor(
    private val analyticsService: AnalyticsService2,
    private val boletosService: BoletosService,
    private val userService: UserService,
    private val viewModelExceptionManagerService: ErrorEvents,
    private val preferencesService: PreferencesService,
    private val confianzaService: ConfianzaService,
    private val endPointConfigService: EndPointConfigService,
) : ViewModel() {
    /**
     * Receives the tickets fetched for the cached entries in one post, and only after every
     * entry's ticket has been loaded.
     */
    private val boletosLiveData = MutableLiveData<List<Boleto>>()
    private val boletosCancelledLiveData = MutableLiveData<List<Boleto>>()
    private val officialRetailerLiveData = MutableLiveData<OfficialRetailer?>()
    private val welcomeGiftLiveData = MutableLiveData<WelcomeGift?>()
    /**
     * This flag and ratingsShownLiveData only change through their setters below, which use
     * postValue and so can be called from any thread.
     */
    private val bigPrizeAnimShownLiveData = MutableLiveData<Boolean?>()
    private val ratingsShownLiveData = MutableLiveData<Boolean?>()
    /**
     * Kept only in memory and never cleared, so each later showAnimBigPrizeIfNeeded call checks
     * the same ticket again until a new one is set.
     */
    private var bigPrizeBoleto: Boleto? = null

    /**
     * Returns null when the endpoint config is not the USA one or when the saved user info has no
     * userStateCode; otherwise it returns the lookup result, which can itself be null.
     */
    private fun findStateInfo(info: AllInfo): StateInfo? {
        if (!endPointConfigService.isUsa()) return null
        var out: StateInfo? = null
        val userStateCode = info.userInfo?.extra?.userStateCode
        if (userStateCode != null) {
            out = endPointConfigService.findStateByCode(userStateCode)
        }
        return out
    }

    /**
     * Posted only when the backend call in updateBoletoBigPrizeInBackend succeeds.
     */
    private val bigPrizeBoletoLiveData = MutableLiveData<Boleto?>()



    /**
     * Shows or not the welcome gift module.
     */
    fun getWelcomeGift() {

        Logger.debug("MainActivityViewModel", "getWelcomeGift()")

        // Once the preference check returns, each outcome posts exactly one value: the gift on
        // success, and null when the module must not show, when the operation is not ok or when
        // the call throws.
        viewModelScope.launch(Dispatchers.IO) {
            if (this@MainActivityViewModel.preferencesService.mustShowWelcomeGiftModule()) {
                try {
                    val welcomeGiftOperation = this@MainActivityViewModel.userService.getWelcomePromotion()
                    if (welcomeGiftOperation.isOk) {
                        welcomeGiftLiveData.postValue(welcomeGiftOperation.welcomeGift)
                    } else {
                        welcomeGiftLiveData.postValue(null)
                    }
                } catch (e: Throwable) {
                    Logger.error("MainActivityViewModel", "Error en getWelcomeGift()", e)
                    welcomeGiftLiveData.postValue(null)
                }
            } else {
                welcomeGiftLiveData.postValue(null)
            }
        }
    }

    fun showAnimBigPrizeIfNeeded() {
        Logger.debug("MainActivityViewModel", "showAnimBigPrizeIfNeeded")
        val boleto: Boleto? = bigPrizeBoleto
        if (boleto != null) {
            // Matching is by id against the persisted list. A ticket with id 7 that is already in
            // that list is skipped, so the backend is called for an id only until it has been
            // persisted.
            if (preferencesService.boletosWithBigPrize.firstOrNull { _boleto: Boleto -> boleto.id == _boleto.id } == null) {
                updateBoletoBigPrizeInBackend(boleto)
            }
        }
    }

    fun updateBoletoBigPrize(boleto: Boleto) {
        Logger.info("MainActivityViewModel", "updateBoletoBigPrize")
        bigPrizeBoleto = boleto

    }

    fun checkAbonoNotExecutedCachedAndShowDialog() {

        Logger.debug("MainActivityViewModel", "checkAbonoNotExecutedCachedAndShowDialog()")

        // This read of the saved AllInfo happens on the caller's thread, before any coroutine
        // starts.
        val allInfo = boletosService.getAllInfoSaved2()
        if (allInfo != null) {
            val abonosNotExecuted = allInfo.abonosNotExecutedCached
            if (abonosNotExecuted?.abonosNotExecutedCache != null) {
                val abonosNotExecutedCacheAll = abonosNotExecuted.abonosNotExecutedCache!!
                if (!abonosNotExecutedCacheAll.isEmpty()) {
                    // The coroutine starts on the ViewModel's default dispatcher and does only the
                    // ticket fetches on IO.
                    viewModelScope.launch {

                        val listaBoletosAbono = ArrayList<Boleto>()
                        withContext(Dispatchers.IO) {
                            // Tickets are fetched one after another. The loop tracks progress only
                            // through the list size, not through the iteration index.
                            for (abonoNotExecuted in abonosNotExecuted.abonosNotExecutedCache.orEmpty()) {

                                val boleto = this@MainActivityViewModel.boletosService.getBoletoFromServer(abonoNotExecuted.boletoId!!)

                                listaBoletosAbono.add(boleto)

                                // With three cached entries, the list reaches size 3 on the third
                                // fetch, so the cache is reported and the tickets are posted
                                // inside that last iteration.
                                if (listaBoletosAbono.size == abonosNotExecuted.abonosNotExecutedCache!!.size) {
                                    //Borramos el cached, dado que se va a mostrar el dialog.
                                    allInfo.abonosNotExecutedCached = null
                                    // Clearing means reporting the entries through
                                    // sendSubscriptionNotExecuted; nulling the field above only
                                    // drops them from the saved AllInfo copy.
                                    clearAbonosNotExecutedCached(abonosNotExecuted)
                                    this@MainActivityViewModel.boletosLiveData.postValue(listaBoletosAbono)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun checkBoletosCancelledAndShowDialog() {

        Logger.debug("MainActivityViewModel", "checkBoletosCancelledAndShowDialog()")

        val allInfo = boletosService.getAllInfoSaved2()
        // Proceeds only when the saved AllInfo exists and holds a non-empty cancelled list.
        if (allInfo?.boletosCancelled != null && !allInfo.boletosCancelled!!.isEmpty()) {
            val listBoletosCancelled = allInfo.boletosCancelled
            viewModelScope.launch {

                val boletos = ArrayList<Boleto>()
                withContext(Dispatchers.IO) {
                    for (boletoCancelled in listBoletosCancelled!!) {
                        val boleto = this@MainActivityViewModel.boletosService.getBoletoFromServer(boletoCancelled.boletoId!!)
                        boletos.add(boleto)
                        // For two cancelled entries, the post and the report happen after the
                        // second ticket arrives. Setting the field to null only changes this
                        // in-memory AllInfo object.
                        if (boletos.size == listBoletosCancelled.size) {
                            allInfo.boletosCancelled = null
                            clearBoletosCancelled(listBoletosCancelled)
                            this@MainActivityViewModel.boletosCancelledLiveData.postValue(boletos)
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts the retailer only when a state is found, that state has a retailer and available is
     * exactly true; a null available counts as false. Every other case posts null.
     */
    fun getOfficialLotteryRetailers() {
        Logger.debug("MainActivityViewModel", "getOfficialLotteryRetailers()")
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val info: AllInfo = boletosService.getAllInfoSaved2()!!
                val sInfo: StateInfo? = findStateInfo(info)

                if (sInfo != null) {
                    if (sInfo.officialRetailer != null && sInfo.available==true) {
                        officialRetailerLiveData.postValue(sInfo.officialRetailer)
                    } else {
                        officialRetailerLiveData.postValue(null)
                    }
                } else {
                    officialRetailerLiveData.postValue(null)
                }
            }
        }
    }

    fun setBigPrizeAnimShown(shown: Boolean) {
        bigPrizeAnimShownLiveData.postValue(shown)
    }

    fun setRatingsShown(shown: Boolean) {
        ratingsShownLiveData.postValue(shown)
    }

    /**
     * Unlike getRatingsAndReview, this calls the same service method directly on the caller's
     * thread and does not catch errors.
     */
    fun showReviewRequest(){
        confianzaService.updateRatingsUSA2()
    }

    /**
     * Any error is logged and swallowed, and nothing is posted, so callers get no signal of
     * success or failure.
     */
    fun getRatingsAndReview() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    confianzaService.updateRatingsUSA2()

                } catch (e: Throwable) {
                    Logger.error("MainActivityViewModel","Error getRatingsAndReview()", e)
                }
            }
        }
    }

    /**
     * Follows the same pattern as getRatingsAndReview but calls the winners update; failures are
     * only logged.
     */
    fun getWinners() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    confianzaService.updateWinnersUSA2()

                } catch (e: Throwable) {
                    Logger.error("MainActivityViewModel","Error getWinners()",e)
                }
            }
        }
    }


    /**
     * Unlike the other getters, this one and getBoletosCancelledLiveData expose the mutable type,
     * so observers are also able to write values into them.
     */
    fun getBoletosLiveData(): MutableLiveData<List<Boleto>> {
        return boletosLiveData
    }

    fun getBoletosCancelledLiveData(): MutableLiveData<List<Boleto>> {
        return boletosCancelledLiveData
    }

    /**
     * Reached only from showAnimBigPrizeIfNeeded, after the duplicate-id check.
     */
    private fun updateBoletoBigPrizeInBackend(boleto: Boleto) {
        Logger.debug("MainActivityViewModel", "updateBoletoBigPrizeInUserInfoExtra")

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val operation = userService.getUserBigprizeShown(boleto.id)
                if (operation.isOk) {
                    (bigPrizeBoletoLiveData).postValue(boleto)
                }
            }
        }
        // This runs right after the coroutine is launched, without waiting for
        // getUserBigprizeShown and whatever its result.
        preferencesService.persistBoletoWithBigPrize(boleto)
    }

    fun getBigPrizeBoletoLiveDataPublic(): LiveData<Boleto?> {
        return this.bigPrizeBoletoLiveData
    }

    fun getOfficialRetailerLiveData(): LiveData<OfficialRetailer?> {
        return officialRetailerLiveData
    }

    private fun clearAbonosNotExecutedCached(abonosNotExecuted: AbonosNotExecutedCached) {
        boletosService.sendSubscriptionNotExecuted(abonosNotExecuted)
    }

    /**
     * Despite the name, this only forwards the list to sendTicketNotValidated and changes no local
     * state.
     */
    private fun clearBoletosCancelled(boletosCancelled: List<BoletoCancelled>) {
        boletosService.sendTicketNotValidated(boletosCancelled)
    }

    /**
     * Emits one value per getWelcomeGift call, and that value is null whenever the module should
     * stay hidden.
     */
    fun getWelcomeGift2(): LiveData<WelcomeGift?> {
        return welcomeGiftLiveData
    }

    fun getBigPrizeAnimShownLiveData(): LiveData<Boolean?> {
        return bigPrizeAnimShownLiveData
    }

    fun getRatingsShownLiveData(): LiveData<Boolean?> {
        return ratingsShownLiveData
    }
}
