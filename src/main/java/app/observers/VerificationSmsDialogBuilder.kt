/*
 * Runs an SMS phone-verification dialog and, once the code is accepted, runs a supplied action.
 * The builder inflates the dialog views, wires its clicks and an SMS retriever, and moves the
 * views between identity, code-entry, success and lockout states. Requests go through UserService
 * in the background, and two RxErrorObserver callbacks turn each server status into one of those
 * states. The nested controller holds LiveData for countdown texts and flags; its coroutines post
 * values from a background dispatcher, and observers attached in createContent turn each value
 * into view changes, such as going back to requesting a code when a countdown reaches zero. The
 * SMS receiver registered when the content is built is unregistered whenever the dialog is
 * dismissed.
 */
package app.observers

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.coroutineScope
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.SugerenciaActivity
import com.cydabex.beans.RestOperation
import com.cydabex.beans.UserInfo
import com.cydabex.utils.ToastUtils
import com.cydabex.utils.FontManager
import com.cydabex.utils.rx.RxErrorObserver
import com.cydabex.utils.rx.RxUtils
import dialogs.BaseDialogFactory
import dialogs2.CustomDialog
import app.error.events.ErrorEvents
import app.network.RestOperationException
import app.binding.SmsVerificationDialogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import rx.Single
import rx.SingleSubscriber
import java.sql.Timestamp
import java.text.ParseException
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern
import com.cydabex.services.UserService
import logging.Logger

/**
 * A waitSeconds above zero opens the dialog straight in the lockout state with a countdown of that
 * many seconds. repeatLambda is run only from the success branch of onPrimaryButtonClick, just
 * before the dialog closes.
 */
class VerificationSmsDialogBuilder(
        private val userInfo: UserInfo,
        private val userService: UserService,
        private val waitSeconds: Long,
        private val viewModelExceptionManager: ErrorEvents,
        private val repeatLambda: (AbstractActivity) -> Unit
) : BaseDialogFactory() {

    // ViewModel que centraliza la logica
    private val controller = SmsVerificationController(this.viewModelExceptionManager)

    /**
     * Controller to manage the logic of the SMS verification dialog.
     * It handles the state of the dialog, such as whether it is loading, the wrong code text,
     * the timer state, and the error state.
     */
    class SmsVerificationController(private val exceptionManager: ErrorEvents) {

        // Set to null when showRetryTimer finishes its countdown.
        var finishDate: DateTime? = null
        // Last remaining time computed by showRetryTimer; showInitialState resets it to 0.
        var remainingMillis: Long = 0
        // Lookbehind and lookahead pick each digit that has three digits before it and at least
        // two characters after it, so the first three and the last two characters stay visible.
        private val maskPhoneRegex = "(?<=\\d{3})\\d(?=.{2})"
        // Removes every character except digits and '+', so spaces or dashes in the stored number
        // do not count as characters for the mask.
        private val onlyNumbersAndPlusSignRegex = "[^\\d+]"
        // A whitespace character followed by five digits; the match is trimmed afterwards, so the
        // leading space is dropped.
        private val verificationCodePatterns =
            Pattern.compile("\\s\\d{5}")
        private val maxRetriesPattern = Pattern.compile("\\d{1,2}")

        // Variables observables usadas para manejar cambios en la vista
        private val loadingState = MutableLiveData(true)
        // Countdown-over flag for the lockout timer: showRetryTimerDialog sets it false when it
        // starts and true when it ends, and true moves the view to the identity state.
        private val resendState = MutableLiveData(false)
        private val waitingTextState = MutableLiveData("")
        private val retryTextState = MutableLiveData("")
        // Holds the validation message from isEmptySMSCode; an empty string means no error to
        // show.
        private val errorState = MutableLiveData("")
        // Posted true by ResendSmsCodeCallback on success, which switches the dialog to code
        // entry.
        private val verifyEnabledState = MutableLiveData(false)

        // Getter del LiveData original
        fun getRetryBlockLiveData(): MutableLiveData<Boolean> {
            // Returns loadingState. It is false only while showRetryTimer counts down or a code
            // request is in flight, and the send-code timer observer acts only while it is false.
            return loadingState
        }

        // Getter del LiveData original
        fun getErrorLiveData(): MutableLiveData<String> {
            return errorState
        }

        // Getter del LiveData original
        fun getTimerLiveData(): MutableLiveData<String> {
            // The send-code countdown text, in "m:ss" or "hh:mm:ss" form.
            return waitingTextState
        }

        // Getter del LiveData original
        fun getWrongCodeLiveData(): MutableLiveData<String> {
            // The lockout countdown text, always in "hh:mm:ss" form.
            return retryTextState
        }

        // Getter del LiveData original
        fun getTimerEnabled(): MutableLiveData<Boolean> {
            return verifyEnabledState
        }

        // Getter del LiveData original
        fun getResendEnabled(): MutableLiveData<Boolean> {
            return resendState
        }

        /**
         * Checks if the provided SMS code is empty or not.
         */
        fun isEmptySMSCode(smsCode: String): Boolean {
            // Returns true when the code is NOT empty, so callers go ahead on true.
            val active = smsCode.isNotEmpty()
            if (!active) {
                // Shows the empty-code message; a later call with a non-empty code clears it. The
                // check for an existing value avoids posting an identical empty string.
                errorState.value = CydaBexApp.S.withKey.userProfile.verifyPhone.errorSmsCodeEmpty
            } else if (errorState.value != "") {
                errorState.value = ""
            }
            return active
        }

        /**
         * Extracts the verification token from the given SMS message.
         * The verification token is identified using a regex pattern.
         * @param smsMessage The SMS message to search for the verification token.
         * @return The extracted verification token or an empty string if no match is found.
         */
        fun extractVerificationToken(smsMessage: String): String {
            // Only the first match counts. For " 1234567" the result is "12345", because the
            // pattern needs just five digits after the whitespace.
            val matcher: Matcher = verificationCodePatterns.matcher(smsMessage)
            if (matcher.find()) {
                val code: String = matcher.group()
                // If a match is found, return the trimmed verification code
                return code.trim()
            }
            // If no match is found, log an error and return an empty string
            Logger.logError(
                "VerificationSmsDialogBuilder",
                "Token de verificacion no reconocido en el contenido del sms \"$smsMessage\""
            )
            return ""
        }

        /**
         * Formats the phone number to hide part of its digits.
         * The first two characters are kept as the prefix; in the rest, every digit
         * after the third one and before the last two is replaced with '*'.
         * Example: 34600112233 -> +34 600****33
         */
        fun formatPhoneMasked(phone: String): String {
            // The first two characters become the prefix unchanged; an input shorter than two
            // characters makes substring throw.
            val nationality = phone.substring(0, 2)
            val localPhone = phone.substring(2, phone.length).replace(onlyNumbersAndPlusSignRegex.toRegex(), "");
            // Each digit picked by maskPhoneRegex becomes a single '*', so the masked part is as
            // long as the hidden digits.
            return "+$nationality ${localPhone.replace(maskPhoneRegex.toRegex(), "*")}"
        }

        /**
         * Gets the milliseconds between the two given dates.
         */
        fun millisBetween(initialDate: Date, lastDate: Date) : Long {
            return lastDate.time - initialDate.time
        }

        // Used for the lockout countdown; the lockout observer treats "00:00:00", produced for any
        // value under 1000 ms, as the end of the wait.
        fun formatHoursMinutesSeconds(millis: Long): String {
            // Hours are not capped. For example, 90061000 ms (25 h 1 min 1 s) is shown as "25:01:01".
            return String.format(
                "%02d:%02d:%02d",
                millis / 3600000,        // Horas
                (millis / 60000) % 60,   // Minutos
                (millis / 1000) % 60     // Segundos
            )
        }

        // Minutes are not capped and seconds are padded to two digits: 65000 ms gives "1:05" and
        // 600000 ms gives "10:00". Any value under 1000 ms gives "0:00", which the send-code
        // observer treats as the end.
        fun formatMinutesSeconds(millis: Long): String {
            val seconds: Long = (millis / 1000) % 60; // Segundos
            return "${(millis / 1000) / 60}:${if (seconds < 10) "0$seconds" else "$seconds"}" // Minutos
        }

        // Runs on Dispatchers.Default and talks to the UI only through postValue. It posts
        // loadingState false so the timer observer starts acting, posts the remaining time every
        // 500 ms until it turns negative, and then posts loadingState true.
        suspend fun showRetryTimer(dateFinishWaiting: DateTime) {
            withContext(Dispatchers.Default) {
                loadingState.postValue(false)

                remainingMillis = millisBetween(Date(), dateFinishWaiting.toDate())
                // If the end time has already passed, no text is posted and the method goes
                // straight to the closing steps.
                if (remainingMillis >= 0){
                    remainingMillis = millisBetween(Date(), dateFinishWaiting.toDate())

                    // Actualización cada medio segundo utilizando una coroutine
                    delay(500)
                    while (remainingMillis >= 0){
                        // Above one hour the text uses "hh:mm:ss"; for example 3700000 ms shows as
                        // "01:01:40", while 90000 ms shows as "1:30".
                        if (remainingMillis > 3600000){
                            waitingTextState.postValue(formatHoursMinutesSeconds(remainingMillis))
                        } else {
                            waitingTextState.postValue(formatMinutesSeconds(remainingMillis))
                        }
                        if (remainingMillis < 0){
                            break
                        }
                        // Measured against the wall clock each pass rather than counted down, so a
                        // late delay never makes the text fall behind.
                        remainingMillis = millisBetween(Date(), dateFinishWaiting.toDate())
                        delay(500)
                    }
                }

                // Short pause before the closing steps; after it the block flag goes back to true,
                // so the timer observer ignores later text.
                delay(100)
                finishDate = null // Cuando acabe el timer se reinicia
                loadingState.postValue(true)
            }
        }

        /**
         * Displays a retry timer as text on the dialog.
         */
        suspend fun showRetryTimerDialog(date: Date) {
            // Lockout countdown, also on Dispatchers.Default. resendState stays false while it
            // runs, so the lockout observer updates the subtitle; at the end it posts true, and
            // the view moves to the identity state.
            withContext(Dispatchers.Default) {
                resendState.postValue(false)
                // If the date is already in the past the loop never runs, and resendState becomes
                // true after the short pause.
                var remaining = millisBetween(Date(), date)

                while (remaining >= 0) {
                    remaining = millisBetween(Date(), date)
                    // Actualización cada 500 milliseconds
                    delay(500)
                    // The time is measured before the delay and posted after it, so each shown
                    // value is up to 500 ms old; negative values are never posted.
                    if (remaining >= 0) {
                        retryTextState.postValue(formatHoursMinutesSeconds(remaining))
                    }
                }

                delay(100)
                // Al finalizar el tiempo se desbloquea el reintento
                resendState.postValue(true)
            }
        }
    }

    /**
     * TextWatcher for the verification code input.
     * This class listens for changes in the input field and updates the UI accordingly.
     * It enables the verify button when the input has more than 2 characters
     * and disables it when the input is less than 3 characters.
     */
    class VerificationCodeTextWatcher(private val binding: SmsVerificationDialogBinding) : TextWatcher {

        /**
         * Any edit hides the visible error text and clears the selected mark that showHasCodeState
         * sets on the input.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Hide the wrong code text
            if (binding.wrongCodeText.visibility == View.VISIBLE) {
                binding.wrongCodeText.visibility = View.INVISIBLE
                binding.codeInput.isSelected = false
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Do nothing
        }

        override fun afterTextChanged(s: Editable?) {
            // Three or more characters enable verification: "48" keeps the button disabled and
            // "482" enables it.
            if (binding.codeInput.text!!.length > 2) {
                // Enable the verify button
                binding.verifyCodeButton.isEnabled = true
            } else if (binding.codeInput.text!!.length < 3) {
                binding.verifyCodeButton.isEnabled = false
            }
        }

    }

    /**
     * Callback for handling the resend SMS code request.
     */
    class ResendSmsCodeCallback(
        private val context: AbstractActivity,
        private val dialogBuilder: VerificationSmsDialogBuilder,
        private val binding: SmsVerificationDialogBinding
    ) : RxErrorObserver<RestOperation>(context) {

        /**
         * Posting true makes the observer in observeControllerData call showInitialState, so the
         * user can type the received code.
         */
        override fun onSuccess2(bean: RestOperation) {
            // Verification SMS already sent
            dialogBuilder.controller.getTimerEnabled().postValue(true)
        }

        override fun onError2(e: Throwable) {
            // An error occurred, so we need to restore the UI
            dialogBuilder.setSendButtonLoading(false, binding)
            binding.sendCodeButton.visibility = View.GONE
            binding.hasCodeText.visibility = View.VISIBLE

            // The server answered with an error status, so wait before retrying
            if (e is RestOperationException && e.restOperation.status == "ERROR") {
                // The end time comes from the response's last-send date, or from the time written
                // at the end of its message.
                val dateFinishWaiting =
                    dialogBuilder.calculateRemainingTime(e.restOperation)

                // The countdown is tied to the activity lifecycle, so it stops when that scope is
                // cancelled.
                context.lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    dialogBuilder.controller.showRetryTimer(dateFinishWaiting)
                }

            } else {
                // Other failures go to the shared RxErrorObserver handling.
                super.onError2(e)
            }
        }
    }

    /**
     * This class is used to handle the verification of the SMS code.
     * It extends RxErrorObserver to handle success and error cases.
     * It manages the UI state of the dialog based on the result of the verification.
     */
    class VerifySmsCodeCallback(
        private val context: AbstractActivity,
        private val dialogBuilder: VerificationSmsDialogBuilder,
        private val binding: SmsVerificationDialogBinding
    ) : RxErrorObserver<RestOperation>(context) {

        /**
         * The success view sets the texts that onPrimaryButtonClick later compares to decide that
         * verification passed.
         */
        override fun onSuccess2(bean: RestOperation) {
            dialogBuilder.showSuccessState(binding)
        }

        override fun onError2(e: Throwable) {
            if (e is RestOperationException) {
                // Both "ERROR" and the more-attempts status keep the user on code entry with the
                // server's message; the max-attempts status switches to the lockout view and needs
                // a non-null message.
                when (e.restOperation.status) {
                    "ERROR" -> {
                        dialogBuilder.showHasCodeState(binding, e.localizedMessage)
                    }
                    "ID_VERIFICATION_INVALID_WITH_MORE_ATTEMPTS" -> {
                        dialogBuilder.showHasCodeState(binding, e.localizedMessage)
                    }
                    "ID_VERIFICATION_INVALID_MAX_ATTEMPTS_REACHED" -> {
                        dialogBuilder.showDialogMaxAttemptsReached(binding, context, e.localizedMessage!!)
                    }
                    else -> {
                        // Unknown statuses bring back the verify button but leave it disabled
                        // until the input is edited again.
                        dialogBuilder.run {
                            setResendButtonLoading(false, binding)
                            binding.progressBar.visibility = View.GONE
                            binding.verifyCodeButton.visibility = View.VISIBLE
                            binding.verifyCodeButton.isEnabled = false
                        }
                        super.onError2(e)
                    }
                }
            } else {
                // Failures that are not a RestOperationException bring back the verify button
                // without changing its enabled state.
                dialogBuilder.run {
                    setResendButtonLoading(false, binding)
                    binding.progressBar.visibility = View.GONE
                    binding.verifyCodeButton.visibility = View.VISIBLE
                }
                super.onError2(e)
            }
        }

    }

    /**
     * Both factories differ only in the repeatLambda they build: create runs the job in the
     * background with a default error observer, and createFromSingle subscribes the given Single
     * with the given observer.
     */
    companion object {
        @JvmStatic
        fun <T> create(
                userInfo: UserInfo,
                userService: UserService,
                waitSeconds: Long,
                viewModelExceptionManager: ErrorEvents,
                job: () -> T
        ): VerificationSmsDialogBuilder {
            return VerificationSmsDialogBuilder(userInfo, userService, waitSeconds, viewModelExceptionManager) { activity: AbstractActivity ->
                activity.launchInBackground({ job.invoke() }, object : RxErrorObserver<T>(activity) {})
            }
        }

        @JvmStatic
        fun <T> createFromSingle(
                userInfo: UserInfo,
                userService: UserService,
                waitSeconds: Long,
                viewModelExceptionManager: ErrorEvents,
                single: Single<T>,
                observer: SingleSubscriber<T>
        ): VerificationSmsDialogBuilder {
            return VerificationSmsDialogBuilder(userInfo, userService, waitSeconds, viewModelExceptionManager) { activity: AbstractActivity ->
                RxUtils.subscribe(single, observer, activity)
            }
        }
    }

    /**
     * Closing with the close button counts as a failed verification, so the user gets a red toast;
     * the dismissal also fires the dismiss listener set in createDialog.
     */
    private fun dismissAndShowError(dialog: CustomDialog, context: AbstractActivity, view: View) {
        dialog.dismiss()
        val toast = ToastUtils.makeColoredToast(
                context, CydaBexApp.S.withKey.userProfile.checkUserData.verificationError, Toast.LENGTH_LONG, R.color.red1
        )
        toast?.show()
    }

    /**
     * Matches registerReceiver2 in createContent and runs for every way the dialog closes.
     */
    private fun onDialogDismissed(context: AbstractActivity, di: DialogInterface) {
        context.smsRetriever.unregisterReceiver2(context)
    }

    /**
     * Calculates the remaining time for the SMS code retry.
     */
    private fun calculateRemainingTime(response: RestOperation): DateTime {
        // With a last-send date the wait ends at that moment plus minutesForWaitNextSMS; for
        // example a send at 10:00:00 with 3 minutes ends at 10:03:00. Both fields are non-null
        // asserted on this branch.
        return if (response.dateSendLast != null) {
            // Calculate based on the last send date
            DateTime(Timestamp(response.dateSendLast!!).time).plusMinutes(response.minutesForWaitNextSMS!!)
        } else {
            // Calculate based on the error message
            val messageParts = response.message!!.split(" ")
            // Otherwise the last space-separated word of the message is read as a remaining
            // "hh:mm:ss" time: a message ending in "00:02:30" gives now plus 2 min 30 s.
            try {
                DateTime(
                    parseRemainingTime(
                        messageParts[messageParts.size - 1]
                    )
                )
            } catch (e: Exception) {
                // Any failure here, a null message included, is logged and falls back to four
                // minutes from now.
                Logger.logException("VerificationSmsDialogBuilder", "Problem calculating the remaining time", e)
                // If we can't parse the date, we set it to 4 minutes from now
                DateTime.now().plusMinutes(4)
            }
        }
    }

    /**
     * Shows success state when SMS verification is successful.
     */
    private fun showSuccessState(binding: SmsVerificationDialogBinding) {
        // Posting true stops the send-code timer observer from changing views behind the success
        // screen.
        controller.getRetryBlockLiveData().postValue(true)
        with(binding) {
            progressBar.visibility = View.GONE
            timeRetryText.visibility = View.GONE
            imageView.setImageResource(R.drawable.device_pass_green)
            titleText.text = CydaBexApp.S.withKey.userProfile.verifyPhone.successTitle
            codeInput.visibility = View.GONE
            descriptionText.visibility = View.GONE
            subtitleText.text = CydaBexApp.S.withKey.userProfile.verifyPhone.successSubtitle
            subtitleText.visibility = View.VISIBLE
            sendCodeButton.text = CydaBexApp.S.withKey.userProfile.verifyPhone.successButom
            sendCodeButton.visibility = View.VISIBLE
            requestCodeText.visibility = View.GONE
        }
    }

    /**
     * Observes the SmsVerificationController LiveData and updates the UI accordingly.
     */
    private fun observeControllerData(binding: SmsVerificationDialogBinding, context: AbstractActivity) {
        // Fires when the lockout countdown ends (resendState true) and returns the dialog to the
        // identity state so a new code can be requested.
        controller.getResendEnabled().observe(context, FunctionObserver { retryBlockIsActive: Boolean ->
            if (retryBlockIsActive){
                showIdentityState(binding)
            }
        })

        // Acts only while loadingState is false, so countdown text that arrives after the timer or
        // a successful request ended is ignored.
        controller.getTimerLiveData().observe(context, { message ->
            if (message.isNotEmpty() && controller.getRetryBlockLiveData().value == false) {
                // "0:00" is the last text formatMinutesSeconds produces before the wait ends, so
                // it resets the dialog to requesting a new code.
                if (message == "0:00") {
                    // Hide all views associated with the retry
                    binding.wrongCodeText.visibility = View.GONE
                    binding.timeRetryText.visibility = View.GONE
                    binding.verifyCodeButton.visibility = View.GONE

                    // The button remain with "Request Code"
                    binding.sendCodeButton.text =
                        CydaBexApp.S.withKey.userProfile.verifyPhone.sendCode
                    binding.sendCodeButton.visibility = View.VISIBLE

                    // Clear the edit text view to have an empty field
                    binding.codeInput.visibility = View.GONE
                    binding.codeInput.text?.clear()
                    binding.hasCodeText.visibility = View.VISIBLE

                    // Cambiar estado de carga del boton de obtener el SMS
                    setSendButtonLoading(false, binding)

                    // Stops this observer from acting on further timer text.
                    controller.getRetryBlockLiveData().postValue(true)
                } else {
                    // While waiting, the remaining time is shown in wrongCodeText, in the error
                    // color and bold, through the retryExpiredCodeDisabled placeholder text.
                    binding.timeRetryText.visibility = View.GONE

                    // Enter code mode with timer in error_color
                    binding.wrongCodeText.visibility = View.VISIBLE
                    binding.wrongCodeText.setTextColor(
                        ContextCompat.getColor(context, R.color.lipstick)
                    )
                    binding.wrongCodeText.typeface = FontManager(binding.descriptionText.context).getTypeface(FontManager.FontFile.SF_UI_DISPLAY_BOLD)
                    binding.wrongCodeText.text =
                        CydaBexApp.S.withPlaceholders(
                            CydaBexApp.S.withKey.userProfile.verifyPhone.retryExpiredCodeDisabled,
                            Collections.singletonMap("message", message)
                        )
                }
            }
        })

        // Acts only while resendState is false, that is, during a lockout countdown.
        controller.getWrongCodeLiveData().observe(context, { message ->
            if (message.isNotEmpty() && controller.getResendEnabled().value == false) {
                // "00:00:00" ends the lockout by setting resendState, which the first observer
                // turns into the identity state.
                if (message == "00:00:00") {
                    controller.getResendEnabled().postValue(true)
                } else {
                    binding.subtitleText.visibility = View.VISIBLE
                    binding.subtitleText.text =
                        CydaBexApp.S.withPlaceholders(
                            CydaBexApp.S.withKey.userProfile.verifyPhone.errorSubtitle,
                            Collections.singletonMap("time", message)
                        )
                }
            }
        })

        // Validation messages only matter while the code field is shown; otherwise they are
        // ignored.
        controller.getErrorLiveData().observe(context, { message ->
            if (binding.codeInput.visibility == View.VISIBLE) {
                if (message == "") {
                    // INVISIBLE rather than GONE keeps the layout from shifting when the message
                    // clears.
                    binding.wrongCodeText.visibility = View.INVISIBLE
                } else {
                    binding.wrongCodeText.visibility = View.VISIBLE
                    // Show the error message
                    binding.wrongCodeText.text = message
                    binding.codeHintText.visibility = View.GONE
                }
            }
        })

        // Set after a successful resend request; it opens code entry.
        controller.getTimerEnabled().observe(context, FunctionObserver { isEnabled: Boolean ->
            if (isEnabled) {
                showInitialState(binding)
            }
        })
    }

    /**
     * Handles SMS input scenarios from the SmsResultHandler.
     */
    private fun onAutomaticSmsReceived(
        binding: SmsVerificationDialogBinding,
        smsContent: String
    ) {
        // An SMS with no five-digit code gives an empty token, so the field stays empty and the
        // verify button stays disabled.
        val token: String = controller.extractVerificationToken(smsContent)
        setSendButtonLoading(false, binding)
        with(binding) {
            codeInput.visibility = View.VISIBLE
            titleText.text = CydaBexApp.S.withKey.userProfile.verifyPhone.hasCodeTitle
            sendCodeButton.visibility = View.GONE
            verifyCodeButton.visibility = View.VISIBLE

            // setText triggers VerificationCodeTextWatcher, which enables the verify button for a
            // token of three or more characters.
            codeInput.setText(token)
        }
    }

    /**
     * Handles primary button click based on the current state.
     */
    private fun onPrimaryButtonClick(
        binding: SmsVerificationDialogBinding,
        context: AbstractActivity,
        automaticSmsInsertion: Boolean,
        dialog: CustomDialog,
        view: View?
    ) {
        // The state is told apart by the texts on screen. Success sets both the successButom label
        // and the success title; the lockout view sets the same button label with the error title,
        // so it only closes.
        when {
            // The user has entered its SMS code correctly
            binding.sendCodeButton.text == CydaBexApp.S.withKey.userProfile.verifyPhone.successButom && binding.titleText.text == CydaBexApp.S.withKey.userProfile.verifyPhone.successTitle -> {
                // automaticSmsInsertion reports whether the code came from an intercepted SMS
                // rather than being typed.
                context.eventTracker
                    .trackSmsVerificationPhoneAttempted(context, automaticSmsInsertion)

                // Runs the work supplied to the factory before the dialog closes.
                this.repeatLambda.invoke(context)
                dialog.dismiss()
            }
            // At the error dialog the button only closes the dialog
            binding.sendCodeButton.text == CydaBexApp.S.withKey.userProfile.verifyPhone.successButom -> {
                // Cancel the dialog
                dialog.dismiss()
            }
            else -> {
                // Any other label means "send code": the spinner replaces the button, SMS consent
                // starts listening, and the request is sent.
                binding.hasCodeText.visibility = View.GONE
                setSendButtonLoading(true, binding)
                // Register result handler
                context.smsRetriever.startSmsConsent(context)
                requestSMSCode(context, binding)
            }
        }
    }

    /**
     * Handles verify button click.
     */
    private fun onResendClick(
        context: AbstractActivity,
        binding: SmsVerificationDialogBinding,
        view: View
    ) {
        // Despite the name, this handles the verify button: it hides the keyboard and then checks
        // and sends the typed code.
        context.lifecycle.coroutineScope.launch(Dispatchers.Main) {
            // Hide the keyboard before verifying the code
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
            verifyAction(binding, context)
        }
    }

    /**
     * Handles error contact click.
     */
    private fun onErrorContactClick(
        context: AbstractActivity,
        binding: SmsVerificationDialogBinding,
        view: View
    ) {
        context.lifecycle.coroutineScope.launch(Dispatchers.Main) {
            // descriptionText holds a Spanned built from HTML, so both sides are compared as plain
            // text; the contact screen opens only while the lockout contact text is shown.
            if (binding.descriptionText.text.toString() == HtmlCompat.fromHtml(
                            CydaBexApp.S.withKey.userProfile.verifyPhone.errorContact,
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                    ).toString()) {
                val intent = Intent(context, SugerenciaActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Handles the click event for entering a code.
     */
    private fun onEnterCodeClick(
        binding: SmsVerificationDialogBinding,
        view: View
    ) {
        // Lets the user type a code they already received without asking for a new one.
        showInitialState(binding);
    }

    /**
     * Handles the click event for showing identity verification.
     */
    private fun onShowIdentityClick(
            binding: SmsVerificationDialogBinding,
            view: View
    ) {
        showIdentityState(binding)
    }

    /**
     * Shows the dialog when the maximum number of SMS verification attempts is reached.
     */
    private fun showDialogMaxAttemptsReached(binding: SmsVerificationDialogBinding, context: AbstractActivity, message: String) {
        // The same spinner and verify button are reset here, so a spinner from a failed
        // verification does not stay visible.
        setResendButtonLoading(false, binding)
        context.lifecycle.coroutineScope.launch(Dispatchers.Main) {
            // A positive waitSeconds gives the end time directly; otherwise it is read from the
            // end of the message, as in createMaxAttempsTimer.
            if (waitSeconds > 0) {
                // Posts the full wait at once, for example 150 s as "00:02:30", so the subtitle
                // shows a time before the first tick.
                controller.getWrongCodeLiveData().postValue(
                    controller.formatHoursMinutesSeconds(TimeUnit.SECONDS.toMillis(waitSeconds))
                )
                createMaxAttempsTimerBySeconds(waitSeconds)
            } else {
                createMaxAttempsTimer(message)
            }
        }
        // Keeps the send-code timer observer inactive while locked out.
        controller.getRetryBlockLiveData().postValue(true)
        with(binding) {
            codeInput.visibility = View.GONE
            wrongCodeText.visibility = View.GONE
            verifyCodeButton.visibility = View.GONE

            imageView.setImageResource(R.drawable.device_pass_red)
            titleText.text = CydaBexApp.S.withKey.userProfile.verifyPhone.errorTitle
            subtitleText.visibility = View.VISIBLE
            subtitleText.typeface = FontManager(binding.descriptionText.context).getTypeface(FontManager.FontFile.SF_UI_DISPLAY_BOLD)
            // This subtitle is replaced by the countdown text once the lockout observer receives
            // posted values, because the launch above and postValue both run after this method
            // returns.
            subtitleText.text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_COMPACT)
            sendCodeButton.text = CydaBexApp.S.withKey.userProfile.verifyPhone.successButom
            sendCodeButton.visibility = View.VISIBLE
            sendCodeButton.isEnabled = true
            timeRetryText.visibility = View.GONE
            descriptionText.visibility = View.VISIBLE
            descriptionText.typeface = FontManager(binding.descriptionText.context).getTypeface(FontManager.FontFile.SF_UI_DISPLAY_REGULAR)
            // The contact text set here is the one onErrorContactClick compares against to open
            // the contact screen.
            descriptionText.text = HtmlCompat.fromHtml(
                    CydaBexApp.S.withKey.userProfile.verifyPhone.errorContact,
                    HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            descriptionText.setTextColor(
                ContextCompat.getColor(context, R.color.gray_brown)
            )
            hasCodeText.visibility = View.GONE
            requestCodeText.visibility = View.GONE
        }
    }

    /**
     * Starts the retry timer from the remaining time written at the end of the message.
     */
    private suspend fun createMaxAttempsTimer(message: String) {
        // A message such as "Try again in 01:00:00" gives "01:00:00"; a message with no parsable
        // time is logged and no countdown starts.
        val messageParts = message.split(" ")
        try {
            val date = parseRemainingTime(messageParts[messageParts.size - 1])
            controller.showRetryTimerDialog(date)
        } catch (e: ParseException) {
            Logger.logException("VerificationSmsDialogBuilder", "Problem calculating the remaining time", e)
        } catch (e: NumberFormatException) {
            Logger.logException("VerificationSmsDialogBuilder", "Problem calculating the remaining time", e)
        } catch (e: IndexOutOfBoundsException) {
            Logger.logException("VerificationSmsDialogBuilder", "Problem calculating the remaining time", e)
        }
    }

    /**
     * Starts the retry timer ending the given number of seconds from now.
     */
    private suspend fun createMaxAttempsTimerBySeconds(seconds: Long) {
        // Calendar.add works with an Int, so the seconds are converted before being added to the
        // current time.
        try {
            val tiempoActual = Calendar.getInstance()
            tiempoActual.add(Calendar.SECOND, seconds.toInt())
            controller.showRetryTimerDialog(tiempoActual.time)
        } catch (e: ParseException) {
            Logger.logException("VerificationSmsDialogBuilder", "Problem calculating the remaining time", e)
        }
    }

    /**
     * Shows state after the code has been entered.
     */
    private fun showHasCodeState(binding: SmsVerificationDialogBinding, message: String?) {
        // Keeps the user on code entry: the verify button is shown but disabled until the text
        // watcher sees an edit.
        setResendButtonLoading(false, binding)
        with(binding) {
            imageView.setImageResource(R.drawable.device_pass_blue)
            titleText.text = CydaBexApp.S.withKey.userProfile.verifyPhone.hasCodeTitle
            // The selected mark is cleared by VerificationCodeTextWatcher on the next edit.
            codeInput.isSelected = true
            descriptionText.visibility = View.GONE
            subtitleText.visibility = View.GONE
            verifyCodeButton.isEnabled = false
            message?.let { wrongCodeText.text = it }
            wrongCodeText.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the identity verification state.
     */
    private fun showIdentityState(binding: SmsVerificationDialogBinding) {
        setResendButtonLoading(false, binding)
        with(binding) {
            imageView.setImageResource(R.drawable.device_pass_blue)
            titleText.text = CydaBexApp.S.withKey.userProfile.verifyPhone.dialogIdentity

            subtitleText.visibility = View.VISIBLE
            descriptionText.visibility = View.VISIBLE
            subtitleText.text = CydaBexApp.S.withKey.userProfile.verifyPhone.dialogDescriptionInfo
            subtitleText.typeface = FontManager(binding.descriptionText.context).getTypeface(FontManager.FontFile.SF_UI_DISPLAY_REGULAR)
            descriptionText.typeface = FontManager(binding.descriptionText.context).getTypeface(FontManager.FontFile.SF_UI_DISPLAY_BOLD)

            // Without a phone number the description keeps its earlier text.
            userInfo.telefono?.let { telefono ->
                descriptionText.text = CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.userProfile.verifyPhone.dialogDescription,
                    mapOf("phone" to controller.formatPhoneMasked(telefono))
                )
            }
            descriptionText.setTextColor(ContextCompat.getColor(binding.descriptionText.context, R.color.black))
            sendCodeButton.text = CydaBexApp.S.withKey.userProfile.verifyPhone.sendCode
            sendCodeButton.visibility = View.VISIBLE
            verifyCodeButton.visibility = View.GONE
            sendCodeButton.isEnabled = true

            // Clears any previous code so a new attempt starts empty.
            codeInput.text?.clear()
            codeInput.visibility = View.GONE

            wrongCodeText.visibility = View.GONE
            timeRetryText.visibility = View.GONE
            requestCodeText.visibility = View.GONE
            hasCodeText.visibility = View.VISIBLE
        }
    }

    private fun showInitialState(binding: SmsVerificationDialogBinding) {
        // Resets the send-code countdown and blocks the timer observer so old countdown text
        // cannot pull the view away from code entry.
        controller.remainingMillis = 0
        controller.getRetryBlockLiveData().postValue(true)

        with(binding) {
            hasCodeText.visibility = View.GONE
            progressBar.visibility = View.GONE

            codeInput.visibility = View.VISIBLE
            titleText.text = CydaBexApp.S.withKey.userProfile.verifyPhone.hasCodeTitle

            subtitleText.visibility = View.GONE
            descriptionText.visibility = View.GONE
            sendCodeButton.visibility = View.GONE
            verifyCodeButton.text = CydaBexApp.S.withKey.userProfile.verifyPhone.verifyCode
            verifyCodeButton.visibility = View.VISIBLE

            // Enabled later by VerificationCodeTextWatcher once three characters are typed.
            verifyCodeButton.isEnabled = false

            wrongCodeText.visibility = View.INVISIBLE
            timeRetryText.text = CydaBexApp.S.withKey.userProfile.verifyPhone.codeNotReceived
            timeRetryText.visibility = View.VISIBLE
            requestCodeText.visibility = View.VISIBLE
        }
    }

    /**
     * Parse the remaining time, written as hours:minutes:seconds, into the date it ends at.
     */
    fun parseRemainingTime(tiempoRestante: String): Date {
        // Input must have at least three colon-separated integer parts: fewer parts throw
        // IndexOutOfBoundsException and non-numeric parts throw NumberFormatException. For example
        // "01:02:03" gives now plus 1 h 2 min 3 s.
        val tiempoActual = Calendar.getInstance()
        val durationParts = tiempoRestante.split(":")

        val hours = durationParts[0].toInt()
        val minutes = durationParts[1].toInt()
        val seconds = durationParts[2].toInt()

        // Calendar.add carries overflow into larger fields, so "00:90:00" moves the time 90
        // minutes forward.
        tiempoActual.add(Calendar.HOUR_OF_DAY, hours)
        tiempoActual.add(Calendar.MINUTE, minutes)
        tiempoActual.add(Calendar.SECOND, seconds)

        return tiempoActual.time
    }

    /**
     * Adds the close-button tint and the close and dismiss handling to the dialog that the base
     * factory builds.
     */
    override fun createDialog(context: AbstractActivity): CustomDialog {
        val dialog = super.createDialog(context)

        val typedValue = TypedValue()
        // The theme attribute is resolved to a color resource id, which is then turned into the
        // close icon's tint.
        context.theme.resolveAttribute(R.attr.accentColorDark, typedValue, true)
        val colorId = typedValue.resourceId
        (dialog.closeButton as ImageView).colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, colorId), PorterDuff.Mode.SRC_ATOP
        )

        dialog.closeButton?.setOnClickListener { view ->  dismissAndShowError(dialog, context, view)  }
        // Every dismissal, including success and the close button, unregisters the SMS receiver.
        dialog.setOnDismissListener { di -> onDialogDismissed(context, di) }
        return dialog
    }

    override fun createContent(context: AbstractActivity, dialog: CustomDialog, bottomAction: View?, bottomActionLinearBar: ScrollView?): View {
        // The order matters: the waiting state is set first, then the SMS listener and clicks, and
        // the LiveData observers last. LiveData hands its latest value to a new observer, so
        // values posted before observeControllerData are still delivered.
        val binding = SmsVerificationDialogBinding.inflate(context.layoutInflater)

        // Kotlin lambdas capture this var by reference, so the send-button click reads the value
        // at click time, after any automatic SMS.
        var automaticSmsInsertion = false
        val root = binding.root

        // Initialize UI state and listeners
        showWaitingState(binding, context)

        // Set up result handler for SMS
        context.smsRetriever.smsLiveData.observe(context) { message ->
            onAutomaticSmsReceived(binding, message ?: "")
            // Marks the code as filled automatically for the event tracked on success.
            automaticSmsInsertion = true
        }
        // Paired with unregisterReceiver2 in onDialogDismissed.
        context.smsRetriever.registerReceiver2(context, "VerificationSmsDialogBuilder")

        // Set up click listeners
        binding.sendCodeButton.setOnClickListener { view ->
            onPrimaryButtonClick(binding, context, automaticSmsInsertion, dialog, view)
        }
        binding.verifyCodeButton.setOnClickListener { view -> onResendClick(context, binding, view) }
        binding.descriptionText.setOnClickListener { view -> onErrorContactClick(context, binding, view) }
        binding.codeInput.addTextChangedListener(VerificationCodeTextWatcher(binding))
        binding.hasCodeText.setOnClickListener { view -> onEnterCodeClick(binding, view) }
        binding.requestCodeText.setOnClickListener { view -> onShowIdentityClick(binding, view) }

        // Must run after the binding is ready; each observer is tied to the activity's lifecycle.
        observeControllerData(binding, context)

        return root
    }

    /**
     * Shows the initial waiting state of the dialog.
     */
    private fun showWaitingState(binding: SmsVerificationDialogBinding, context: AbstractActivity) {
        // A positive wait starts the dialog locked; otherwise it shows the masked phone number and
        // the default send-code view.
        if (waitSeconds > 0) {
            showDialogMaxAttemptsReached(binding, context, "")
        } else {
            binding.descriptionText.text = CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.userProfile.verifyPhone.dialogDescription,
                mapOf("phone" to controller.formatPhoneMasked(userInfo.telefono))
            )
        }
    }

    /**
     * Sets the loading state for the send button.
     */
    private fun setSendButtonLoading(loading: Boolean, binding: SmsVerificationDialogBinding) {
        // progressBar is shared with setResendButtonLoading, so each helper toggles the same
        // spinner, paired with its own button.
        if (loading) {
            binding.progressBar.visibility = View.VISIBLE
            binding.sendCodeButton.visibility = View.GONE
        } else {
            binding.progressBar.visibility = View.GONE
            binding.sendCodeButton.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the loading state for the resend button.
     */
    private fun setResendButtonLoading(loading: Boolean, binding: SmsVerificationDialogBinding) {
        // Toggles the shared spinner against the verify button.
        if (loading) {
            binding.progressBar.visibility = View.VISIBLE
            binding.verifyCodeButton.visibility = View.GONE
        } else {
            binding.progressBar.visibility = View.GONE
            binding.verifyCodeButton.visibility = View.VISIBLE
        }
    }

    /**
     * Requests the SMS code to be sent again.
     */
    private fun requestSMSCode(context: AbstractActivity, binding: SmsVerificationDialogBinding) {
        // Posting false lets the send-code timer observer act, so a countdown started by
        // ResendSmsCodeCallback after a failure is shown.
        context.lifecycle.coroutineScope.launch(Dispatchers.Main) {
            controller.getRetryBlockLiveData().postValue(false)
            context.launchInBackground(
                {
                    userService.resendVerifySmsCode()
                },
                ResendSmsCodeCallback(context, this@VerificationSmsDialogBuilder, binding)
            )
        }
    }

    /**
     * An empty code posts the validation message and sends nothing; otherwise the spinner replaces
     * the verify button until VerifySmsCodeCallback answers.
     */
    private fun verifyAction(binding: SmsVerificationDialogBinding, context: AbstractActivity) {
        context.lifecycle.coroutineScope.launch(Dispatchers.Main) {
            val code = binding.codeInput.text.toString()

            // isEmptySMSCode returns true for a non-empty code, so true means the code can be
            // sent.
            val isValidSMS = controller.isEmptySMSCode(code)
            if (isValidSMS) {
                setResendButtonLoading(true, binding)
                context.launchInBackground(
                    {
                        userService.verifySmsCode(code)
                    },
                    VerifySmsCodeCallback(context, this@VerificationSmsDialogBuilder, binding)
                )
            }
        }
    }
}
