/*
 * Runs a fixed sequence of start-up dialogs one step at a time and tells the screen which one to
 * show through one LiveData per dialog. showNextDialogIfNeeded dispatches on currentStep. Each
 * step handler either posts to its LiveData and returns true, or calls advanceStep, which moves to
 * StepDialogs.nextStep and dispatches again. The screen calls advanceStepFromOutside after a
 * dialog closes, and resetCurrentStep to begin again at NOTIFICATIONS_DISABLED. The LiveData
 * values also act as shared state, because later checks read whether an earlier dialog has already
 * been posted.
 */
package com.cydabex.main

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydabex.CydaBexApp
import com.cydabex.beans.Boleto
import com.cydabex.beans.Kyc
import com.cydabex.services.BoletosService
import com.cydabex.services.EndPointConfigService
import com.cydabex.services.RatingService
import com.cydabex.services.UserService
import com.cydabex.services.log.LoggerService
import preferences.PreferencesService
import com.cydabex.utils.DateUtils
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Step handlers read the services synchronously on the caller's thread. Only server boleto fetches
 * and the big-prize backend call run in viewModelScope on Dispatchers.IO.
 */
class DialogsAtStartOrderViewModel(
    private val boletosService: BoletosService,
    private val userService: UserService,
    private val preferencesService: PreferencesService,
    private val endPointConfigService: EndPointConfigService,
    private val ratingService: RatingService
) : ViewModel() {

    /**
     * Each of these stays null until its dialog is first posted, and the gating checks treat
     * non-null as already shown. postValue sets value later on the main thread, so a value posted
     * during the same call chain may still read as null.
     */
    private val notificationsDisabledLiveData = MutableLiveData<Boolean>()
    private val abonosNotExecutedLiveData = MutableLiveData<List<Boleto>>()
    private val boletosCancelledLiveData = MutableLiveData<List<Boleto>>()
    private val withdrawalsFailedLiveData = MutableLiveData<Boolean>()
    private val kycLiveData = MutableLiveData<Boolean>()
    private val birthdayLiveData = MutableLiveData<Boolean>()
    /**
     * Holds the boleto being animated. A later pass through BIG_PRIZE posts null to clear it.
     */
    private val bigPrizeLiveData = MutableLiveData<Boleto?>()
    private val embajadorLiveData = MutableLiveData<Boolean>()
    private val teGustaLiveData = MutableLiveData<Boolean>()
    private val gotoKycLiveData = MutableLiveData<Boolean>()
    private val suggestionsLiveData = MutableLiveData<Boolean>()

    /**
     * Queue of prize candidates, highest totalPending first. Each animated boleto is removed, so
     * later passes move down the list.
     */
    private var boletosWithPrize: MutableList<Boleto> = mutableListOf()

    private val defaultStep = StepDialogs.NOTIFICATIONS_DISABLED
    /**
     * Null means the sequence is finished. showNextDialogIfNeeded then returns false, and
     * advanceStep keeps it null.
     */
    private var currentStep: StepDialogs? = defaultStep

    /**
     * The nextStep overrides set the order, not the declaration order. SUGGESTIONS returns null,
     * which ends the sequence.
     */
    enum class StepDialogs {
        NOTIFICATIONS_DISABLED {
            override fun nextStep(): StepDialogs? {
                return MAYOR_18
            }
        },
        MAYOR_18 {
            override fun nextStep(): StepDialogs? {
                return BIRTHDAY
            }
        },
        BIRTHDAY {
            override fun nextStep(): StepDialogs? {
                return BIG_PRIZE
            }
        },
        BIG_PRIZE {
            override fun nextStep(): StepDialogs? {
                return BOLETO_CANCELADO_O_ABONO_NO_EJECUTADO
            }
        },
        BOLETO_CANCELADO_O_ABONO_NO_EJECUTADO {
            override fun nextStep(): StepDialogs? {
                return KYC
            }
        },
        KYC {
            override fun nextStep(): StepDialogs? {
                return WITHDRAWALS
            }
        },
        WITHDRAWALS {
            override fun nextStep(): StepDialogs? {
                return EMBAJADOR
            }
        },
        EMBAJADOR {
            override fun nextStep(): StepDialogs? {
                return TE_GUSTA_CYDABEX
            }
        },
        TE_GUSTA_CYDABEX {
            override fun nextStep(): StepDialogs? {
                return SUGGESTIONS
            }
        },
        SUGGESTIONS {
            override fun nextStep(): StepDialogs? {
                return null
            }
        };

        abstract fun nextStep(): StepDialogs?
    }

    /**
     * The stored preference encodes state: -2 means dismissed, -1 means unset, 0 means first run,
     * and any other value is the epoch millis of the last showing. For example, last shown 8 days
     * ago with registration 40 days ago gives true, while registration 20 days ago gives false.
     */
    private fun shouldShowSuggestionsModal(): Boolean {
        LoggerService.debug(TAG, "shouldShowSuggestionsModal")

        val lastTimeUnixTimestamp =
            preferencesService.lastTimeSuggestionModalWasShown
        if (isLastTimeDismissed(lastTimeUnixTimestamp)) {
            return false
        } else if (isLastTimeUnset(lastTimeUnixTimestamp)) {
            return false
        }

        // Mark first run if needed. This is needed so we don't show the dialog right away when the user opens the app for the first time
        val lastTimeDate = if (isFirstRun(lastTimeUnixTimestamp)) {
            Date().also {
                preferencesService.lastTimeSuggestionModalWasShown =
                    (it.time)
            }
        } else {
            Date(lastTimeUnixTimestamp)
        }
        val nowDate = Date()
        // On first run the current time has already been stored by this point, even if this
        // returns false for missing user info.
        val userCreationTimestamp =
            boletosService.allInfoSaved2?.userInfo?.fechaRegistro ?: return false


        // Must wait 1 week from last time shown date & 30 days since registration.
        val isEnoughTimeElapsed = DateUtils.daysBetween(lastTimeDate, nowDate) >= 7
        return isEnoughTimeElapsed && DateUtils.daysBetween(
            boletosService.allInfoSaved2!!.userInfo.fechaRegistro, nowDate
        ) >= 30
    }

    /**
     * Shows only for a logged-in user not marked as over 18 whose KYC status is not OK. A missing
     * allInfo, userInfo or kyc also counts as not OK. When it posts, the step stays put until the
     * screen advances it.
     */
    private fun showAge18DialogIfNeeded(): Boolean {
        LoggerService.debug(TAG, "show18dialogIfNeededOrNext")
        // Si existe userinfo & no es mayor de edad,verificar kyc status
        // Solo verificar si esta logueado
        if (CydaBexApp.isLoggedIn() && !preferencesService.isUserMayor18) {
            if (Kyc.Status.OK != boletosService.allInfoSaved2?.userInfo?.kyc?.status) {
                kycLiveData.postValue(true)
                return true
            }
        }
        return advanceStep()
    }

    /**
     * Each pass either starts one animation or clears the current one. If a boleto is already
     * posted, this pass posts null and moves on instead of animating another.
     */
    private fun showAnimBigPrizeIfNeededOrNextDialog(): Boolean {
        LoggerService.debug(TAG, "showAnimBigPrizeIfNeededOrNextDialog")
        if (bigPrizeLiveData.value == null) {
            // Only the head of the queue is checked on each pass.
            val boleto =
                boletosWithPrize.firstOrNull()
            boleto?.let {
                // Comprobar que no hemos animado antes, para no animar otra vez al mismo boleto.
                val bigPrizeAlreadyShown =
                    preferencesService.boletosWithBigPrize.firstOrNull { saved -> saved.id == boleto.id }
                if (bigPrizeAlreadyShown == null) {
                    // The backend call is only made when nothing is pending by integrator. It runs
                    // in the background, and the animation below is posted without waiting for it.
                    if (!hasPendingPrize(boleto)) {
                        // No hay premio pendiente, primero actualizar premio determinado en el backend.
                        viewModelScope.launch {
                            updateBoletoBigPrizeInBackendAndCallShowAnimation(boleto)
                        }
                    }
                    bigPrizeLiveData.postValue(boleto)
                    // Persisting the id makes the lookup above skip this boleto on later passes,
                    // even in a new ViewModel.
                    preferencesService.persistBoletoWithBigPrize(boleto)
                    boletosWithPrize.remove(boleto)
                    return true
                } else {
                    // Boleto ya ha sido visualizado anteriormente
                    return advanceStep()
                }
            } ?: return advanceStep()

        } else {
            // Ya se está mostrando la animación de premio.
            bigPrizeLiveData.postValue(null)
            return advanceStep()
        }
    }

    private fun showBirthdayDialogIfNeeded(): Boolean {
        LoggerService.debug(
            TAG, "showIfNeededBirthdayOrBigPrizeAnimationsOrNextDialog"
        )
        // Ver si hoy es el cumpleaños del usuario
        if (boletosService.allInfoSaved2?.userInfo?.fechaNacimiento != null) {
            // Only day and month are compared, so the birth year does not matter. For example, a
            // birth date in 1990 matches today's date of any year if the day and month agree.
            val isBirthday = (DateUtils.dayMonthFormat.format(
                boletosService.allInfoSaved2?.userInfo?.fechaNacimiento!!
            ) == DateUtils.dayMonthFormat.format(Date(System.currentTimeMillis())))
            // The must-show flag is re-armed only on a day that is not the birthday. If it is
            // false on the birthday itself, the step is skipped.
            if (preferencesService.mustShowBirthdayAnimation() && isBirthday) {
                birthdayLiveData.postValue(true)
                return true
            } else if (!preferencesService.mustShowBirthdayAnimation() && !isBirthday) {
                preferencesService.setMustShowBirthdayAnimation(true)
                return advanceStep()
            }
            return  advanceStep()
        } else {
            return advanceStep()
        }

    }

    /**
     * Runs only for Mexico, which is decided by the caller. The cancelled-boletos check runs in
     * the background and never decides the return value. Only the abonos cache decides whether
     * this step stops or advances.
     */
    private fun showIfNeededBoletosCancelledAndAbonoNotExecutedCachedDialogOrNextDialog(): Boolean {
        LoggerService.debug(
            TAG, "checkBoletosCancelledAndAbonoNotExecutedCachedAndShowDialog()"
        )
        val allInfo = boletosService.allInfoSaved2
        if (allInfo != null) {

            // Boletos cancelled check
            val boletosCancelled =
                allInfo.getBoletosCancelled()
            if (boletosCancelled.isNotEmpty()) {
                // Each cancelled entry is resolved from the local allInfo first, with a server
                // fetch on IO as the fallback. With 3 entries, the list is posted after the third
                // add, along with clearing the local list and notifying the server.
                val boletosList = ArrayList<Boleto>()
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        for (boletoCancelled in boletosCancelled) {
                            val boleto = if (allInfo.getBoleto(
                                    boletoCancelled.boletoId!!
                                ) != null
                            ) allInfo.getBoleto(
                                boletoCancelled.boletoId!!
                            ) else boletosService.getBoletoFromServer(
                                boletoCancelled.boletoId!!
                            )
                            boletosList.add(boleto)
                            if (boletosList.size == boletosCancelled.size) {
                                allInfo.boletosCancelled = emptyList()
                                boletosService.sendTicketNotValidated(boletosCancelled)
                                boletosCancelledLiveData.postValue(boletosList)
                            }
                        }
                    }
                }
            }


            // Abonos no ejecutados check
            val abonosNotExecutedCached =
                allInfo!!.abonosNotExecutedCached
            if (abonosNotExecutedCached != null && abonosNotExecutedCached.abonosNotExecutedCache != null) {
                // An empty cache advances at once. A non-empty one returns true right away, and
                // the boletos are posted later from the coroutine.
                if (abonosNotExecutedCached.abonosNotExecutedCache!!
                        .isEmpty()
                ) return advanceStep()
                val boletos = ArrayList<Boleto>()
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        if (abonosNotExecutedCached.abonosNotExecutedCache != null) {
                            for (abonoNoEjecutado in abonosNotExecutedCached.abonosNotExecutedCache!!) {
                                // Resolution and completion follow the same rule as the cancelled
                                // list: post only once every entry has been resolved. Then the
                                // local cache is cleared and the server is told.
                                val boleto = if (allInfo.getBoleto(
                                        abonoNoEjecutado.boletoId!!
                                    ) != null
                                ) allInfo.getBoleto(
                                    abonoNoEjecutado.boletoId!!
                                ) else boletosService.getBoletoFromServer(
                                    abonoNoEjecutado.boletoId!!
                                )
                                boletos.add(boleto)
                                if (boletos.size == abonosNotExecutedCached.abonosNotExecutedCache!!
                                        .size
                                ) {
                                    allInfo.abonosNotExecutedCached = null
                                    boletosService.sendSubscriptionNotExecuted(
                                        abonosNotExecutedCached
                                    )
                                    abonosNotExecutedLiveData.postValue(boletos)
                                }
                            }
                        }
                    }
                }
                return true
            } else {
                return advanceStep()
            }
        } else {
            return true
        }
    }

    /**
     * The embajador preference records that the modal was shown. With no sponsor token it is reset
     * to false, so a token that appears later shows the modal again.
     */
    private fun showEmbajadorDialogIfNeeded(): Boolean {
        LoggerService.debug(
            TAG, "showIfNeededEmbajadorDialogOrNextDialog"
        )
        // Mostrar modal de embajador una sola vez si el usuario tiene token de sponsor.
        val sponsorToken =
            if (boletosService.allInfoSaved2?.userInfo != null) boletosService.allInfoSaved2?.userInfo?.tokenSponsor else null
        if (sponsorToken != null && !TextUtils.isEmpty(sponsorToken)) {
            // For a logged-in user this depends on the pending chain described at
            // isWithdrawalsDialogPending. Logged-out users skip that gate.
            if (!CydaBexApp.isLoggedIn() || isWithdrawalsDialogPending()) {
                if (!preferencesService.isEmbajador) {
                    preferencesService.setEmbajador(true)
                    embajadorLiveData.postValue(true)
                    return true
                } else {
                    return advanceStep()
                }
            } else {
                return advanceStep()
            }
        } else {
            preferencesService.setEmbajador(false)
            return advanceStep()
        }
    }

    /**
     * Four gates must all pass: logged out or te-gusta pending, the time rule in
     * shouldShowSuggestionsModal, Spain or Mexico, and no earlier suggestion sent.
     */
    private fun showSuggestionsDialogIfNeeded(): Boolean {
        LoggerService.debug(
            TAG, "showIfNeededSuggestionsDialogOrNextDialog"
        )
        // Primero esperar a que no se muestre ningún popup antes.
        if (!CydaBexApp.isLoggedIn() || isTeGustaDialogPending()) {
            if (shouldShowSuggestionsModal()) {
                // isMexico is compared with Boolean.TRUE, so only an exact true passes.
                if (endPointConfigService.isSpain || java.lang.Boolean.TRUE == (endPointConfigService.isMexico)
                ) {
                    // Únicamente España y México puede enviar sugerencias
                    if (!isSuggestionSent) {
                        suggestionsLiveData.postValue(true)
                        return true
                    } else {
                        // User ya envió sugerencia anteriormente.
                        return advanceStep()
                    }
                } else {
                    return advanceStep()
                }
            } else {
                return advanceStep()
            }
        } else {
            return advanceStep()
        }
    }

    /**
     * Only an exact true counts as sent, so a null suggestionSent counts as not sent.
     */
    private val isSuggestionSent: Boolean
        get() {
            val allInfo = boletosService.allInfoSaved2
            return true == allInfo!!
                .userInfo.extra.suggestionSent
        }

    /**
     * For a logged-in user this shows only while the embajador dialog is still pending. The rating
     * decision itself comes from RatingService.shouldShowRating.
     */
    private fun showTeGustaDialogIfNeeded(): Boolean {
        LoggerService.debug(
            TAG, "showIfNeededTeGustaCydabexDialogOrNextDialog"
        )
        // Si el usuario está logueado y el diálogo de embajador no está pendiente, avanzar al siguiente paso
        if (!CydaBexApp.isLoggedIn() || isEmbajadorDialogPending()) {
            if (ratingService.shouldShowRating()) {
                teGustaLiveData.postValue(true)
                return true
            } else {
                return advanceStep()
            }
        } else {
            return advanceStep()
        }
    }

    /**
     * Whether the dialog shows depends wholly on canShowWithdrawalsFailedDialog, including its
     * rule that no earlier dialog was posted.
     */
    private fun showWithdrawalsFailedDialogIfNeeded(): Boolean {
        LoggerService.debug(
            TAG, "showIfNeededWithdrawalsFailedOrNextDialog"
        )
        if (canShowWithdrawalsFailedDialog()) {
            withdrawalsFailedLiveData.postValue(true)
            return true
        } else {
            return advanceStep()
        }
    }

    /**
     * A single preference check decides whether this first step shows anything.
     */
    private fun showDisabledNotificationsDialogIfNeeded(): Boolean {
        LoggerService.debug(
            TAG, "showDisabledNotificationsDialogIfNeededOrNextDialog"
        )
        if (preferencesService.mustShowNotificationsDisabled()) {
            notificationsDisabledLiveData.postValue(true)
            return true
        } else {
            return advanceStep()
        }
    }

    /**
     * A value of -1 makes shouldShowSuggestionsModal return false before any date is compared.
     */
    private fun isLastTimeUnset(lastTimeUnixTimestamp: Long) =
        lastTimeUnixTimestamp == -1L

    private fun isLastTimeDismissed(lastTimeUnixTimestamp: Long) =
        lastTimeUnixTimestamp == -2L

    /**
     * async followed by await in the same scope makes the caller suspend until the IO call that
     * reports the shown prize for boleto.id has finished.
     */
    private suspend fun updateBoletoBigPrizeInBackendAndCallShowAnimation(boleto: Boleto) {
        LoggerService.debug(
            TAG, "updateBoletoBigPrizeInBackendAndCallShowAnimation"
        )
        viewModelScope.async {
            withContext(Dispatchers.IO) {
                userService.getUserBigprizeShown(boleto.id)
            }
        }.await()
    }

    /**
     * Pending chain: withdrawals is pending when failed withdrawals exist, no earlier dialog was
     * posted, and its own LiveData is still null. Embajador adds its own null check, and te-gusta
     * adds another on top of that.
     */
    private fun isWithdrawalsDialogPending(): Boolean {
        return canShowWithdrawalsFailedDialog()
                && withdrawalsFailedLiveData.value == null
    }

    private fun isTeGustaDialogPending(): Boolean {
        return isEmbajadorDialogPending()
                && teGustaLiveData.value == null
    }

    private fun isEmbajadorDialogPending(): Boolean {
        return isWithdrawalsDialogPending()
                && embajadorLiveData.value == null
    }

    /**
     * Blocked once any of the KYC, big-prize, abonos, cancelled-boletos or go-to-KYC LiveData
     * holds a value. Otherwise it is true when failedWithdrawalsToShow is non-empty.
     */
    private fun canShowWithdrawalsFailedDialog(): Boolean {
        if (kycLiveData.value == null
            && bigPrizeLiveData.value == null
            && abonosNotExecutedLiveData.value == null
            && boletosCancelledLiveData.value == null
            && gotoKycLiveData.value == null
        ) {
            val allInfo = boletosService.allInfoSaved2
            return !(allInfo?.failedWithdrawalsToShow?.isEmpty()!!)
        }
        return false
    }

    fun getAbonosNotExecutedLiveData(): LiveData<List<Boleto>> = abonosNotExecutedLiveData

    fun getBirthdayLiveData(): LiveData<Boolean> = birthdayLiveData

    fun getBoletosCancelledLiveData(): LiveData<List<Boleto>> = boletosCancelledLiveData

    fun getEmbajadorLiveData(): LiveData<Boolean> = embajadorLiveData

    fun getGotoKycLiveData(): LiveData<Boolean> = gotoKycLiveData

    fun getKycLiveData(): LiveData<Boolean> = kycLiveData

    fun getNotificationsDisabledLiveData(): LiveData<Boolean> = notificationsDisabledLiveData

    fun getSuggestionsLiveData(): LiveData<Boolean> = suggestionsLiveData

    fun getTeGustaLiveData(): LiveData<Boolean> = teGustaLiveData

    fun getWithdrawalsFailedLiveData(): LiveData<Boolean> = withdrawalsFailedLiveData

    fun getBigPrizeLiveData(): LiveData<Boleto?> = bigPrizeLiveData

    /**
     * Entry point for the screen after a dialog closes. The result is discarded.
     */
    fun advanceStepFromOutside() {
        advanceStep()
    }

    /**
     * For example, a totalPendingByIntegrator of 0 gives false, which makes the big-prize step
     * call the backend first.
     */
    fun hasPendingPrize(boleto: Boleto): Boolean {
        return boleto.pendingPrizeAppInfo.totalPendingByIntegrator.toDouble() > 0
    }

    /**
     * Moves the cursor, then dispatches. Steps with nothing to show chain through nested calls, at
     * most one level per step. The result is true when some dialog was posted and false when the
     * sequence ran off the end.
     */
    private fun advanceStep(): Boolean {
        currentStep = currentStep?.nextStep()
        LoggerService.debug(TAG, "Incremented step to ${currentStep}")
        return showNextDialogIfNeeded()
    }

    private fun isFirstRun(lastTimeUnixTimestamp: Long) = lastTimeUnixTimestamp == 0L

    fun showNextDialogIfNeeded(): Boolean {
        LoggerService.debug(
            TAG,
            "showNextDialogIfNeeded. Current step = ${currentStep}"
        )

        // The else branch covers a null currentStep after the last step.
        return when (currentStep) {
            StepDialogs.NOTIFICATIONS_DISABLED -> showDisabledNotificationsDialogIfNeeded()
            StepDialogs.MAYOR_18 -> showAge18DialogIfNeeded()
            StepDialogs.BIRTHDAY -> showBirthdayDialogIfNeeded()
            StepDialogs.BIG_PRIZE -> showAnimBigPrizeIfNeededOrNextDialog()
            StepDialogs.BOLETO_CANCELADO_O_ABONO_NO_EJECUTADO -> {
                // Outside Mexico this step is always skipped.
                if (endPointConfigService.isMexico) {
                    showIfNeededBoletosCancelledAndAbonoNotExecutedCachedDialogOrNextDialog()
                } else {
                    advanceStep()
                }
            }

            StepDialogs.KYC -> gotoCheckKyc()
            StepDialogs.WITHDRAWALS -> showWithdrawalsFailedDialogIfNeeded()
            StepDialogs.EMBAJADOR -> showEmbajadorDialogIfNeeded()
            StepDialogs.TE_GUSTA_CYDABEX -> showTeGustaDialogIfNeeded()
            StepDialogs.SUGGESTIONS -> showSuggestionsDialogIfNeeded()
            else ->  false
        }
    }

    /**
     * Unlike the other handlers, this one advances the cursor before posting. A later
     * advanceStepFromOutside therefore moves past WITHDRAWALS to EMBAJADOR.
     */
    private fun gotoCheckKyc(): Boolean {
        LoggerService.debug(TAG, "gotoCheckKYC")
        currentStep = currentStep?.nextStep()
        gotoKycLiveData.postValue(true)
        return true
    }

    /**
     * A non-suspending wrapper so the screen can report a shown prize. It returns at once while
     * the call runs in viewModelScope.
     */
    fun updateBoletoBigPrizeInBackendAndCallShowAnimationSync(boleto: Boleto) {
        viewModelScope.launch {
            updateBoletoBigPrizeInBackendAndCallShowAnimation(boleto)
        }
    }

    fun updateBoletosWithPrizeIfNeed(boletos: List<Boleto>) {
        // Replaces the whole queue. It keeps boletos whose pendingPrizeAppInfo is non-null and
        // sorts them by totalPending, highest first, so totals 5, 50 and 20 become 50, 20, 5.
        boletosWithPrize = boletos
            .filter { it.pendingPrizeAppInfo != null }.sortedByDescending { it.pendingPrizeAppInfo.totalPending }.toMutableList()
    }

    /**
     * Only the cursor is reset. Posted LiveData values and the prize queue stay, so the gates
     * still see dialogs shown earlier.
     */
    fun resetCurrentStep() {
        LoggerService.debug(TAG, "resetCurrentStep")
        currentStep = defaultStep
    }

    companion object {
        private const val TAG = "DialogsAtStartOrderViewModel"
    }
}
