/*
 * Holds the registration form's values and turns them into field errors, focus changes and a
 * single registration call. The setters store a value, cancel that field's previous validation job
 * and, once runActiveChecks has run, launch a new validation that posts its error to LiveData.
 * attemptRegister waits for pending validations and focuses the first field with an error.
 * Otherwise it either registers at once or, given an activity, first asks whether the privacy
 * modal is needed. In that case it starts the disclosure screen, whose callback calls
 * attemptRegister again without an activity. registerResult marks success and also serves as the
 * disclosure screen's finish event.
 */
package com.cydabex.login.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import viewmodel.DisclosureViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.test.espresso.idling.CountingIdlingResource
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.UserInfoExtraArray
import com.cydabex.beans.UserInfoExtraPair
import com.cydabex.library.InAppDisclosureAboutUserDataForGooglePlayActivity
import com.cydabex.login.utils.UserDataUtils
import com.cydabex.services.LocationService
import com.cydabex.services.UserService
import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService
import com.cydabex.utils.viewModel.ViewModelExceptionManagerService
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements DisclosureViewModel so the disclosure activity can watch showingDisclosure and close
 * on finishEvent.
 */
class RegisterViewModel(
    private val userService: UserService,
    private val preferencesService: PreferencesService,
    private val viewModelExceptionManager: ViewModelExceptionManagerService,
    private val locationService: LocationService
): ViewModel(), DisclosureViewModel {

    /**
     * Starts from the device mail stored in preferences, so the email field can be pre-filled.
     */
    private var email: String? = preferencesService.getDeviceMail()
    private var name: String? = null
    private var password: String? = null
    private var promoCode: String? = null
    /**
     * Set only by validatePassword, and only on a failing check that found disallowed characters
     * other than a lone space.
     */
    private var charsNotAllowed: Boolean = false
    /**
     * Goes from false to true once and never back; before that the setters only store values, so
     * no error appears while the user is still filling the form.
     */
    private var activeChecksStarted: Boolean = false
    /**
     * The three validation jobs are exposed read-only so callers can join them; only the matching
     * setter replaces each one.
     */
    var nameJob: Job? = null
        private set
    var emailJob: Job? = null
        private set
    var passwordJob: Job? = null
        private set
    private var registerJob: Job? = null
    val idlingResource: CountingIdlingResource? = null
    val mailError: MutableLiveData<String?> = MutableLiveData(null)
    val nameError: MutableLiveData<String?> = MutableLiveData(null)
    val passwordError: MutableLiveData<String?> = MutableLiveData(null)
    /**
     * Focus starts on the mail field.
     */
    val focusedField: MutableLiveData<RegisterField?> = MutableLiveData(RegisterField.MAIL)
    /**
     * Rewritten on every password validation and holds the disallowed characters found in the
     * current password.
     */
    var invalidChars: String = ""
        private set
     /**
      * The promo code is stored in preferences and sent to the server only when this is true.
      */
     val promoCodeEnabled: MutableLiveData<Boolean?> = MutableLiveData(false)
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Has no initial value, so observers get nothing until a registration succeeds.
     */
    val registerResult: MutableLiveData<Unit> = MutableLiveData()

    /** True while the data disclosure screen shown before registering is open. */
    private val showingDisclosure = MutableLiveData(false)

    /** The disclosure screen closes once the registration it led to succeeded. */
    override fun finishEvent(): LiveData<Unit> = registerResult

    override fun showingDisclosure(): MutableLiveData<Boolean> = showingDisclosure

    fun isCharsNotAllowed(): Boolean = charsNotAllowed

    fun getEmail(): String? = email

    fun getName(): String? = name

    fun getPassword(): String? = password

    fun getPromoCode(): String? = promoCode

    private fun hasEmail(): Boolean = !email.isNullOrBlank()

    /**
     * Reads the LiveData values already delivered; errors sent with postValue count only after the
     * main thread has applied them.
     */
    private fun hasNoErrors(): Boolean = mailError.value == null && nameError.value == null && passwordError.value == null

    /**
     * Accepts null and cancels only a job that is still active.
     */
    private fun cancelJob(job: Job?) {
        if (job?.isActive == true) {
            job.cancel()
        }
    }

    /**
     * Runs on Dispatchers.Default, hence postValue instead of setting value directly.
     */
    private fun validateEmail(): Boolean {
        if(!UserDataUtils.isValidEmail(email, false)) {
            val error = UserDataUtils.getEmailValidationMessage(email)
            mailError.postValue(error)
            return false
        }

        mailError.postValue(null)
        return true
    }

    private fun validateName(): Boolean {
        // Blankness is checked before format, so an empty name gets the field-required message
        // rather than the special-characters one.
        val isValid = when {
            name.isNullOrBlank() -> {
                nameError.postValue(CydaBexApp.S.withKey.userProfile.userData.formUserData.validation.fieldRequired)
                false
            }
            !UserDataUtils.isValidName(name) -> {
                nameError.postValue(CydaBexApp.S.withKey.authentication.validation.errorNotSpecialChars)
                false
            }
            else -> {
                nameError.postValue(null)
                true
            }
        }
        return isValid
    }

    private fun validatePassword(): Boolean {
        invalidChars = UserDataUtils.getCharactersNotAllowedFromPassword(password)
        val hasMinimumLength = UserDataUtils.hasMinimumLength(password)
        val meetsSecurityPolicy = UserDataUtils.isStrongPassword(password)
        val isNotBlank = UserDataUtils.isNotBlank(password)

        // All four checks must pass; on success invalidChars is empty and the error is cleared.
        if (isNotBlank && invalidChars.isEmpty() && hasMinimumLength && meetsSecurityPolicy) {
            passwordError.postValue(null)
            return true
        }

        charsNotAllowed = false
        // Message priority: exactly one space gives the whitespace message; other disallowed
        // characters give a count-based message, e.g. "#$" gives a count of 2; then a weak
        // password; then a missing one.
        val errorMsg = when {
            invalidChars == " " -> CydaBexApp.S.withKey.authentication.validation.errorWhitespacesNotAllowed
            invalidChars.isNotEmpty() -> {
                charsNotAllowed = true
                CydaBexApp.S.withQuantities(
                    CydaBexApp.S.withKey.authentication.validation.errorCharsNotAllowed,
                    invalidChars.length,
                    Collections.singletonMap("chars", invalidChars.length.toString())
                )
            }
            // Reached only when no disallowed characters were found, so a non-blank password here
            // failed the length or strength check.
            !password.isNullOrBlank() -> CydaBexApp.S.withKey.authentication.validation.errorInsecurePassword
            else -> CydaBexApp.S.withKey.authentication.validation.errorFieldRequired
        }

        passwordError.postValue(errorMsg)
        return false
    }

    /**
     * Each edit cancels the previous email validation job if it is still active; a new one starts
     * only after active checks have begun.
     */
    fun setEmail(value: String?) {
        email = value
        cancelJob(emailJob)
        if(activeChecksStarted) {
            emailJob = viewModelScope.launch(Dispatchers.Default) {
                validateEmail()
            }
        }
    }

    fun setPromoCode(value: String?) {
        promoCode = value
    }

    fun setName(value: String?) {
        name = value
        cancelJob(nameJob)
        if(activeChecksStarted) {
            nameJob = viewModelScope.launch(Dispatchers.Default) {
                validateName()
            }
        }
    }

    fun setPassword(value: String?) {
        password = value
        cancelJob(passwordJob)
        if(activeChecksStarted) {
            passwordJob = viewModelScope.launch(Dispatchers.Default) {
                validatePassword()
            }
        }
    }

    /**
     * Only the first call does work: it re-runs the three setters with their current values to
     * launch all validations, then waits for them. Later calls return at once without waiting.
     */
    suspend fun runActiveChecks() {
        if(activeChecksStarted) {
            return
        }

        activeChecksStarted = true
        setName(name)
        setEmail(email)
        setPassword(password)
        emailJob?.join()
        nameJob?.join()
        passwordJob?.join()
    }

    /**
     * Must be called on the main thread, because it sets loading.value directly.
     */
    fun attemptRegister(activity: AbstractActivity? = null) {
        idlingResource?.increment()
        loading.value = true
        // Moves focus to the failing field and ends the loading state.
        val focusFieldOnError: (RegisterField) -> Unit = { field ->
            focusedField.value = field
            loading.value = false
        }
        // Sets registerResult.value and loading.value directly, so it must run in a
        // main-dispatcher coroutine. On success, loading is left true.
        val register = suspend {
            try {
                LoggerService.log("RegisterViewModel", "Promocode: code is ${if (!promoCode.isNullOrEmpty()) promoCode else "null"}")
                if (promoCodeEnabled.value == true) {
                    LoggerService.log("RegisterViewModel", "Promocode: storing it")
                    preferencesService.setPromoCodeAndVerificationPending(promoCode)
                }
                withContext(Dispatchers.IO) {
                    userService.registerUser2(
                        name,
                        email,
                        password,
                        if (promoCodeEnabled.value == true) promoCode else null
                    )
                }
                // Runs only after registerUser2 returned without throwing.
                preferencesService.saveAppsflyerPromoCode(null)
                // A failure while sending the extras is only logged, so registration still counts
                // as successful.
                try {
                    // Extra data to debug the initial country detection
                    withContext(Dispatchers.IO) {
                        val extrasArray = UserInfoExtraArray()
                        extrasArray.extras.add(UserInfoExtraPair("countryCodeLocale", locationService.getLocaleCountryCode() ?: "null"))
                        extrasArray.extras.add(UserInfoExtraPair("countryCodeSim", locationService.getSimCountryCode() ?: "null"))
                        extrasArray.extras.add(UserInfoExtraPair("timeZoneIdentifier", locationService.getTimeZone()?.id ?: "null"))
                        extrasArray.extras.add(UserInfoExtraPair("countryCodeTimeZone", locationService.getTimeZoneCountryCode() ?: "null"))
                        // This extra is added only when the flag is on; the four location entries
                        // are always sent, with "null" for missing values.
                        if (CydaBexApp.isLotteryPurchaseDisabledInGplay()) {
                            extrasArray.extras.add(UserInfoExtraPair("disableLotteryPurchaseInGplay", "true"))
                        }
                        userService.updateUserInfoExtras(extrasArray)
                    }
                } catch (throwable: Throwable) {
                    LoggerService.logError(
                        "GOOGLE_LOGIN",
                        "Problem updating extras for debug of initial country detection",
                        throwable
                    )
                }
                registerResult.value = Unit
            } catch (e: Throwable) {
                // The retry callback repeats the whole flow with the same activity, and loading is
                // cleared so the form can be used again.
                viewModelExceptionManager.manageNetException(
                    e,
                    true,
                ) { attemptRegister(activity) }
                loading.value = false
            }
        }
        // Cancels a still-running earlier attempt before the new one starts.
        registerJob?.let { job ->
            if (job.isActive) {
                job.cancel()
            }
        }
        // Runs in its own main-thread scope, separate from viewModelScope, so it can write
        // LiveData values directly.
        registerJob = CoroutineScope(Dispatchers.Main).launch {
            delay(400)
            // Waits 400 ms, then for any validation jobs still running, before the first-time
            // active checks.
            emailJob?.join()
            nameJob?.join()
            passwordJob?.join()
            // On the first attempt this launches and awaits all three validations; afterwards it
            // returns at once, and the joins above cover the latest jobs.
            runActiveChecks()

            // Mail errors win over name errors, and name errors over password errors.
            val errorField = when {
                mailError.value != null -> RegisterField.MAIL
                nameError.value != null -> RegisterField.NAME
                passwordError.value != null -> RegisterField.PASSWORD
                else -> null
            }

            if (errorField != null) {
                focusFieldOnError(errorField)
            } else {
                // Without an activity, as in the disclosure callback, the privacy check is
                // skipped.
                if (activity == null) {
                    register()
                } else {
                    delay(200)
                    // Runs on IO as a child of viewModelScope's job, so cancelling that scope also
                    // cancels this query.
                    val shouldShowPrivacyModal = withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
                        activity.userService.shouldShowPrivacyModal(email)
                    }
                    // Errors are checked again, because validations triggered by edits during the
                    // waits may have posted new ones.
                    if (!hasNoErrors()) {
                        focusFieldOnError(
                            when {
                                mailError.value != null -> RegisterField.MAIL
                                nameError.value != null -> RegisterField.NAME
                                else -> RegisterField.PASSWORD
                            }
                        )
                    } else if (shouldShowPrivacyModal) {
                        // The disclosure screen gets this view model and a callback that registers
                        // without an activity, so the second pass does not open the modal again.
                        activity.startActivity(
                            InAppDisclosureAboutUserDataForGooglePlayActivity.newIntent(
                                activity,
                                this@RegisterViewModel
                            ) {
                                attemptRegister()
                            })
                    } else {
                        register()
                    }
                }
            }

            // Decrement the count when the operation completes
            idlingResource?.let {
                if (!it.isIdleNow) {
                    delay(3000)
                    it.decrement()
                }
            }
        }
    }

    /**
     * Moves focus to the name field only when the email is not blank, for example when it was
     * pre-filled from the device mail.
     */
    fun focusNameIfEmail() {
        if(hasEmail()) {
            focusedField.value = RegisterField.NAME
        }
    }
}
