/*
 * Holds the state behind a limits screen and a self-exclusion flow. It fetches, edits and sends
 * spending and load limits through ElroRoService, loads test questions, records answers and writes
 * self-exclusion details to preferences. Server calls run in viewModelScope on Dispatchers.IO and
 * publish their results through LiveData, which the view layer reads through the getters near the
 * end. Limits are edited in place on the object held by limits, while savedLimits keeps a baseline
 * from the last fetch for checkLimitsChanged and hasUnsavedLimits to compare against. Fragment
 * navigation is tracked in currentScreen alongside step, and methods that assign .value directly
 * must run on the main thread, as LiveData requires.
 */
package ae

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.events.ErrorEvents
import app.network.ApiException2
import app.elroro.ElroRoService
import com.cydabex.services.EndPointConfigService
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.AnswerTestElroRo
import com.cydabex.beans.Autocontrol
import com.cydabex.beans.LimitesGastoYCargaSaldo
import com.cydabex.beans.QuestionTestElroRo
import com.cydabex.services.dto.ElroRoRestOperation
import com.cydabex.utils.AmountFormatter
import com.cydabex.utils.DateFormats
import com.cydabex.utils.rx.RxErrorObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import preferences.PreferencesService
import java.security.cert.CertificateException
import javax.inject.Inject
import javax.net.ssl.SSLHandshakeException

class ControlAndElroRoViewModel @Inject constructor(
    val preferencesService: PreferencesService,
    private val controlAndElroRoService: ElroRoService,
    private val endPointConfigService: EndPointConfigService,
    private val viewModelExceptionManager: ErrorEvents
) : ViewModel() {

    private val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Set only by fetchLimits when the failure's cause chain holds a CertificateException, and
     * nothing in this class resets it, so it stays true for the rest of this ViewModel's life.
     */
    private var certificateError: Boolean = false

    /**
     * Null means no pending outcome; sendLimits posts true or false, and clearLimitsResult posts
     * null once the view has handled it.
     */
    private val limitsResult: MutableLiveData<Boolean?> = MutableLiveData()
    private val limits: MutableLiveData<LimitesGastoYCargaSaldo?> = MutableLiveData()
    /**
     * Baseline from the last successful fetch, with the default-max substitutions that fetchLimits
     * applies, used by checkLimitsChanged and hasUnsavedLimits.
     */
    private var savedLimits: LimitesGastoYCargaSaldo = LimitesGastoYCargaSaldo()
    private val step: MutableLiveData<ElroRoStep?> = MutableLiveData(ElroRoStep.NONE)
    private val testAnswers: MutableLiveData<List<AnswerTestElroRo>?> = MutableLiveData()
    private val testQuestions: MutableLiveData<List<QuestionTestElroRo>> = MutableLiveData()
    private val saving: MutableLiveData<Boolean> = MutableLiveData()
    private val limitsChanged: MutableLiveData<Boolean?> = MutableLiveData(false)
    private val periodsChecked: MutableLiveData<HashMap<Period, Boolean?>?> = MutableLiveData()

    /**
     * Null until one of the navigation methods first assigns it; firstFragment and termsFragment
     * use that null to tell a first opening from a later one.
     */
    private var currentScreen: FormStep? = null

    /**
     * updateLoadLimit ignores SPENDINGWEEKLY through its else branch; only setLimit writes the
     * weekly spending limit.
     */
    enum class LimitCase {
        SPENDINGWEEKLY, LOADDAILY, LOADWEEKLY, LOADMONTHLY
    }

    enum class Period {
        DAILY, WEEKLY, MONTHLY
    }

    enum class ElroRoStep {
        NONE, VERIFY, CANNOTGOBACK, NOT_SAVE_SELF_EXCLUSION,
        SELF_EXCLUSION_DONE, BACK_FROM_SELF_EXCLUSION_TEST_OR_INFO_SCREEN
    }

    /**
     * Mutates the object already held by limits and posts that same object back, so observers are
     * notified on the main thread with the updated instance.
     */
    private fun updateLoadLimit(limitCase: LimitCase, limit: Double) {
        setLoading(true)

        if (limits.value == null) {
            limits.value = LimitesGastoYCargaSaldo()
        }
        val newLimits = limits.value!!

        when (limitCase) {
            LimitCase.LOADDAILY -> newLimits.balanceLoadLimitDaily = limit
            LimitCase.LOADWEEKLY -> newLimits.balanceLoadLimitWeekly = limit
            LimitCase.LOADMONTHLY -> newLimits.balanceLoadLimitMonthly = limit
            else -> {
                // no-op
            }
        }

        limits.postValue(newLimits)
    }

    /**
     * Returns early once testQuestions has observers, so it must run before the view starts
     * observing. A response that is not isOk posts nothing, and only ApiException2 is caught.
     */
    fun loadTestQuestions() {
        if (testQuestions.hasObservers()) {
            return
        }

        viewModelScope.launch {
            try {
                val list = withContext(Dispatchers.IO) {
                    controlAndElroRoService.getTestQuestions()
                }
                if (list.isOk) {
                    testQuestions.postValue(list.questions)
                }
            } catch (e: ApiException2) {
                Logger.d("ControlAndSelfExclusiontViewModel", e)
                viewModelExceptionManager.handleError(e)
            }
        }
    }

    /**
     * The first call opens INPUT_LIMIT; every later call opens INFO_FORM_FRAGMENT and marks step
     * as returning from the test or info screen.
     */
    fun firstFragment(): Fragment? {
        currentScreen = if (currentScreen == null) {
            FormStep.INPUT_LIMIT
        } else {
            step.value = ElroRoStep.BACK_FROM_SELF_EXCLUSION_TEST_OR_INFO_SCREEN
            FormStep.INFO_FORM_FRAGMENT
        }

        return currentScreen!!.createFragment()
    }

    /**
     * Chooses the screen the way firstFragment does, but the later case opens INFO_EXCLUSION, and
     * the flag is passed to the fragment under the "terms" key.
     */
    fun termsFragment(terms: Boolean): Fragment? {
        currentScreen = if (currentScreen == null) {
            FormStep.INPUT_LIMIT
        } else {
            step.value = ElroRoStep.BACK_FROM_SELF_EXCLUSION_TEST_OR_INFO_SCREEN
            FormStep.INFO_EXCLUSION
        }

        val args = Bundle().apply {
            putBoolean("terms", terms)
        }

        val fragment = currentScreen?.createFragment()
        fragment?.arguments = args

        return fragment
    }

    fun previousFragment(): Fragment? {
        // Moves forward through FormStep.nextStep(); when that gives null, or no screen was set
        // yet, it falls back to INPUT_LIMIT.
        currentScreen = currentScreen?.nextStep()

        if (currentScreen == null) {
            currentScreen = FormStep.INPUT_LIMIT
        } else if (currentScreen == FormStep.INFO_FORM_FRAGMENT ||
            currentScreen == FormStep.TEST_FRAGMENT
        ) {
            step.value = ElroRoStep.BACK_FROM_SELF_EXCLUSION_TEST_OR_INFO_SCREEN
        }

        return currentScreen?.createFragment()
    }

    /** The self-exclusion test, the step the limit screen opens to raise its limits. */
    fun testFragment(): Fragment {
        currentScreen = FormStep.TEST_FRAGMENT
        return FormStep.TEST_FRAGMENT.createFragment()
    }

    fun backFragment(): Fragment? {
        // When previousStep() gives null, INPUT_LIMIT is restored only for the VERIFY,
        // CANNOTGOBACK and NOT_SAVE_SELF_EXCLUSION steps; in any other step this returns null.
        currentScreen = currentScreen?.previousStep()

        if (currentScreen == null) {
            val currentStep = step.value
            if (currentStep == ElroRoStep.VERIFY ||
                currentStep == ElroRoStep.CANNOTGOBACK ||
                currentStep == ElroRoStep.NOT_SAVE_SELF_EXCLUSION
            ) {
                currentScreen = FormStep.INPUT_LIMIT
            }
        }

        return currentScreen?.createFragment()
    }

    fun setTestAnswer(position: Int, answer: Boolean) {
        // The first answer builds one empty entry per loaded question, so testQuestions must
        // already hold a value or the !! throws.
        if (testAnswers.value == null) {
            val newItems = ArrayList<AnswerTestElroRo>()
            val questionCount = testQuestions.value!!.size
            for (i in 0 until questionCount) {
                newItems.add(AnswerTestElroRo())
            }
            testAnswers.value = newItems
        }

        val newItems = testAnswers.value!!
        // questionNum is one-based: position 0 is stored as question 1.
        newItems[position].questionNum = position + 1
        newItems[position].answer = answer

        testAnswers.postValue(newItems)
    }

    /**
     * Writes into the held object without posting, so observers only see the change when something
     * else publishes limits; the first call on a null value does publish the new empty object.
     */
    fun setLimit(limitCase: LimitCase, limit: Double) {
        setLoading(true)

        if (limits.value == null) {
            limits.value = LimitesGastoYCargaSaldo()
        }

        when (limitCase) {
            LimitCase.SPENDINGWEEKLY -> limits.value!!.spendingLimitWeekly = limit
            LimitCase.LOADDAILY -> limits.value!!.balanceLoadLimitDaily = limit
            LimitCase.LOADWEEKLY -> limits.value!!.balanceLoadLimitWeekly = limit
            LimitCase.LOADMONTHLY -> limits.value!!.balanceLoadLimitMonthly = limit
        }
    }

    fun updateInfoExclusion(autocontrol: Autocontrol) {
        // Throws if the autocontrol has no elroRo.
        val elroRo = autocontrol.elroRo!!
        viewModelScope.launch {
            // Formatted before branching so the date string is ready for setUserElroRoDate.
            val reactivationDate = DateFormats.dateFormat.format(elroRo.reactivationDate)
            // A manual reactivation is stored as UNDEFINED; with automatic reactivation, durations
            // of 1, 3 and 6 months map to their periods and any other duration also becomes
            // UNDEFINED.
            if (!elroRo.automaticReactivation) {
                preferencesService.setUserElroRoType(ElroRoService.ExclusionPeriod.UNDEFINED.value)
            } else {
                when (elroRo.durationInMonths) {
                    1 -> preferencesService.setUserElroRoType(ElroRoService.ExclusionPeriod.MONTH1.value)
                    3 -> preferencesService.setUserElroRoType(ElroRoService.ExclusionPeriod.MONTHS3.value)
                    6 -> preferencesService.setUserElroRoType(ElroRoService.ExclusionPeriod.MONTHS6.value)
                    else -> preferencesService.setUserElroRoType(ElroRoService.ExclusionPeriod.UNDEFINED.value)
                }
            }

            preferencesService.setUserElroRoDate(reactivationDate)
            preferencesService.setUserSelfExcluded(true)
        }
    }

    fun setPeriodChecked(input: Period, isChecked: Boolean) {
        // The first call seeds all three periods as unchecked, so the map always holds every
        // Period key.
        if (periodsChecked.value == null) {
            periodsChecked.value = hashMapOf(
                Period.DAILY to false,
                Period.WEEKLY to false,
                Period.MONTHLY to false
            )
        }

        val periods = periodsChecked.value!!
        periods[input] = isChecked
        periodsChecked.postValue(periods)
    }

    /**
     * True only when all three maximum load limits are exactly 0.0. Like the checks below, it
     * throws if limits holds null.
     */
    fun hasNoMaxLimits(): Boolean {
        val l = limits.value!!
        return l.balanceLoadMaxLimitDaily == 0.0 &&
                l.balanceLoadMaxLimitWeekly == 0.0 &&
                l.balanceLoadMaxLimitMonthly == 0.0
    }

    /**
     * True if any period's limit exceeds its legal maximum; for example, a daily limit of 700
     * against a legal daily maximum of 600 gives true even when weekly and monthly are within
     * bounds.
     */
    fun isLoadLimitOverLaw(): Boolean {
        val l = limits.value!!
        return l.balanceLoadLimitDaily > l.balanceLoadMaxLimitDailyByLaw ||
                l.balanceLoadLimitWeekly > l.balanceLoadMaxLimitWeeklyByLaw ||
                l.balanceLoadLimitMonthly > l.balanceLoadMaxLimitMonthlyByLaw
    }

    /**
     * Compares the maximums, not the limits, against the legal maximums, with the same any-period
     * rule.
     */
    fun isLoadLimitOverMax(): Boolean {
        val l = limits.value!!
        return l.balanceLoadMaxLimitDaily > l.balanceLoadMaxLimitDailyByLaw ||
                l.balanceLoadMaxLimitWeekly > l.balanceLoadMaxLimitWeeklyByLaw ||
                l.balanceLoadMaxLimitMonthly > l.balanceLoadMaxLimitMonthlyByLaw
    }

    /**
     * Fills only periods whose max is above zero and whose limit is exactly 0.0, using the smaller
     * of the legal max and the max. For example, a legal daily max of 600 and a max of 300 gives
     * 300. Skipped while saving is true, so it needs saving to hold a value first; fetchLimits
     * sets it.
     */
    fun applyDefaultLimits() {
        val current = limits.value!!
        if (current.balanceLoadMaxLimitDaily > 0 && current.balanceLoadLimitDaily == 0.0) {
            if (!saving.value!!) {
                val l = limits.value!!
                updateLoadLimit(
                    LimitCase.LOADDAILY,
                    Math.min(l.balanceLoadMaxLimitDailyByLaw, l.balanceLoadMaxLimitDaily)
                )
            }
        }
        if (current.balanceLoadMaxLimitWeekly > 0 && current.balanceLoadLimitWeekly == 0.0) {
            if (!saving.value!!) {
                val l = limits.value!!
                updateLoadLimit(
                    LimitCase.LOADWEEKLY,
                    Math.min(l.balanceLoadMaxLimitWeeklyByLaw, l.balanceLoadMaxLimitWeekly)
                )
            }
        }
        if (current.balanceLoadMaxLimitMonthly > 0 && current.balanceLoadLimitMonthly == 0.0) {
            if (!saving.value!!) {
                val l = limits.value!!
                updateLoadLimit(
                    LimitCase.LOADMONTHLY,
                    Math.min(l.balanceLoadMaxLimitMonthlyByLaw, l.balanceLoadMaxLimitMonthly)
                )
            }
        }
    }

    /**
     * Compares the four limits after whole-amount formatting, so differences that format the same
     * count as unchanged. Loading is cleared only when all four match; otherwise it is left as it
     * was.
     */
    fun checkLimitsChanged() {
        val current = limits.value!!
        val formatter = AmountFormatter
        if (formatter.formatWhole(current.spendingLimitWeekly) == formatter.formatWhole(savedLimits.spendingLimitWeekly) &&
            formatter.formatWhole(current.balanceLoadLimitDaily) == formatter.formatWhole(savedLimits.balanceLoadLimitDaily) &&
            formatter.formatWhole(current.balanceLoadLimitWeekly) == formatter.formatWhole(savedLimits.balanceLoadLimitWeekly) &&
            formatter.formatWhole(current.balanceLoadLimitMonthly) == formatter.formatWhole(savedLimits.balanceLoadLimitMonthly)
        ) {
            setLoading(false)
        }
    }

    fun fetchElroRo(
        activity: AbstractActivity,
        token: String,
        observer: RxErrorObserver<ElroRoRestOperation?>
    ) {
        // The confirmation runs through the activity's background launcher, and the result or
        // error goes to the caller's observer rather than to this ViewModel's LiveData.
        activity.launchInBackground({ controlAndElroRoService.confirmElroRo(token) }, observer)
    }

    fun fetchLimits() {
        setLoading(false)
        viewModelScope.launch {
            try {
                val limitRestOperation = withContext(Dispatchers.IO) {
                    controlAndElroRoService.getSpendingLimits()
                }
                // saving is true only when the server reports no default max limits, which in turn
                // makes applyDefaultLimits skip its fills.
                saving.postValue(!limitRestOperation.hasDefaultMaxLimits)
                limits.postValue(limitRestOperation)

                // Where default max limits apply and a period's limit is 0.0, the baseline records
                // the maximum instead; for example, a daily limit of 0 with a daily maximum of 300
                // is saved as 300, so a filled-in default does not count as a change.
                savedLimits = LimitesGastoYCargaSaldo().apply {
                    spendingLimitWeekly = limitRestOperation.spendingLimitWeekly
                    balanceLoadLimitDaily = if (limitRestOperation.hasDefaultMaxLimits && limitRestOperation.balanceLoadLimitDaily == 0.0) {
                        limitRestOperation.balanceLoadMaxLimitDaily
                    } else {
                        limitRestOperation.balanceLoadLimitDaily
                    }
                    balanceLoadLimitWeekly = if (limitRestOperation.hasDefaultMaxLimits && limitRestOperation.balanceLoadLimitWeekly == 0.0) {
                        limitRestOperation.balanceLoadMaxLimitWeekly
                    } else {
                        limitRestOperation.balanceLoadLimitWeekly
                    }
                    balanceLoadLimitMonthly = if (limitRestOperation.hasDefaultMaxLimits && limitRestOperation.balanceLoadLimitMonthly == 0.0) {
                        limitRestOperation.balanceLoadMaxLimitMonthly
                    } else {
                        limitRestOperation.balanceLoadLimitMonthly
                    }
                }
            } catch (e: ApiException2) {
                Logger.d("ControlAndSelfExclusiontViewModel", e)
                // The certificate flag needs two levels: an SSLHandshakeException cause whose own
                // cause is a CertificateException.
                if (e.cause is SSLHandshakeException) {
                    val causePointer = e.cause
                    if (causePointer?.cause is CertificateException) {
                        certificateError = true
                    }
                }
                // On failure the screen still gets a non-null empty limits object and saving
                // false, so the !! reads elsewhere do not throw.
                saving.postValue(false)
                limits.postValue(LimitesGastoYCargaSaldo())
                viewModelExceptionManager.handleError(e)
            }
        }
    }

    fun sendLimits() {
        viewModelScope.launch {
            try {
                val successful = withContext(Dispatchers.IO) {
                    controlAndElroRoService.setSpendingLimits(limits.value!!)
                }
                // A success refetches, so limits and savedLimits both reflect the server again; a
                // response that is not isOk only posts false.
                if (successful.isOk) {
                    limitsResult.postValue(true)
                    fetchLimits()
                } else {
                    limitsResult.postValue(false)
                }
            } catch (e: ApiException2) {
                Logger.d("ControlAndSelfExclusiontViewModel", e)
                limitsResult.postValue(false)
                viewModelExceptionManager.handleError(e)
            }
        }
    }

    /**
     * The view layer reads state through these getters; several are typed as MutableLiveData, so
     * callers can also write step, answers, saving, loading and limits directly.
     */
    val resultLiveData: LiveData<Boolean?> get() = limitsResult
    val limitsLiveData: MutableLiveData<LimitesGastoYCargaSaldo?> get() = limits
    val periodsCheckedLiveData: LiveData<HashMap<Period, Boolean?>?> get() = periodsChecked
    val stepLiveData: MutableLiveData<ElroRoStep?> get() = step
    val testAnswersLiveData: MutableLiveData<List<AnswerTestElroRo>?> get() = testAnswers
    val testQuestionsLiveData: LiveData<List<QuestionTestElroRo>> get() = testQuestions
    val savingLiveData: MutableLiveData<Boolean> get() = saving
    val loadingLiveData: MutableLiveData<Boolean> get() = loading
    val limitsChangedLiveData: MutableLiveData<Boolean?> get() = limitsChanged

    /**
     * postValue lets this run from any thread, but the value reaches observers asynchronously on
     * the main thread.
     */
    fun setLoading(isLoading: Boolean) {
        loading.postValue(isLoading)
    }

    val isCertificateError: Boolean get() = certificateError
    fun clearLimitsResult() {
        limitsResult.postValue(null)
    }

    fun hasUnsavedLimits(): Boolean {
        // Checks the saved baseline rather than the limits being edited: it is true when any saved
        // load limit is non-zero.
        return hasAnyLoadLimit(savedLimits)
    }

    fun hasAnyLoadLimit(limits: LimitesGastoYCargaSaldo?): Boolean {
        // A null argument counts as having limits.
        if (limits == null) {
            return true
        }
        return limits.balanceLoadLimitDaily != 0.0 ||
                limits.balanceLoadLimitWeekly != 0.0 ||
                limits.balanceLoadLimitMonthly != 0.0
    }
}
