/*
 * Backs a registration form: it holds the entered email, name, password and promo code, validates
 * each field into error LiveData, and registers the user through the repository. Until
 * activeChecks sets registrationStarted, the field setters only store values; after that, every
 * edit starts a background validation job that replaces the previous one. attemptRegister waits
 * out rapid clicks and any running checks, then re-checks email, name and password in that order.
 * It either marks the first failing field or goes on to registration, possibly through a privacy
 * disclosure screen first. Success is signalled through registerSuccess, and failures go to the
 * error events handler together with a retry.
 */
package app.login

import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import viewmodel.DisclosureViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.events.ErrorEvents
import app.network.RestOperationException
import app.services.LocationService
import app.services.AgendaRepository
import com.cydabex.login.utils.UserDataUtils
import auth.google.GoogleLogin
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.UserInfoExtraArray
import com.cydabex.beans.UserInfoExtraPair
import com.cydabex.library.InAppDisclosureAboutUserDataForGooglePlayActivity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import preferences.PreferencesService
import androidx.test.espresso.idling.CountingIdlingResource

/**
 * LocationService is read only after a successful registration, to send country and time zone
 * extras.
 */
class RegisterViewModel @Inject constructor(
    private val userService: AgendaRepository,
    private val preferencesService: PreferencesService,
    private val viewModelExceptionManager: ErrorEvents,
    private val locationService: LocationService
): ViewModel(), DisclosureViewModel {

    /**
     * Each error holds a message, or null when the field passed its last check; values are posted
     * from background jobs, so they can briefly lag behind the field.
     */
    val emailError = MutableLiveData<String?>(null)
    val nameError = MutableLiveData<String?>(null)
    val passwordError = MutableLiveData<String?>(null)
    /**
     * When true, the promo code is stored and sent with the registration; otherwise null is sent
     * in its place.
     */
    val promoEnabled = MutableLiveData(false)
    /**
     * Set true at the start of attemptRegister and false when a field error is shown or
     * registration fails.
     */
    val loading = MutableLiveData(false)
    val registerSuccess = MutableLiveData<Unit>()

    /** True while the data disclosure screen shown before registering is open. */
    private val showingDisclosure = MutableLiveData(false)

    /** The disclosure screen closes once the registration it led to succeeded. */
    override fun finishEvent(): LiveData<Unit> = registerSuccess

    override fun showingDisclosure(): MutableLiveData<Boolean> = showingDisclosure
    /**
     * Field the view should mark or focus; attemptRegister sets it to the first failing field, and
     * requestNameFocus sets it to NAME.
     */
    val fieldError = MutableLiveData(FormField.MAIL)
    /**
     * Written only by validatePassword, and true when the password contained characters that are
     * not allowed.
     */
    var hasCharsError = false
        private set
    /**
     * Stays false until activeChecks runs, so no errors appear while the user is first filling the
     * form.
     */
    private var registrationStarted = false
    var emailJob: Job? = null
        private set
    var nameJob: Job? = null
        private set
    var passwordJob: Job? = null
        private set
    private var registerJob: Job? = null
    /**
     * Test idling resource: each attemptRegister increments it, and it is decremented after 3
     * seconds unless it is already idle.
     */
    @VisibleForTesting var loadingHandle: CountingIdlingResource? = null
    /**
     * Starts as the device mail from preferences, so the email field can be prefilled.
     */
    var email: String? = preferencesService.deviceMail
        set(value) {
            field = value
            emailJob.safeCancel()
            // Each new value cancels the running check and starts a new one, so only the latest
            // text decides emailError.
            if (registrationStarted) emailJob = viewModelScope.launch(Dispatchers.Default){ validateEmail() }
        }
    var name: String? = null
        set(value) {
            field = value
            nameJob.safeCancel()
            if (registrationStarted) nameJob = viewModelScope.launch(Dispatchers.Default){ validateName() }
        }
    var password: String? = null
        set(value) {
            field = value
            passwordJob.safeCancel()
            if (registrationStarted) passwordJob = viewModelScope.launch(Dispatchers.Default){ validatePassword() }
        }
    /**
     * Characters that validatePassword found not allowed in the password; an empty value means
     * none were found.
     */
    @VisibleForTesting var normalizedPassword = ""
        private set
    var promocode: String? = null
    /**
     * Reads the current LiveData values, so it sees only errors that were posted before the read.
     */
    private val noFieldErrors
        get() = emailError.value == null && nameError.value == null && passwordError.value == null

    /**
     * Only a job that is still running is cancelled; a null or finished job is left alone.
     */
    private fun Job?.safeCancel() {
        if (this?.isActive == true) cancel()
    }

    /**
     * The password is valid only if it has the minimum length, no disallowed characters, at least
     * one letter and at least one digit. On failure, the message is picked in this order: a single
     * space gives the whitespace message, other disallowed characters give a count-based message
     * and set hasCharsError, and a blank password gives the required message. Any other failure
     * gives the insecure message. For example, if normalizedPassword is "#%", the message uses
     * quantity 2 with chars "2".
     */
    private fun validatePassword(): Boolean {
        normalizedPassword = UserDataUtils.getCharactersNotAllowedFromPassword(password)
        val validated = if (UserDataUtils.hasMinimumLength(password) && normalizedPassword.isEmpty()
            && UserDataUtils.hasLetters(password) && UserDataUtils.hasDigits(password)) {
            hasCharsError = false
            passwordError.postValue(null)
            true
        } else {
            hasCharsError = false
            passwordError.postValue(when {
                normalizedPassword == " " -> CydaBexApp.strings.withKey.authentication.validation.errorWhitespacesNotAllowed
                normalizedPassword.isNotEmpty() -> {
                    hasCharsError = true
                    CydaBexApp.strings.withQuantities(
                        CydaBexApp.strings.withKey.authentication.validation.errorCharsNotAllowed,normalizedPassword.length,
                        mapOf("chars" to normalizedPassword.length.toString())
                    )
                }
                password.isNullOrBlank() -> CydaBexApp.strings.withKey.authentication.validation.errorFieldRequired
                else -> CydaBexApp.strings.withKey.authentication.validation.errorInsecurePassword
            })
            false
        }
        return validated
    }

    /**
     * A null or blank name is reported as required before the format check, so an empty field
     * never shows the special-characters message.
     */
    private fun validateName(): Boolean {
        return when {
            name.isNullOrBlank() -> {
                nameError.postValue(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired)
                false
            }
            UserDataUtils.isValidName(name) -> {
                nameError.postValue(null)
                true
            }
            else -> {
                nameError.postValue(CydaBexApp.strings.withKey.authentication.validation.errorNotSpecialChars)
                false
            }
        }
    }

    /**
     * apply returns the validity result itself, while posting the matching message or clearing it
     * as a side effect.
     */
    private fun validateEmail(): Boolean {
        return UserDataUtils.isValidEmail(email, false).apply {
            if (!this) {
                emailError.postValue(UserDataUtils.getEmailValidationMessage(email))
            } else {
                emailError.postValue(null)
            }
        }
    }

    @MainThread
    private fun hasEmail() = !email.isNullOrBlank()

    fun requestNameFocus() {
        // Move focus to the name field only once an email has been entered
        if (hasEmail()) fieldError.value = FormField.NAME
    }

    /**
     * Runs once: the first call sets the flag, makes the setters launch all three checks, and
     * waits for them, so their errors are posted before it returns.
     */
    @MainThread
    internal suspend fun activeChecks() {
        if (registrationStarted) return
        registrationStarted = true
        // Assigning each field to itself is what triggers its custom setter; the value does not
        // change.
        name = name
        email = email
        password = password
        emailJob?.join()
        nameJob?.join()
        passwordJob?.join()
    }

    /**
     * Handed to the disclosure screen, so its callback reruns attemptRegister with no activity,
     * which goes straight to register once the fields pass.
     */
    private fun retryAttemptRegister(viewModel: RegisterViewModel) = viewModel.attemptRegister()

    /**
     * With an activity, the privacy modal check runs first; without one, valid input is registered
     * directly.
     */
    @MainThread
    fun attemptRegister(activity: AbstractActivity? = null) {
        loadingHandle?.increment()
        loading.value = true
        // Marks the failing field and ends the loading state in one step.
        val setFieldError : (FormField)->Unit = {
            fieldError.value = it
            loading.value = false
        }

        val register: suspend ()->Unit = {
            try {
                Logger.e("RegisterViewModel", "Promocode: code is ${if (promocode.isNullOrEmpty()) "null" else promocode}")
                // The code is saved as pending verification before the network call, so it stays
                // stored even if registration then fails.
                if (promoEnabled.value == true) {
                    Logger.e("RegisterViewModel", "Promocode: storing it")
                    preferencesService.setPromoCodeAndVerificationPending(
                        promocode
                    )
                }

                // Whether the promo code is sent depends on promoEnabled at the moment of this
                // call.
                val registered = withContext(Dispatchers.IO) {
                    userService.registerUser2(
                        name,
                        email,
                        password,
                        if (promoEnabled.value == true) promocode else null
                    )
                }
                // A refusal (e.g. an e-mail that already has an account) is shown as the server's error.
                if (!registered.isOk) throw RestOperationException(registered)
                // This runs only if registerUser2 returned an OK operation.
                preferencesService.saveAppsflyerPromoCode(null)
                // Uploading the extras is best-effort: any error here is only logged, and the
                // registration still counts as successful.
                try {
                    withContext(Dispatchers.IO) {
                        val userInfoExtraArray = UserInfoExtraArray()

                        // A missing location value is sent as the literal text "null" rather than
                        // left out.
                        userInfoExtraArray.extras.add(
                            UserInfoExtraPair(
                                "countryCodeLocale",
                                locationService.localeCountry ?: "null"
                            )
                        )
                        userInfoExtraArray.extras.add(
                            UserInfoExtraPair(
                                "countryCodeSim",
                                locationService.simCountry ?: "null"
                            )
                        )
                        userInfoExtraArray.extras.add(
                            UserInfoExtraPair(
                                "timeZoneIdentifier",
                                locationService.timeZone?.id ?: "null"
                            )
                        )
                        userInfoExtraArray.extras.add(
                            UserInfoExtraPair(
                                "countryCodeTimeZone",
                                locationService.timeZoneCountry ?: "null"
                            )
                        )
                        userService.addExtrasList(userInfoExtraArray)
                    }

                } catch (e: Throwable) {
                    Logger.error(GoogleLogin.LOG_TAG, "Problem updating extras for debug of initial country detection", e)
                }

                // Observers of registerSuccess, including the disclosure screen through
                // finishEvent, are notified.
                registerSuccess.value = Unit
            } catch (exception: Throwable) {
                // The retry reruns attemptRegister with the same activity, so the privacy check
                // happens again.
                viewModelExceptionManager.handleError(
                    exception,true) { attemptRegister(activity) }
                loading.value = false
            }
        }

        // A new click cancels an attempt that is still pending, so with the 400 ms delay only the
        // last of several quick clicks goes ahead.
        registerJob.safeCancel()
        registerJob = CoroutineScope(Dispatchers.Main).launch {
            // Ignore any quick clicks on register button
            delay(400)
            // Waits for running per-field checks, so their late results cannot overwrite the
            // direct checks that follow.
            emailJob?.join()
            nameJob?.join()
            passwordJob?.join()
            // Active warnings on all fields
            activeChecks()
            // Verify the result of individual checks (their errors are posted, so the results are read, not the errors)
            if (!validateEmail()) {
                // Only the first failing field, in the order email, name, password, is marked in
                // this pass.
                setFieldError(FormField.MAIL)
            } else if (!validateName()) {
                setFieldError(FormField.NAME)
            } else if (!validatePassword()) {
                setFieldError(FormField.PASSWORD)
            } else if (activity == null) {
                register()
            } else {
                // Short pause before checking whether the privacy modal is needed
                delay(200)
                // Asks the repository off the main thread whether this email must see the privacy
                // modal.
                val showPrivacyModal = withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
                    activity.agendaRepository.shouldShowPrivacyModal(email)
                }
                // Errors are read again after the pauses, because an edit made during them may
                // have posted a new error.
                if (!noFieldErrors) {
                    setFieldError(if (emailError.value != null) FormField.MAIL else if (nameError.value != null) FormField.NAME else FormField.PASSWORD)
                } else if (showPrivacyModal) {
                    // Registration does not happen here; it waits until the disclosure screen
                    // calls the retry callback.
                    activity.startActivity(
                        InAppDisclosureAboutUserDataForGooglePlayActivity.FACTORY.newIntent(
                            activity, this@RegisterViewModel
                        ) { retryAttemptRegister(this@RegisterViewModel) }
                    )
                } else {
                    register()
                }
            }
            loadingHandle?.let {
                // If the resource is already idle, there is nothing left to decrement.
                if (it.isIdleNow()) return@launch
                // If after 3s nothing has happen clear loading handle
                delay(3000)
                loadingHandle?.decrement()
            }
        }
    }
}
