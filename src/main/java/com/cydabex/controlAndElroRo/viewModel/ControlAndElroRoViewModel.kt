/*
 * Holds the screen state for load and spending limits, the ElroRo exclusion steps and its test,
 * and exposes each piece as LiveData for fragments to observe. Limits flow from
 * loadLimitsFromServer into the limits LiveData and a separate savedLimits baseline. Editing
 * methods then mutate that same object in place and sendLimits pushes it back to the server,
 * reloading on success. Step methods move currentStep through StepElroRo and build the matching
 * fragment, with goBackType recording how the user reached the test or info screens. Several
 * methods read limits or questions with !!, so they must run only after the matching load has
 * posted a value.
 */
package com.cydabex.controlAndElroRo.viewModel

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.AnswerTestElroRo
import com.cydabex.beans.Autocontrol
import com.cydabex.beans.LimitesGastoYCargaSaldo
import com.cydabex.services.EndPointConfigService
import com.cydabex.services.controlAndElroRo.ControlAndElroRoService
import com.cydabex.services.http.HttpException
import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService
import com.cydabex.utils.DateUtils
import com.cydabex.utils.NumberUtils
import com.cydabex.utils.rx.CRCydaBexObserver
import com.cydabex.utils.viewModel.ViewModelExceptionManagerService
import java.security.cert.CertificateException
import javax.net.ssl.SSLHandshakeException
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ControlAndElroRoViewModel(
    val preferencesService: PreferencesService,
    private val controlAndElroRoService: ControlAndElroRoService,
    private val endPointConfigService: EndPointConfigService,
    private val viewModelExceptionManager: ViewModelExceptionManagerService
) : ViewModel() {
    companion object {
        private const val TAG = "ControlAndSelfExclusiontViewModel"
    }

    // ******VARIABLES*****
    private val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val termsAccepted: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val sendResult: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    private val limits: MutableLiveData<LimitesGastoYCargaSaldo> =
        MutableLiveData<LimitesGastoYCargaSaldo>()
    /**
     * Per-period flags, seeded with all three periods false on the first setExceedMaximum call.
     */
    private val exceedMaximumInputs: MutableLiveData<HashMap<TypeInputExceedMaximum, Boolean>> =
        MutableLiveData<HashMap<TypeInputExceedMaximum, Boolean>>()
    /**
     * Baseline of the last loaded limits, used by clearLoadingIfUnchanged and hasLoadLimitsSet; it
     * is never posted to observers.
     */
    private var savedLimits = LimitesGastoYCargaSaldo()
    private val goBackType: MutableLiveData<TypeGoBack> =
        MutableLiveData<TypeGoBack>(TypeGoBack.NONE)
    /**
     * Stays null until setAnswer2 first runs, then holds one entry per question, indexed from 0.
     */
    private val answers: MutableLiveData<MutableList<AnswerTestElroRo?>?> =
        MutableLiveData<MutableList<AnswerTestElroRo?>?>()
    /**
     * Left uninitialized until a successful load, which is what lets loadTestQuestions skip repeat
     * requests.
     */
    private val questions: MutableLiveData<List<*>?> =
        MutableLiveData<List<*>?>()
    /**
     * True when the server reports max limits that are not its defaults; applyDefaultMaxLimits
     * reads it with !!, so it must be posted first.
     */
    private val hasCustomMaxLimits: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>()

    /**
     * Null before the first navigation call; advanceStep and goToInfoFormFragment treat null as a
     * request for INPUT_LIMIT.
     */
    private var currentStep: StepElroRo? = null

    /**
     * Set only by a failed limits load whose cause chain is an SSLHandshakeException wrapping a
     * CertificateException, and never reset afterwards.
     */
    private var untrustedCertificate = false

    // ******LIVEDATA******
    fun getTermsAcceptedLiveData(): MutableLiveData<Boolean> {
        return this.termsAccepted
    }

    fun getLoadingLiveData(): MutableLiveData<Boolean> {
        return this.loading
    }

    fun getExceedMaximumLiveData(): LiveData<HashMap<TypeInputExceedMaximum, Boolean>> {
        return this.exceedMaximumInputs
    }

    fun getLimitsLiveData(): MutableLiveData<LimitesGastoYCargaSaldo> {
        return this.limits
    }

    fun getQuestionsLiveData(): LiveData<List<*>?> {
        return this.questions
    }

    fun getAnswersLiveData(): MutableLiveData<MutableList<AnswerTestElroRo?>?> {
        return this.answers
    }

    fun getSendResultLiveData(): LiveData<Boolean?> {
        return this.sendResult
    }

    fun getHasCustomMaxLimitsLiveData(): MutableLiveData<Boolean> {
        return this.hasCustomMaxLimits
    }

    fun getGoBackLiveData(): MutableLiveData<TypeGoBack> {
        return this.goBackType
    }

    // ******LIVEDATA******

    enum class TypeGoBack {
        NONE,
        VERIFY,
        CANNOTGOBACK,
        NOT_SAVE_SELF_EXCLUSION,
        SELF_EXCLUSION_DONE,
        BACK_FROM_SELF_EXCLUSION_TEST_OR_INFO_SCREEN
    }

    /**
     * SPENDINGWEEKLY is handled only by setLimitValue; updateBalanceLoadLimit ignores it through
     * its empty else branch.
     */
    enum class LimitCaseEnum {
        SPENDINGWEEKLY,
        LOADDAILY,
        LOADWEEKLY,
        LOADMONTHLY
    }


    enum class TypeInputExceedMaximum {
        DAILY,
        WEEKLY,
        MONTHLY
    }

    /**
     * Mutates the current limits object in place, so later getValue calls see the new value at
     * once, while postValue only tells observers later.
     */
    private fun updateBalanceLoadLimit(enum: LimitCaseEnum, value: Double) {
        setLoading(true)
        // setValue rather than postValue here, so that the very next line can read the new object;
        // like every setValue, this needs the main thread.
        if (limits.getValue() == null) {
            limits.setValue(LimitesGastoYCargaSaldo())
        }
        val limitesGastoYCargaSaldo = limits.getValue()!!
        when (enum) {
            LimitCaseEnum.LOADDAILY -> limitesGastoYCargaSaldo.balanceLoadLimitDaily = value
            LimitCaseEnum.LOADWEEKLY -> limitesGastoYCargaSaldo.balanceLoadLimitWeekly = value
            LimitCaseEnum.LOADMONTHLY -> limitesGastoYCargaSaldo.balanceLoadLimitMonthly = value
            else -> {}
        }

        limits.postValue(limitesGastoYCargaSaldo)
    }

    /**
     * On the first call it gives INPUT_LIMIT; on any later call it marks the go-back type and
     * moves to INFO_EXCLUSION. Only the created fragment gets the terms flag, under the key
     * "terms".
     */
    fun advanceStep(terms: Boolean): Fragment? {
        currentStep = if (currentStep == null) StepElroRo.INPUT_LIMIT
        else {
            goBackType.setValue(TypeGoBack.BACK_FROM_SELF_EXCLUSION_TEST_OR_INFO_SCREEN)
            StepElroRo.INFO_EXCLUSION
        }
        val arg: Bundle = Bundle()
        arg.putBoolean("terms", terms)
        val fragment: Fragment? = currentStep?.createFragment()
        fragment?.setArguments(arg)

        return fragment
    }

    /**
     * Checks the baseline rather than the edited values, so it reflects what the server last
     * returned.
     */
    fun hasLoadLimitsSet(): Boolean {
        return hasAnyLoadLimit(savedLimits)
    }

    fun isUntrustedCertificate(): Boolean {
        return untrustedCertificate
    }

    /**
     * Moves currentStep with StepElroRo.nextStep(). If that yields null, it falls back to
     * INPUT_LIMIT, and reaching the test or info form records the go-back type.
     */
    fun previousStepFragment(): Fragment? {
        currentStep = currentStep?.nextStep()
        // Control de como se ha navegado a las preguntas
        if (currentStep == null) {
            currentStep = StepElroRo.INPUT_LIMIT
        } else {
            when (currentStep) {
                StepElroRo.TEST_FRAGMENT, StepElroRo.INFO_FORM_FRAGMENT -> goBackType.setValue(
                    TypeGoBack.BACK_FROM_SELF_EXCLUSION_TEST_OR_INFO_SCREEN
                )

                else -> {}
            }
        }
        return currentStep?.createFragment()
    }

    /**
     * Moves currentStep with StepElroRo.previousStep(). When that yields null, it restarts at
     * INPUT_LIMIT only for VERIFY, CANNOTGOBACK or NOT_SAVE_SELF_EXCLUSION; for any other go-back
     * type it returns null.
     */
    fun nextStepFragment(): Fragment? {
        currentStep = currentStep?.previousStep()

        if (currentStep == null) {
            when (goBackType.getValue()) {
                TypeGoBack.VERIFY, TypeGoBack.CANNOTGOBACK, TypeGoBack.NOT_SAVE_SELF_EXCLUSION ->
                    currentStep = StepElroRo.INPUT_LIMIT

                else -> {}
            }
        }
        return currentStep?.createFragment()
    }

    /**
     * Envia los límites al servidor.
     */
    fun sendLimits() {
        // Sends the in-memory limits with !!, so a limits value must already exist. The network
        // call runs on Dispatchers.IO, and the results are posted back from the coroutine.
        viewModelScope.launch {
            try {
                val response =
                    withContext(Dispatchers.IO) { controlAndElroRoService.sendLimits(limits.getValue()!!) }
                if (response.isOk) {
                    sendResult.postValue(true)
                    // A successful save reloads from the server, which also refreshes savedLimits
                    // and clears loading.
                    loadLimitsFromServer()
                } else {
                    sendResult.postValue(false)
                }
            } catch (e: HttpException) {
                LoggerService.d(
                    TAG,
                    e
                )
                sendResult.postValue(false)
                // Observers see false in sendResult before the shared exception manager handles
                // the error.
                viewModelExceptionManager.handleNetException(e)

            }
        }
    }

    fun setLoading(newValue: Boolean) {
        loading.postValue(newValue)
    }

    /**
     * Builds the answer list lazily the first time, sized to the loaded questions; questions must
     * already hold a value or the !! throws.
     */
    fun setAnswer2(position: Int, answer: Boolean) {
        if (answers.getValue() == null) {
            val listSize = questions.getValue()!!.size
            val ansList: MutableList<AnswerTestElroRo?> = ArrayList(listSize)
            for (i in 0..<listSize) {
                ansList.add(AnswerTestElroRo())
            }
            answers.setValue(ansList)
        }
        val listAnswers: MutableList<AnswerTestElroRo?>? = answers.getValue()
        // Positions are 0-based and question numbers 1-based, for example position 0 is stored as
        // question 1; a position outside the list throws.
        listAnswers!![position]!!.setQuestionNum(position + 1)
        listAnswers[position]!!.setAnswer(answer)

        answers.postValue(listAnswers)
    }

    /**
     * Unlike updateBalanceLoadLimit, this only mutates the object and posts nothing, so observers
     * notice the change only on a later post. It also sets loading to true.
     */
    fun setLimitValue(limitCaseEnum: LimitCaseEnum, value: Double) {
        setLoading(true)
        if (limits.getValue() == null) {
            limits.setValue(LimitesGastoYCargaSaldo())
        }
        when (limitCaseEnum) {
            LimitCaseEnum.SPENDINGWEEKLY -> limits.getValue()!!.spendingLimitWeekly = value
            LimitCaseEnum.LOADDAILY -> limits.getValue()!!.balanceLoadLimitDaily = value
            LimitCaseEnum.LOADWEEKLY -> limits.getValue()!!.balanceLoadLimitWeekly = value
            LimitCaseEnum.LOADMONTHLY -> limits.getValue()!!.balanceLoadLimitMonthly = value
        }
    }

    /**
     * Stores the exclusion type, the formatted reactivation date and the self-excluded flag in
     * preferences, in that order, inside viewModelScope.
     */
    fun updateInfoExclusion(autocontrol: Autocontrol) {
        // A missing elroRo throws here, before any preference is written.
        val elroRo = autocontrol.elroRo!!
        viewModelScope.launch {
            val reactivationDate = DateUtils.dateFormat.format(elroRo.reactivationDate)
            // Without automatic reactivation the type is always UNDEFINED. Otherwise durations of
            // 1, 3 and 6 months map to their own values, and any other count, such as 12, maps to
            // UNDEFINED.
            if (!elroRo.automaticReactivation) {
                preferencesService.setUserElroRoType(ControlAndElroRoService.TypeExclusionEnum.UNDEFINED.value)
            } else {
                when (elroRo.durationInMonths) {
                    1 -> preferencesService.setUserElroRoType(ControlAndElroRoService.TypeExclusionEnum.MONTH1.value)
                    3 -> preferencesService.setUserElroRoType(ControlAndElroRoService.TypeExclusionEnum.MONTHS3.value)
                    6 -> preferencesService.setUserElroRoType(ControlAndElroRoService.TypeExclusionEnum.MONTHS6.value)
                    else -> preferencesService.setUserElroRoType(ControlAndElroRoService.TypeExclusionEnum.UNDEFINED.value)
                }
            }
            preferencesService.setUserElroRoDate(reactivationDate)
            preferencesService.setUserSelfExcluded(true)
        }
    }

    /**
     * Seeds DAILY, WEEKLY and MONTHLY as false on first use, then overwrites only the given input,
     * so the map always carries all three keys.
     */
    fun setExceedMaximum(input: TypeInputExceedMaximum, exceedMax: Boolean) {
        if (exceedMaximumInputs.getValue() == null) {
            val exceedMaximum =
                hashMapOf<TypeInputExceedMaximum, Boolean>(
                    TypeInputExceedMaximum.DAILY to false,
                    TypeInputExceedMaximum.WEEKLY to false,
                    TypeInputExceedMaximum.MONTHLY to false
                )
            exceedMaximumInputs.setValue(exceedMaximum)
        }
        val newMap = exceedMaximumInputs.getValue()!!
        newMap[input] = exceedMax
        exceedMaximumInputs.postValue(newMap)
    }

    // ****FUNCIONES DE CHEQUEOS****
    fun hasAnyLoadLimit(limitesSaldo: LimitesGastoYCargaSaldo?): Boolean {
        // A null argument counts as having limits, and so does any period that is non-zero; for
        // example daily 0, weekly 0 and monthly 50 gives true.
        return limitesSaldo == null
                || limitesSaldo.balanceLoadLimitDaily != 0.0
                || limitesSaldo.balanceLoadLimitWeekly != 0.0
                || limitesSaldo.balanceLoadLimitMonthly != 0.0
    }

    /**
     * True only when all three max limits are exactly 0.0; limits must already be loaded.
     */
    fun hasNoMaxLimits(): Boolean {
        val limite = limits.getValue()
        return limite!!.balanceLoadMaxLimitDaily == 0.0
                && limite.balanceLoadMaxLimitWeekly == 0.0
                && limite.balanceLoadMaxLimitMonthly == 0.0
    }

    /**
     * True when any edited limit is strictly above its legal max; for example daily 301 against a
     * legal 300 gives true, while 300 gives false.
     */
    fun balanceExceedsLegalMax(): Boolean {
        val saldoCarga = limits.getValue()
        return saldoCarga!!.balanceLoadLimitDaily > saldoCarga.balanceLoadMaxLimitDailyByLaw
                || saldoCarga.balanceLoadLimitWeekly > saldoCarga.balanceLoadMaxLimitWeeklyByLaw
                || saldoCarga.balanceLoadLimitMonthly > saldoCarga.balanceLoadMaxLimitMonthlyByLaw
    }

    /**
     * Same strict comparison as balanceExceedsLegalMax, but applied to the max limits instead of
     * the edited ones.
     */
    fun maxLimitExceedsLaw(): Boolean {
        val saldoCarga = limits.getValue()
        return saldoCarga!!.balanceLoadMaxLimitDaily > saldoCarga.balanceLoadMaxLimitDailyByLaw
                || saldoCarga.balanceLoadMaxLimitWeekly > saldoCarga.balanceLoadMaxLimitWeeklyByLaw
                || saldoCarga.balanceLoadMaxLimitMonthly > saldoCarga.balanceLoadMaxLimitMonthlyByLaw
    }

    // ****FUNCIONES ADICIONALES****
    fun applyDefaultMaxLimits() {
        // Each period is filled only when a max exists (greater than 0), no limit is set yet
        // (0.0), and the max limits are not custom. The filled value is the smaller of the legal
        // max and the max, for example 300 against 600 gives 300.
        if (limits.getValue()!!.balanceLoadMaxLimitDaily > 0) {
            if (limits.getValue()!!.balanceLoadLimitDaily == 0.0) {
                if (!hasCustomMaxLimits.getValue()!!) {
                    // Each fill also sets loading to true and posts limits through
                    // updateBalanceLoadLimit.
                    updateBalanceLoadLimit(
                        LimitCaseEnum.LOADDAILY,
                        min(
                            limits.getValue()!!.balanceLoadMaxLimitDailyByLaw.toDouble(),
                            limits.getValue()!!.balanceLoadMaxLimitDaily.toDouble()
                        )
                    )
                }
            }
        }
        // Weekly follows the same three checks as daily.
        if (limits.getValue()!!.balanceLoadMaxLimitWeekly > 0) {
            if (limits.getValue()!!.balanceLoadLimitWeekly == 0.0) {
                if (!hasCustomMaxLimits.getValue()!!) {
                    updateBalanceLoadLimit(
                        LimitCaseEnum.LOADWEEKLY,
                        min(
                            limits.getValue()!!.balanceLoadMaxLimitWeeklyByLaw.toDouble(),
                            limits.getValue()!!.balanceLoadMaxLimitWeekly.toDouble()
                        )
                    )
                }
            }
        }
        // Monthly follows the same three checks as daily.
        if (limits.getValue()!!.balanceLoadMaxLimitMonthly > 0) {
            if (limits.getValue()!!.balanceLoadLimitMonthly == 0.0) {
                if (!hasCustomMaxLimits.getValue()!!) {
                    updateBalanceLoadLimit(
                        LimitCaseEnum.LOADMONTHLY,
                        min(
                            limits.getValue()!!.balanceLoadMaxLimitMonthlyByLaw.toDouble(),
                            limits.getValue()!!.balanceLoadMaxLimitMonthly.toDouble()
                        )
                    )
                }
            }
        }
    }


    /**
     * Compares all four limits after passing both sides through NumberUtils.formatIntegerPart, and
     * clears loading only when every pair matches; any difference leaves loading as it was.
     */
    fun clearLoadingIfUnchanged() {
        val current = limits.getValue()!!

        if (NumberUtils.formatIntegerPart(current.spendingLimitWeekly) == NumberUtils.formatIntegerPart(
                savedLimits.spendingLimitWeekly,
            ) && NumberUtils.formatIntegerPart(current.balanceLoadLimitDaily) == NumberUtils.formatIntegerPart(
                savedLimits.balanceLoadLimitDaily,
            ) && NumberUtils.formatIntegerPart(current.balanceLoadLimitWeekly) == NumberUtils.formatIntegerPart(
                savedLimits.balanceLoadLimitWeekly,
            ) && NumberUtils.formatIntegerPart(current.balanceLoadLimitMonthly) == NumberUtils.formatIntegerPart(
                savedLimits.balanceLoadLimitMonthly
            )
        ) setLoading(false)
    }

    /**
     * Posting null resets the result so a later observer does not act on an old send outcome.
     */
    fun clearSendResult() {
        sendResult.postValue(null)
    }


    fun confirmElroRo(
        activity: AbstractActivity,
        token: String,
        observer: CRCydaBexObserver
    ) {
        // Runs the confirmation through the activity's background launcher and leaves the result
        // and any error to the given observer; nothing in this ViewModel changes.
        activity.launchInBackground({
            controlAndElroRoService.confirmElroRo(
                token
            )
        }, observer)
    }

    fun loadLimitsFromServer() {
        // Loading is cleared before the request starts, not when it finishes.
        setLoading(false)
        viewModelScope.launch {
            try {
                val limitesSaldo =
                    withContext(Dispatchers.IO) { controlAndElroRoService.limits }

                // The custom flag is the inverse of the server's default flag, for example
                // hasDefaultMaxLimits false gives true.
                hasCustomMaxLimits.postValue(!limitesSaldo.hasDefaultMaxLimits)
                limits.postValue(limitesSaldo)
                // The baseline copies spendingLimitWeekly as is. For each load period, when the
                // max limits are defaults and the limit is 0.0, the baseline takes the max
                // instead. For example daily 0 with a max of 600 is saved as 600, which matches
                // what applyDefaultMaxLimits fills when the legal max is not lower.
                val saved = LimitesGastoYCargaSaldo()
                saved.spendingLimitWeekly = limitesSaldo.spendingLimitWeekly
                saved.balanceLoadLimitDaily =
                    if (limitesSaldo.hasDefaultMaxLimits && limitesSaldo.balanceLoadLimitDaily == 0.0) limitesSaldo.balanceLoadMaxLimitDaily else limitesSaldo.balanceLoadLimitDaily
                saved.balanceLoadLimitWeekly =
                    if (limitesSaldo.hasDefaultMaxLimits && limitesSaldo.balanceLoadLimitWeekly == 0.0) limitesSaldo.balanceLoadMaxLimitWeekly else limitesSaldo.balanceLoadLimitWeekly
                saved.balanceLoadLimitMonthly =
                    if (limitesSaldo.hasDefaultMaxLimits && limitesSaldo.balanceLoadLimitMonthly == 0.0) limitesSaldo.balanceLoadMaxLimitMonthly else limitesSaldo.balanceLoadLimitMonthly

                savedLimits = saved
            } catch (e: HttpException) {
                LoggerService.d(
                    TAG,
                    e
                )

                if (e.cause is SSLHandshakeException) {
                    if (e.cause?.cause is CertificateException) {
                        this@ControlAndElroRoViewModel.untrustedCertificate = true
                    }
                }

                // On failure observers receive an empty limits object and a non-custom flag, so
                // later !! reads of limits find a value.
                hasCustomMaxLimits.postValue(false)
                limits.postValue(LimitesGastoYCargaSaldo())
                viewModelExceptionManager.handleNetException(e)
            }
        }
    }

    fun loadTestQuestions() {
        // A successful load marks questions as initialized, so later calls do nothing. A response
        // that is not ok leaves it uninitialized, so the next call tries again.
        if (questions.isInitialized) return
        viewModelScope.launch {
            try {
                val operation =
                    withContext(Dispatchers.IO) { controlAndElroRoService.testQuestions }
                if (operation.isOk) {
                    questions.postValue(operation.questions)
                }
            } catch (e: HttpException) {
                LoggerService.d(
                    TAG,
                    e
                )
                viewModelExceptionManager.handleNetException(e)
            }
        }
    }


    /**
     * Informacion del fragment al que puede navegar
     */
    fun goToInfoFormFragment(): Fragment? {
        // Uses the same first-call rule as advanceStep, but later calls go to INFO_FORM_FRAGMENT
        // and pass no arguments to the fragment.
        currentStep = if (currentStep == null) StepElroRo.INPUT_LIMIT
        else {
            goBackType.setValue(TypeGoBack.BACK_FROM_SELF_EXCLUSION_TEST_OR_INFO_SCREEN)
            StepElroRo.INFO_FORM_FRAGMENT
        }

        return currentStep?.createFragment()
    }
}
