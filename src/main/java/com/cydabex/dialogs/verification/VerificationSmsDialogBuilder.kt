/*
 * Builds a dialog that verifies the user's phone by SMS code: it asks the server to send a code,
 * fills the code in when the SMS retriever delivers a message, sends the code for checking and, on
 * success, runs the caller's repeat lambda. A nested Controller holds the dialog state as LiveData
 * and runs countdown loops on a background dispatcher. Observers attached in configUiObservers
 * turn those values into view changes. Server replies go through CRCydaBexObserver callbacks that
 * switch between the send, code-entry, invalid-code, blocked and success layouts, and the send
 * button's action is chosen by comparing its current text.
 */
package com.cydabex.dialogs.verification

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
import com.cydabex.dialogs.DialogBuilder
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.library.databinding.DialogVerificationSmsBinding
import com.cydabex.services.UserService
import com.cydabex.services.http.RestOperationException
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.ToastCustomUtils
import com.cydabex.utils.rx.CRCydaBexObserver
import com.cydabex.utils.rx.RxUtils
import com.cydabex.utils.viewModel.ViewModelExceptionManagerService
import java.sql.Timestamp
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import rx.Single
import rx.SingleSubscriber

/**
 * Takes the user whose phone is shown and the service that sends and checks codes. A positive
 * secondsToRetry opens the dialog straight in the max-attempts countdown. It also takes an
 * exception manager for the controller and the action run with the activity after a successful
 * verification.
 */
class VerificationSmsDialogBuilder(
    private val userInfo: UserInfo,
    private val userService: UserService,
    private val secondsToRetry: Long,
    private val viewModelExceptionManager: ViewModelExceptionManagerService,
    private val repeatLambda: (AbstractActivity) -> Unit
) : DialogBuilder() {

    /**
     * One controller per builder, so every dialog built from this instance shares its LiveData and
     * countdown state.
     */
    private val controller = Controller(viewModelExceptionManager)

    companion object {
        @JvmStatic
        fun instanciateWithCRLambda(
            userInfo: UserInfo,
            userService: UserService,
            secondsToRetry: Long,
            viewModelExceptionManager: ViewModelExceptionManagerService,
            job: () -> Any?
        ): VerificationSmsDialogBuilder =
            VerificationSmsDialogBuilder(userInfo, userService, secondsToRetry, viewModelExceptionManager) {
                // Runs the plain job in the background through the activity with an observer that
                // overrides nothing, so results and errors get CRCydaBexObserver's default
                // handling.
                it.launchInBackground({ job() }, object : CRCydaBexObserver<Any?>(it) {})
            }

        @JvmStatic
        fun instanciateWithRxRepeatLambda(
            userInfo: UserInfo,
            userService: UserService,
            secondsToRetry: Long,
            viewModelExceptionManager: ViewModelExceptionManagerService,
            single: Single<Any>,
            observer: SingleSubscriber<Any>
        ): VerificationSmsDialogBuilder =
            VerificationSmsDialogBuilder(userInfo, userService, secondsToRetry, viewModelExceptionManager) {
                // Subscribes the given Single with the given subscriber through RxUtils for this
                // activity; the same Single and subscriber are reused each time the action runs.
                RxUtils.subscribeOnExecutorForActivity(single, observer, it)
            }
    }

    /**
     * Holds the dialog's observable state and its countdown and parsing helpers. The countdown
     * functions run on Dispatchers.Default and so publish only with postValue. validateSmsCode
     * assigns values directly and must therefore be called on the main thread.
     */
    class Controller(private val exceptionManagerService: ViewModelExceptionManagerService) {
        /**
         * False while a resend countdown runs; the retryText observer reacts only in that state.
         */
        val verifyEnabled         = MutableLiveData(true)
        /**
         * False while the max-attempts countdown runs; turning true makes the dialog return to the
         * identity prompt.
         */
        val retryBlocked          = MutableLiveData(false)
        /**
         * Resend countdown text, as m:ss under an hour and HH:mm:ss above.
         */
        val retryText             = MutableLiveData("")
        /**
         * Max-attempts countdown text, always in HH:mm:ss form.
         */
        val waitingTime           = MutableLiveData("")
        val errorMessage          = MutableLiveData("")
        /**
         * Turns true after the server accepts a resend request, which opens the code-entry layout.
         */
        val sendEnabled           = MutableLiveData(false)

        var retryDeadline: DateTime? = null
        var remainingMillis: Long = 0

        /**
         * Matches a digit with three digits before it and at least two characters after it, so the
         * first three and last two digits stay visible.
         */
        private val phoneMaskRegex            = "(?<=\\d{3})\\d(?=.{2})".toRegex()
        /**
         * Removes everything except digits and plus signs before masking.
         */
        private val nonPhoneCharRegex         = "[^\\d+]".toRegex()
        /**
         * Whitespace followed by five digits, so a code that is not preceded by whitespace, such
         * as one at the very start of the message, is not found.
         */
        private val verificationCodePattern   = Pattern.compile("\\s\\d{5}")
        private val shortNumberPattern        = Pattern.compile("\\d{1,2}")

        /**
         * Returns the first five-digit run that follows whitespace, without the space. For "Your
         * code is 12345" that is "12345", and for " 1234567" only "12345". With no match it logs
         * the message and returns an empty string, which leaves the code field empty.
         */
        fun extractVerificationCode(message: String): String {
            val matcher: Matcher = verificationCodePattern.matcher(message)
            return if (matcher.find()) {
                matcher.group().trim()
            } else {
                LoggerService.warning("VerificationSmsDialogBuilder", "Token de verificacion no reconocido en el contenido del sms \"$message\"")
                ""
            }
        }

        /**
         * Splits off the first two characters as the country code and masks the rest.
         * "34612345678" becomes "+34 612****78", because only positions 3 to 6 of "612345678" have
         * three digits before them and two characters after. Input shorter than two characters
         * makes substring throw.
         */
        fun maskPhone(phone: String): String {
            val countryCode = phone.substring(0,2)
            val number = phone.substring(2, phone.length)
                .replace(nonPhoneCharRegex, "")
                .replace(phoneMaskRegex, "*")

            return "+$countryCode $number"
        }

        /**
         * Positive while lastDate is later than initialDate and negative once it has passed; the
         * countdown loops stop on the first negative value.
         */
        fun millisBetween(initialDate: Date, lastDate: Date): Long {
            return lastDate.time - initialDate.time
        }

        /**
         * Hours are not capped, so a wait of 25 hours shows "25:00:00". Example: 3,723,000 ms gives
         * "01:02:03".
         */
        fun formatHms(milliseconds: Long): String {
            val seconds = milliseconds / 1000 % 60
            val minutes = milliseconds / (1000 * 60) % 60
            val hours   = milliseconds / (1000 * 60 * 60)
            return String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }

        /**
         * Minutes are neither padded nor folded into hours: 125,000 ms gives "2:05", and anything
         * under one second gives "0:00", the value the retryText observer treats as the end of the
         * wait.
         */
        fun formatMinutesSeconds(milliseconds: Long): String {
            val ms = milliseconds / 1000
            val seconds = ms % 60
            val minutes = ms / 60
            return "$minutes:${if (seconds < 10) "0$seconds" else "$seconds"}"
        }

        /**
         * Counts down to dateFinishWaiting, sampling the remaining time every half second. Each
         * pass posts the value measured before its delay, so the shown text trails real time by up
         * to 500 ms. Waits above an hour use HH:mm:ss, for example 3,900,000 ms gives "01:05:00",
         * and shorter ones use m:ss. A deadline already in the past skips the loop, so
         * verifyEnabled goes false and then straight back to true.
         */
        suspend fun putRetryButtonInWaitingModeWithCustomWaitingTime(dateFinishWaiting: DateTime) = withContext(Dispatchers.Default) {
            verifyEnabled.postValue(false)
            remainingMillis = millisBetween(Date(), dateFinishWaiting.toDate())

            while(remainingMillis >= 0) {
                remainingMillis = millisBetween(Date(), dateFinishWaiting.toDate())
                delay(500)

                if (remainingMillis >= 0) {
                    if (remainingMillis > 3600000) {
                        retryText.postValue(formatHms(remainingMillis))
                    } else {
                        retryText.postValue(formatMinutesSeconds(remainingMillis))
                    }
                }
            }

            // Short pause after the last tick, then the wait is marked over and verification is
            // enabled again.
            delay(100)
            retryDeadline = null
            verifyEnabled.postValue(true)
        }

        /**
         * Uses the same half-second polling for the max-attempts wait. retryBlocked is posted
         * false first, so the waitingTime observer accepts ticks, and every tick is HH:mm:ss. Once
         * the date has passed, true is posted, which the retryBlocked observer turns into the
         * identity prompt.
         */
        suspend fun putRetryTextInWaitingInInDialog(date: Date) = withContext(Dispatchers.Default) {
            retryBlocked.postValue(false)
            var remainingTime = millisBetween(Date(), date)

            while(remainingTime >= 0) {
                remainingTime = millisBetween(Date(), date)
                delay(500)
                if (remainingTime >= 0) {
                    waitingTime.postValue(formatHms(remainingTime))
                }
            }

            delay(100)
            retryBlocked.postValue(true)
        }

        /**
         * Only emptiness is checked here; the three-character minimum is enforced by the text
         * watcher that enables the verify button. An existing error message is cleared only when
         * one is set.
         */
        fun validateSmsCode(smsCode: String): Boolean {
            val codeIsValid = smsCode.isNotEmpty()
            if (!codeIsValid) {
                errorMessage.value = CydaBexApp.S.withKey.userProfile.verifyPhone.errorSmsCodeEmpty
            } else if (errorMessage.value != "") {
                errorMessage.value = ""
            }
            return codeIsValid
        }
    }

    /**
     * Closing with the close button counts as a failed verification: the dialog is dismissed and a
     * long red toast with the verification error is shown, unless the toast helper returns null.
     */
    private fun onCloseClicked(dialog: CustomDialog, context: AbstractActivity, view: View) {
        dialog.dismiss()
        ToastCustomUtils.makeColoredToast(
            context,
            CydaBexApp.S.withKey.userProfile.checkUserData.verificationError,
            Toast.LENGTH_LONG,
            R.color.red1
        )?.show()
    }

    /**
     * Unregisters the SMS receiver registered in fillContent. This runs on every dismissal,
     * whether from the close button, the success button or elsewhere.
     */
    private fun onDialogDismissed(context: AbstractActivity, di: DialogInterface) {
        context.smsRetriever.unregisterReceiver2(context)
    }

    // Adds an "hours:minutes:seconds" offset to the current time
    private fun parseRemainingTime(tiempoRestante: String): Date {
        val tiempoActual = Calendar.getInstance()
        tiempoRestante.split(":").let {
            // Only the first three parts are used, so "01:30:15" adds one hour, thirty minutes and
            // fifteen seconds. Fewer than three parts make the destructuring throw
            // IndexOutOfBoundsException, and a non-numeric part throws NumberFormatException;
            // callers catch these.
            val (hours, minutes, seconds) = it.take(3).map { i -> i.toInt() }
            tiempoActual.add(Calendar.HOUR_OF_DAY, hours)
            tiempoActual.add(Calendar.MINUTE, minutes)
            tiempoActual.add(Calendar.SECOND, seconds)
        }
        return tiempoActual.time
    }

    /**
     * Derives the end of the resend wait. With dateSendLast, read as epoch milliseconds, the wait
     * ends minutesForWaitNextSMS after it, so a send at 10:00 with 5 minutes ends at 10:05.
     * Without it, the last space-separated word of the message is read as an hours:minutes:seconds
     * offset from now. If that parse throws, the error is logged and the wait ends four minutes
     * from now.
     */
    private fun computeRetryTime(restOperation: RestOperation) =
        if (restOperation.dateSendLast != null) {
            val stamp = Timestamp(restOperation.dateSendLast!!)
            DateTime(stamp.time).plusMinutes(restOperation.minutesForWaitNextSMS!!)
        } else {
            val remainingMessageSplit = restOperation.message!!.split(" ")
            val remainingTime = remainingMessageSplit[remainingMessageSplit.size - 1]

            try {
                DateTime(parseRemainingTime(remainingTime))
            } catch (e: Exception) {
                LoggerService.error("VerificationSmsDialogBuilder", "Problem calculating the remaining time", e)
                DateTime.now().plusMinutes(4)
            }
        }

    /**
     * Switches to the success layout. The button text and the title set here are exactly what the
     * send button's click listener compares before running repeatLambda, so changing either string
     * breaks that branch.
     */
    private fun showVerifiedSuccess(binding: DialogVerificationSmsBinding) {
        controller.verifyEnabled.postValue(true)

        binding.textTimeRetry.visibility = View.GONE
        binding.progressVerify.visibility = View.GONE

        binding.image.setImageResource(R.drawable.device_pass_green)
        binding.textTitle.text = CydaBexApp.S.withKey.userProfile.verifyPhone.successTitle

        binding.editTextCode.visibility = View.GONE
        binding.textDescription.visibility = View.GONE
        binding.textSubtitle.text = CydaBexApp.S.withKey.userProfile.verifyPhone.successSubtitle
        binding.textSubtitle.visibility = View.VISIBLE

        binding.btnSendCode.text = CydaBexApp.S.withKey.userProfile.verifyPhone.successButom
        binding.btnSendCode.visibility = View.VISIBLE

        binding.tvRequestCode.visibility = View.GONE
    }

    private fun configUiObservers(binding: DialogVerificationSmsBinding, activity: AbstractActivity) {
        // Turning true after a max-attempts wait shows the identity prompt again so the user can
        // request a new code.
        controller.retryBlocked.observe(activity) { retryBlockIsActive ->
            if (retryBlockIsActive)
                showIdentityPrompt(binding)
        }

        // Acts only during a resend countdown. At "0:00" the layout returns to the send-code state
        // and verification is re-enabled; any other text is shown in wrongCode as the remaining
        // wait.
        controller.retryText.observe(activity) { retryText ->
            if (retryText.isNotEmpty() && controller.verifyEnabled.value == false) {
                if (retryText == "0:00") {
                    binding.wrongCode.visibility = View.GONE
                    binding.textTimeRetry.visibility = View.GONE
                    binding.btnVerifyCode.visibility = View.GONE

                    binding.btnSendCode.text = CydaBexApp.S.withKey.userProfile.verifyPhone.sendCode
                    binding.btnSendCode.visibility = View.VISIBLE

                    binding.editTextCode.visibility = View.GONE
                    binding.editTextCode.text?.clear()

                    binding.textHasCode.visibility = View.VISIBLE

                    setVerifyLoading(false, binding)
                    controller.verifyEnabled.postValue(true)
                } else {
                    binding.textTimeRetry.visibility = View.GONE

                    binding.wrongCode.visibility = View.VISIBLE
                    binding.wrongCode.setTextColor(ContextCompat.getColor(activity, R.color.lipstick))
                    binding.wrongCode.typeface = FontsUtils(binding.textDescription.context).getTypeface(FontsUtils.Font.SF_UI_DISPLAY_BOLD)

                    binding.wrongCode.text = CydaBexApp.S.withPlaceholders(
                        CydaBexApp.S.withKey.userProfile.verifyPhone.retryExpiredCodeDisabled,
                        mapOf("message" to retryText)
                    )
                }
            }
        }

        // Acts only while the max-attempts countdown is active. "00:00:00" ends it by posting
        // retryBlocked, and any other value is written into the subtitle.
        controller.waitingTime.observe(activity) { waitingTime ->
            if (waitingTime.isNotEmpty() && controller.retryBlocked.value == false) {
                if (waitingTime == "00:00:00") {
                    controller.retryBlocked.postValue(true)
                } else {
                    binding.textSubtitle.visibility = View.VISIBLE
                    binding.textSubtitle.text = CydaBexApp.S.withPlaceholders(
                        CydaBexApp.S.withKey.userProfile.verifyPhone.errorSubtitle,
                        mapOf("time" to waitingTime)
                    )
                }
            }
        }

        // Error text is shown only while the code field is visible. An empty message makes
        // wrongCode INVISIBLE, so the layout keeps its space.
        controller.errorMessage.observe(activity) { message ->
            if (binding.editTextCode.visibility == View.VISIBLE) {
                if (message == "") {
                    binding.wrongCode.visibility = View.INVISIBLE
                } else {
                    binding.wrongCode.visibility = View.VISIBLE
                    binding.wrongCode.text = message
                    binding.viewSeparate.visibility = View.GONE
                }
            }
        }

        // A true value, posted after a successful resend request, opens code entry.
        controller.sendEnabled.observe(activity) { enabled ->
            if (enabled) showCodeEntry(binding)
        }
    }

    /**
     * Reads the last space-separated word of the server's error text as the wait, so "Try again in
     * 00:10:00" counts down ten minutes. A malformed word is logged and no countdown starts, which
     * leaves retryBlocked unchanged. The call suspends until the countdown ends.
     */
    private suspend fun createMaxAttempsTimer(textError: String) {
        val remainingMessageSplit = textError.split(" ")
        val remainingTime = remainingMessageSplit[remainingMessageSplit.size - 1]

        try {
            controller.putRetryTextInWaitingInInDialog(parseRemainingTime(remainingTime))
        } catch (e: ParseException) {
            LoggerService.error("VerificationSmsDialogBuilder", "Problem calculating the remaining time", e)
        } catch (e: NumberFormatException) {
            LoggerService.error("VerificationSmsDialogBuilder", "Problem calculating the remaining time", e)
        } catch (e: IndexOutOfBoundsException) {
            LoggerService.error("VerificationSmsDialogBuilder", "Problem calculating the remaining time", e)
        }
    }

    /**
     * Counts down from now for the given seconds; for example, 90 ends the wait one and a half
     * minutes from now. The value is narrowed to Int before it is added.
     */
    private suspend fun createMaxAttempsTimerBySeconds(secondsToRetry: Long) {
        try {
            val tiempoActual = Calendar.getInstance()
            tiempoActual.add(Calendar.SECOND, secondsToRetry.toInt())
            controller.putRetryTextInWaitingInInDialog(tiempoActual.time)
        } catch (e: ParseException) {
            LoggerService.error("VerificationSmsDialogBuilder", "Problem calculating the remaining time", e)
        }
    }

    /**
     * Hides the soft keyboard using the clicked view's window token before verifying; if the input
     * service is missing, that step is skipped.
     */
    private fun onVerifyButtonClicked(context: AbstractActivity, binding: DialogVerificationSmsBinding, view: View) {
        context.lifecycle.coroutineScope.launch(Dispatchers.Main) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
            verifyAction(binding, context)
        }
    }

    /**
     * The description is clickable in every layout but opens the suggestions screen only while it
     * shows the contact text set by showDialogMaxAttemptsReached. The comparison uses the plain
     * text of the rendered HTML, because the view holds styled text.
     */
    private fun onContactClicked(context: AbstractActivity, binding: DialogVerificationSmsBinding, view: View) {
        context.lifecycle.coroutineScope.launch(Dispatchers.Main) {
            if (binding.textDescription.text.toString() == HtmlCompat.fromHtml(
                    CydaBexApp.S.withKey.userProfile.verifyPhone.errorContact,
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                ).toString()) {
                val intent = Intent(context, SugerenciaActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Opens code entry without requesting a new SMS.
     */
    private fun onCodeNotReceivedClicked(binding: DialogVerificationSmsBinding, view: View) {
        showCodeEntry(binding)
    }

    /**
     * Returns from code entry to the send-code prompt without sending anything.
     */
    private fun onIdentityPromptClicked(binding: DialogVerificationSmsBinding, view: View) {
        showIdentityPrompt(binding)
    }

    /**
     * With a positive secondsToRetry the dialog opens in the blocked state with empty error text,
     * and the subtitle is then filled by the countdown through the waitingTime observer. Otherwise
     * the description shows the masked phone.
     */
    private fun initDescription(binding: DialogVerificationSmsBinding, context: AbstractActivity) {
        if (secondsToRetry > 0) {
            showDialogMaxAttemptsReached(binding, context, "")
        } else {
            binding.textDescription.text = CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.userProfile.verifyPhone.dialogDescription,
                mapOf("phone" to controller.maskPhone(userInfo.telefono))
            )
        }
    }

    /**
     * Swaps the send button for the progress spinner while a request runs. setSendLoading does the
     * same for the verify button, so both toggle one shared spinner.
     */
    private fun setVerifyLoading(isLoading: Boolean, binding: DialogVerificationSmsBinding) {
        if (isLoading) {
            binding.progressVerify.visibility = View.VISIBLE
            binding.btnSendCode.visibility = View.GONE
        } else {
            binding.progressVerify.visibility = View.GONE
            binding.btnSendCode.visibility = View.VISIBLE
        }
    }

    private fun setSendLoading(isLoading: Boolean, binding: DialogVerificationSmsBinding) {
        if (isLoading) {
            binding.progressVerify.visibility = View.VISIBLE
            binding.btnVerifyCode.visibility = View.GONE
        } else {
            binding.progressVerify.visibility = View.GONE
            binding.btnVerifyCode.visibility = View.VISIBLE
        }
    }

    /**
     * Asks the server to resend the code, and success posts sendEnabled, whose observer opens code
     * entry. A RestOperationException with status ERROR means a resend wait applies: the deadline
     * from computeRetryTime drives a countdown in the activity's lifecycle scope, which is
     * cancelled if the activity is destroyed. Other errors fall back to the observer's default
     * handling.
     */
    private fun requestSMSCode(activity: AbstractActivity, binding: DialogVerificationSmsBinding) {
        activity.lifecycle.coroutineScope.launch(Dispatchers.Main) {
            controller.verifyEnabled.postValue(false)
            activity.launchInBackground(
                { userService.resendVerifySmsCode() },
                object : CRCydaBexObserver<RestOperation>(activity) {
                    override fun onNext(it: RestOperation) {
                        controller.sendEnabled.postValue(true)
                    }

                    override fun onError(error: Throwable) {
                        LoggerService.error("VerificationSmsDialogBuilder", "Error requesting SMS code", error)
                        setVerifyLoading(false, binding)
                        // The send button stays hidden during the wait; the countdown shown in
                        // wrongCode takes its place until "0:00" restores it.
                        binding.btnSendCode.visibility = View.GONE
                        binding.textHasCode.visibility = View.VISIBLE

                        if (error is RestOperationException && error.restOperation.status == "ERROR") {
                            val retryTime = computeRetryTime(error.restOperation)
                            activity.lifecycle.coroutineScope.launch(Dispatchers.Main) {
                                controller.putRetryButtonInWaitingModeWithCustomWaitingTime(retryTime)
                            }
                        } else {
                            super.onError(error)
                        }
                    }
                }
            )
        }
    }

    /**
     * Shows the blocked layout and starts the wait. When secondsToRetry is positive, the wait
     * always comes from it, even if textError carries a time, and waitingTime is seeded at once:
     * 3600 seconds shows "01:00:00". Otherwise the time is parsed from textError. The button gets
     * the success text under the error title, so its click listener only dismisses the dialog.
     */
    private fun showDialogMaxAttemptsReached(
        binding: DialogVerificationSmsBinding,
        activity: AbstractActivity,
        textError: String,
    ) {
        setSendLoading(false, binding)

        activity.lifecycle.coroutineScope.launch(Dispatchers.Main) {
            if (secondsToRetry > 0) {
                controller.waitingTime.postValue(controller.formatHms(TimeUnit.SECONDS.toMillis(secondsToRetry)))
                createMaxAttempsTimerBySeconds(secondsToRetry)
            } else {
                createMaxAttempsTimer(textError)
            }
        }

        controller.verifyEnabled.postValue(true)

        binding.editTextCode.visibility = View.GONE
        binding.wrongCode.visibility = View.GONE
        binding.btnVerifyCode.visibility = View.GONE

        binding.image.setImageResource(R.drawable.device_pass_red)
        binding.textTitle.text = CydaBexApp.S.withKey.userProfile.verifyPhone.errorTitle

        binding.textSubtitle.visibility = View.VISIBLE
        binding.textSubtitle.typeface = FontsUtils(binding.textDescription.context).getTypeface(FontsUtils.Font.SF_UI_DISPLAY_BOLD)
        binding.textSubtitle.text = HtmlCompat.fromHtml(textError, HtmlCompat.FROM_HTML_MODE_COMPACT)

        binding.btnSendCode.text = CydaBexApp.S.withKey.userProfile.verifyPhone.successButom
        binding.btnSendCode.visibility = View.VISIBLE
        binding.btnSendCode.isEnabled = true

        binding.textTimeRetry.visibility = View.GONE

        binding.textDescription.visibility = View.VISIBLE
        binding.textDescription.typeface = FontsUtils(binding.textDescription.context).getTypeface(FontsUtils.Font.SF_UI_DISPLAY_REGULAR)
        binding.textDescription.text = HtmlCompat.fromHtml(
            CydaBexApp.S.withKey.userProfile.verifyPhone.errorContact,
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        binding.textDescription.setTextColor(ContextCompat.getColor(activity, R.color.gray_brown))

        binding.textHasCode.visibility = View.GONE
        binding.tvRequestCode.visibility = View.GONE
    }

    /**
     * Keeps code entry open after a rejected code, and a null textError leaves the previous
     * wrongCode text. The verify button stays disabled and the field stays marked selected until
     * the next edit. Then the text watcher clears the mark and re-enables the button from three
     * characters.
     */
    private fun showInvalidCode(binding: DialogVerificationSmsBinding, textError: String?) {
        setSendLoading(false, binding)

        binding.image.setImageResource(R.drawable.device_pass_blue)
        binding.textTitle.text = CydaBexApp.S.withKey.userProfile.verifyPhone.titleCode
        binding.editTextCode.isSelected = true

        binding.textDescription.visibility = View.GONE
        binding.textSubtitle.visibility = View.GONE

        binding.btnVerifyCode.isEnabled = false

        if (textError != null)
            binding.wrongCode.text = textError

        binding.wrongCode.visibility = View.VISIBLE
    }

    /**
     * Restores the initial send-code layout and clears any typed code. When telefono is null, the
     * description keeps its previous text.
     */
    private fun showIdentityPrompt(binding: DialogVerificationSmsBinding) {
        setSendLoading(false, binding)

        binding.image.setImageResource(R.drawable.device_pass_blue)
        binding.textTitle.text = CydaBexApp.S.withKey.userProfile.verifyPhone.dialogIdentity

        binding.textSubtitle.visibility = View.VISIBLE
        binding.textDescription.visibility = View.VISIBLE
        binding.textSubtitle.text = CydaBexApp.S.withKey.userProfile.verifyPhone.dialogDescriptionInfo
        binding.textSubtitle.typeface = FontsUtils(binding.textDescription.context).getTypeface(FontsUtils.Font.SF_UI_DISPLAY_REGULAR)

        binding.textDescription.typeface = FontsUtils(binding.textDescription.context).getTypeface(FontsUtils.Font.SF_UI_DISPLAY_BOLD)
        userInfo.telefono?.let {
            binding.textDescription.text = CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.userProfile.verifyPhone.dialogDescription,
                mapOf("phone" to controller.maskPhone(it))
            )
        }

        binding.textDescription.setTextColor(ContextCompat.getColor(binding.textDescription.context, R.color.black))

        binding.btnSendCode.text = CydaBexApp.S.withKey.userProfile.verifyPhone.sendCode
        binding.btnSendCode.visibility = View.VISIBLE
        binding.btnVerifyCode.visibility = View.GONE

        binding.btnSendCode.isEnabled = true

        binding.editTextCode.text?.clear()
        binding.editTextCode.visibility = View.GONE

        binding.wrongCode.visibility = View.GONE
        binding.textTimeRetry.visibility = View.GONE
        binding.tvRequestCode.visibility = View.GONE
        binding.textHasCode.visibility = View.VISIBLE
    }

    /**
     * Validates the typed code on the main thread, because validateSmsCode assigns LiveData
     * directly, then checks it on the server. ERROR and ID_VERIFICATION_INVALID_WITH_MORE_ATTEMPTS
     * keep code entry with the server's message. ID_VERIFICATION_INVALID_MAX_ATTEMPTS_REACHED
     * moves to the blocked layout and needs a non-null message. Any other status leaves the verify
     * button visible but disabled before the default handling.
     */
    private fun verifyAction(binding: DialogVerificationSmsBinding, activity: AbstractActivity) {
        activity.lifecycle.coroutineScope.launch(Dispatchers.Main) {
            val code = binding.editTextCode.text.toString()
            if (controller.validateSmsCode(code)) {
                setSendLoading(true, binding)

                activity.launchInBackground({
                    userService.verifySmsCode(code)
                }, object : CRCydaBexObserver<RestOperation>(activity) {
                    override fun onNext(it: RestOperation) {
                        showVerifiedSuccess(binding)
                    }

                    override fun onError(error: Throwable) {
                        if (error is RestOperationException) {
                            when (error.restOperation.status) {
                                "ERROR" -> {
                                    showInvalidCode(binding, error.localizedMessage)
                                }
                                "ID_VERIFICATION_INVALID_WITH_MORE_ATTEMPTS" -> {
                                    showInvalidCode(binding, error.localizedMessage)
                                }
                                "ID_VERIFICATION_INVALID_MAX_ATTEMPTS_REACHED" -> {
                                    showDialogMaxAttemptsReached(binding, activity, error.localizedMessage!!)
                                }
                                else -> {
                                    setSendLoading(false, binding)
                                    binding.progressVerify.visibility = View.GONE
                                    binding.btnVerifyCode.visibility = View.VISIBLE
                                    binding.btnVerifyCode.isEnabled = false
                                    super.onError(error)
                                }
                            }
                        } else {
                            // Errors other than RestOperationException leave the verify button's
                            // enabled state unchanged, so the same code can be sent again.
                            setSendLoading(false, binding)
                            binding.progressVerify.visibility = View.GONE
                            binding.btnVerifyCode.visibility = View.VISIBLE
                            super.onError(error)
                        }
                    }
                })
            }
        }
    }

    /**
     * Opens code entry. The verify button stays disabled until the text watcher sees three or more
     * characters, and wrongCode is INVISIBLE rather than GONE, so the layout keeps its space.
     */
    private fun showCodeEntry(binding: DialogVerificationSmsBinding) {
        controller.remainingMillis = 0
        controller.verifyEnabled.postValue(true)
        binding.textHasCode.visibility = View.GONE
        binding.progressVerify.visibility = View.GONE

        binding.editTextCode.visibility = View.VISIBLE
        binding.textTitle.text = CydaBexApp.S.withKey.userProfile.verifyPhone.titleCode
        binding.textSubtitle.visibility = View.GONE
        binding.textDescription.visibility = View.GONE

        binding.btnSendCode.visibility = View.GONE
        binding.btnVerifyCode.text = CydaBexApp.S.withKey.userProfile.verifyPhone.verifyCode
        binding.btnVerifyCode.visibility = View.VISIBLE

        binding.btnVerifyCode.isEnabled = false
        binding.wrongCode.visibility = View.INVISIBLE

        binding.textTimeRetry.text = CydaBexApp.S.withKey.userProfile.verifyPhone.codeNotReceived
        binding.textTimeRetry.visibility = View.VISIBLE
        binding.tvRequestCode.visibility = View.VISIBLE
    }

    /**
     * Tints the close button with the colour resolved from the theme's accentColorDark attribute.
     * It then routes the close button to onCloseClicked and any dismissal to onDialogDismissed.
     */
    override fun build(context: AbstractActivity): CustomDialog {
        val dialog = super.build(context)

        val value = TypedValue()
        context.theme.resolveAttribute(R.attr.accentColorDark, value, true)

        (dialog.closeButton as ImageView).setColorFilter(
            PorterDuffColorFilter(ContextCompat.getColor(context, value.resourceId), PorterDuff.Mode.SRC_ATOP)
        )

        dialog.closeButton?.setOnClickListener { onCloseClicked(dialog, context, it) }
        dialog.setOnDismissListener { onDialogDismissed(context, it) }

        return dialog
    }

    /**
     * Inflates the layout and wires it up: the SMS observer, the receiver registration, the click
     * listeners, the text watcher and the controller observers.
     */
    override fun fillContent(
        context: AbstractActivity,
        dialog: CustomDialog,
        closeButton: View?,
        scrollView: ScrollView?
    ): View {
        val binding = DialogVerificationSmsBinding.inflate(context.layoutInflater)
        // Set once the SMS retriever has filled in a code, and reported to analytics when the user
        // confirms success.
        var automaticSmsInsertion = false
        val root = binding.root
        initDescription(binding, context)
        val data = context.smsRetriever.smsLiveData
        // Each SMS from the retriever switches to code entry and writes the extracted code into
        // the field. setText fires the text watcher, so a five-digit code enables the verify
        // button, while an unrecognised message leaves the field empty.
        data.observe(context) { message ->
            setVerifyLoading(false, binding)
            binding.editTextCode.visibility = View.VISIBLE
            binding.textTitle.text = CydaBexApp.S.withKey.userProfile.verifyPhone.titleCode
            binding.btnSendCode.visibility = View.GONE
            binding.btnVerifyCode.visibility = View.VISIBLE
            val code = controller.extractVerificationCode(message.orEmpty())
            binding.editTextCode.setText(code)
            automaticSmsInsertion = true
        }
        // Registered after the observer is attached; onDialogDismissed unregisters it.
        context.smsRetriever.registerReceiver2(context, "VerificationSmsDialogBuilder")

        // Routes the click by the button's current text. The success text plus the success title
        // runs the analytics call and repeatLambda, then closes the dialog. The success text
        // alone, as in the blocked layout, just closes it. Anything else starts SMS consent and
        // requests a new code.
        binding.btnSendCode.setOnClickListener {
            if (binding.btnSendCode.text == CydaBexApp.S.withKey.userProfile.verifyPhone.successButom &&
                binding.textTitle.text == CydaBexApp.S.withKey.userProfile.verifyPhone.successTitle) {
                context.analyticsService.trackSmsVerificationPhoneAttempted(context, automaticSmsInsertion)
                repeatLambda(context)
                dialog.dismiss()
            } else if (binding.btnSendCode.text == CydaBexApp.S.withKey.userProfile.verifyPhone.successButom) {
                dialog.dismiss()
            } else {
                binding.textHasCode.visibility = View.GONE
                setVerifyLoading(true, binding)
                context.smsRetriever.startSmsConsent(context)
                requestSMSCode(context, binding)
            }
        }
        binding.btnVerifyCode.setOnClickListener { onVerifyButtonClicked(context, binding, it) }
        binding.textDescription.setOnClickListener { onContactClicked(context, binding, it) }

        binding.editTextCode.addTextChangedListener(object : TextWatcher {
            // The first edit after an error hides wrongCode and clears the field's selected mark.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (binding.wrongCode.visibility == View.VISIBLE) {
                    binding.wrongCode.visibility = View.INVISIBLE
                    binding.editTextCode.isSelected = false
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Fewer than three characters keep verification disabled: "12" disables it and "123"
            // enables it.
            override fun afterTextChanged(s: Editable?) {
                if (binding.editTextCode.text!!.length > 2) {
                    binding.btnVerifyCode.isEnabled = true
                } else if (binding.editTextCode.text!!.length < 3) {
                    binding.btnVerifyCode.isEnabled = false
                }
            }

        })
        binding.textHasCode.setOnClickListener { onCodeNotReceivedClicked(binding, it) }
        binding.tvRequestCode.setOnClickListener { onIdentityPromptClicked(binding, it) }

        // Observers are tied to the activity's lifecycle, not the dialog's, and receive the
        // current LiveData values as soon as they become active.
        configUiObservers(binding, context)

        return root
    }
}
