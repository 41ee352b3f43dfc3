/*
 * Drives the email-or-phone login screen. Form fields are validated, and a valid pair is sent to
 * the user service on a background executor through an Rx Single. The observer then either hands
 * control to the hosting activity or reacts to the failure type. Failed credential checks feed a
 * per-day attempt counter kept in preferences. After five failures on the same day, a start time
 * is saved and a one-minute lock dialog counts down through a coroutine that posts to a LiveData
 * the dialog observes. The binding exists only between onCreateView and onDestroyView.
 */
package com.cydabex.login.fragments

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.coroutineScope

import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.fragments.AbstractFragment
import com.cydabex.library.InAppDisclosureAboutUserDataForGooglePlayActivity
import com.cydabex.library.databinding.FragmentLoginBinding
import com.cydabex.login.InitActivity
import com.cydabex.login.utils.UserDataUtils
import com.cydabex.services.UserService
import com.cydabex.services.analytics.beans.Method
import com.cydabex.services.http.HttpLoginException
import com.cydabex.services.http.CydaBexMaintenanceException
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.DateUtils
import com.cydabex.utils.ImageViewCydaBex
import com.cydabex.utils.ToastCustomUtils
import com.cydabex.utils.rx.RxUtils
import com.cydabex.utils.rx.CydaBexObserver

import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import javax.inject.Inject

class LoginFragment : AbstractFragment() {

    companion object {
        @kotlin.jvm.JvmStatic
        fun newInstance() = LoginFragment()
    }

    /**
     * Injected in onCreate and used by doLogin on the background executor.
     */
    @Inject
    lateinit var userService: UserService

    /**
     * Set from the field on each attemptLogin and kept across view recreation, so onViewCreated
     * only falls back to the stored address when it is empty.
     */
    private var email: String? = null
    private var password: String? = null
    private var binding: FragmentLoginBinding? = null
    /**
     * Set in performLogin and cleared in doAlways or onDestroyView; while true, attemptLogin
     * returns at once, so a second tap does not start another request.
     */
    private var loginInProgress: Boolean = false
    /**
     * Kept so onDestroyView can cancel a request whose view is gone.
     */
    private var loginSubscription: Subscription? = null
    /**
     * Cancelled before a new countdown starts, so only one loop posts to timerText.
     */
    private var lockTimerJob: Job? = null

    private val logTag4 = "LOGIN_FRAGMENT"

    /**
     * Holds the countdown as "00:ss", written with postValue because the timer loop runs off the
     * main thread; an empty value means no tick yet and is ignored by the observer.
     */
    private val timerText = MutableLiveData("")
    /**
     * Built without a Looper argument, so it posts to the looper of the thread that constructs the
     * fragment; onError uses it to show the connection toast.
     */
    val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity?.application as CydaBexApp).getComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        LoggerService.info(logTag4, "onCreateView")
        requireActivity().window
            .setStatusBarColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.status_bar_register
                )
            )
        // onReadArguments is empty here, so nothing is restored from the saved state.
        if (savedInstanceState != null) {
            onReadArguments(savedInstanceState)
        }

        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The binding is dropped first. Because an unsubscribed request never reaches doAlways,
     * loginInProgress is reset here instead.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
        if (loginSubscription?.isUnsubscribed == false) {
            loginSubscription?.unsubscribe()
            loginInProgress = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prefill happens only when nothing was typed before.
        if (email.isNullOrEmpty()) {
            email = preferencesService.getLastMailOrDeviceMail(activity)
        }
        binding!!.email.setText(email)

        binding!!.password.setOnEditorActionListener { textView, i, keyEvent ->
            onPasswordEditorAction(
                textView,
                i,
                keyEvent
            )
        }

        // Focus goes to the first field that still needs input.
        if (email.isNullOrEmpty()) {
            binding!!.email.requestFocus()
        } else {
            binding!!.password.requestFocus()
        }

        binding!!.signInButton.setOnClickListener { view1 -> onLoginClick(view1) }
        binding!!.forgotButton.setOnClickListener { view1 -> onForgotButtonClick(view1) }
        binding!!.actionBarBackButton.setOnClickListener { view1 -> onBackButtonClick(view1) }

        // The action id passed here is the one onPasswordEditorAction matches alongside IME_NULL.
        binding!!.password.setImeActionLabel(
            CydaBexApp.S.withKey.authentication.userLogin.formLogin.buttonLogin,
            R.integer.loginImeAction
        )
        binding!!.showPasswordButton.setOnClickListener { view -> onTogglePasswordClick(view) }
    }


    override fun onReadArguments(args: Bundle) {
    }

    private fun onLoginClick(view: View) {
        attemptLogin()
    }

    private fun onForgotButtonClick(view: View) {

         (activity as InitActivity).showRecoverPassword()

    }

    private fun onBackButtonClick(view: View) {
        (activity as InitActivity).goBack()
    }

    private fun onTogglePasswordClick(view: View) {
        // Store the current cursor location
        val selection = binding!!.password.selectionStart

        // Only the shared password instance counts as masked; any other transformation falls to
        // the else branch and becomes masked.
        if ((binding!!.password.transformationMethod) == PasswordTransformationMethod.getInstance()) {
            (view as ImageViewCydaBex).setImageResource(R.drawable.ic_show_password_white)
            binding!!.password.transformationMethod =
                HideReturnsTransformationMethod.getInstance()

        } else {
            (view as ImageViewCydaBex).setImageResource(R.drawable.ic_hide_password_white)
            binding!!.password.transformationMethod =
                PasswordTransformationMethod.getInstance()
        }
        // Swapping the transformation can move the cursor, so the saved position is restored.
        binding!!.password.setSelection(selection)
    }

    private fun openInit() {
            (activity as InitActivity).onLoginCompleted()
    }

    private fun attemptLogin() {

        if (loginInProgress) {
            return
        }
        // Reset errors on fields.
        binding!!.email.error = null
        binding!!.password.error = null

        email = binding!!.email.text.toString()
        password = binding!!.password.text.toString()
        val userDataUtils = UserDataUtils
        if (userDataUtils.isValidLogin(email, password, true)) {
            // Emails containing this test fragment go through the disclosure activity first; the
            // login only proceeds if that activity runs its callback.
            if ((email?.lowercase(Locale.ROOT)
                    ?.contains("googletest@example.") == true)
            ) {
                startActivity(
                    InAppDisclosureAboutUserDataForGooglePlayActivity.create(abstractActivity)
                    {
                        continueLogin()
                    }
                )
            } else {
                performLogin();
            }
        } else if (!userDataUtils.isValidEmail(
                email,
                true
            ) && !userDataUtils.isValidPhone(email)
        ) {
            binding!!.email.error = if (TextUtils.isEmpty(email)) {
                CydaBexApp.S.withKey.userProfile.userData.formUserData.validation.fieldRequired
            } else {
                CydaBexApp.S.withKey.authentication.validation.errorEmailOrPhoneNotValid
            }
            binding!!.email.requestFocus()
        } else {
            binding!!.password.error = if (TextUtils.isEmpty(password)) {
                CydaBexApp.S.withKey.userProfile.userData.formUserData.validation.fieldRequired
            } else {
                CydaBexApp.S.withKey.authentication.validation.errorPasswordTooShort
            }
            binding!!.password.requestFocus()
        }
    }

    private fun continueLogin() {
        performLogin()
    }

    private fun performLogin() {

        // The address is saved before the request, so it is kept even when the login fails.
        preferencesService.saveLastMailOrDeviceMail(email)
        setLoadingState(true)
        loginInProgress = true
        // Single.create defers doLogin until subscription, and RxUtils subscribes it on an
        // executor tied to the activity.
        val login = Single.create { singleSubscriber: SingleSubscriber<in Unit> ->
            this.doLogin(
                singleSubscriber
            )
        }
        loginSubscription =
            (RxUtils.subscribeOnExecutorForActivity(login, UserLoginObserver(), abstractActivity))
    }


    /**
     * The blocking service call runs here; any Throwable is turned into onError, so the observer
     * sees every failure type.
     */
    private fun doLogin(singleSubscriber: SingleSubscriber<in Unit>) {
        try {
            userService.login2(email, password, Method.EMAIL)
            singleSubscriber.onSuccess(Unit)
        } catch (e: Throwable) {
            singleSubscriber.onError(e)
        }
    }

    private inner class UserLoginObserver :
        CydaBexObserver<Unit>(this@LoginFragment.abstractActivity) {
        /**
         * Clearing the timer and counter means the next failure starts counting again from one.
         */
        override fun onSuccess(value: Unit) {
            super.onSuccess(value)
            preferencesService.setLoginAttemptTimer(0)
            preferencesService.setLoginAttemptCounter(null)
            openInit()
        }

        /**
         * Restores the button state and allows a new attempt.
         */
        override fun doAlways() {
            super.doAlways()
            loginInProgress = false
            setLoadingState(false)
        }

        private fun showConnectionError() {
            val toast = ToastCustomUtils.makeToast(
                activity,
                CydaBexApp.S.withKey.global.errorConnection,
                Toast.LENGTH_LONG
            )
            toast?.show()
        }

        override fun onError(e: Throwable?) {
            // The loading state is reset before the failure is handled.
            doAlways()
            // Only a login exception counts as a failed attempt; maintenance and other errors
            // leave the counter unchanged.
            if (e is HttpLoginException) {
                showDialogLoginError()
            } else if (e is CydaBexMaintenanceException) {
                (activity as AbstractActivity).showMaintenanceIfResumed()
            } else {
                if (e != null) {
                    LoggerService.error(logTag4, e)
                }
                handler.post { showConnectionError() }
            }
        }
    }


    /**
     * IME_NULL covers the hardware Enter key; returning true consumes the action.
     */
    private fun onPasswordEditorAction(view: TextView?, action: Int, keyEvent: KeyEvent?) = when (action) {
        EditorInfo.IME_NULL, R.integer.loginImeAction -> {
            attemptLogin()
            true
        }
        else -> false
    }

    /**
     * Only the seconds within the current minute are shown, so 45_300 ms gives "00:45" and 60_000
     * ms gives "00:00".
     */
    private fun formatCountdown(milliseconds: Long): String {
        val seconds = (milliseconds / 1000) % 60
        return String.format("00:%02d", seconds)
    }

    /**
     * diff starts at the target epoch time, so the loop is entered. Each pass recomputes the time
     * left, waits 500 ms, and posts it while it is non-negative. Once the target passes, the lock
     * is cleared in preferences and the dialog is dismissed. The job lives in the activity's
     * lifecycle scope.
     */
    private fun activateLockTimer(date: Date, dialog: CustomDialog) {
        var diff = date.time
        lockTimerJob?.cancel()
        lockTimerJob = abstractActivity.lifecycle.coroutineScope.launch(Dispatchers.Default) {
            while (diff >= 0) {
                diff = date.time - Date().time
                delay(500)
                if (diff >= 0) {
                    timerText.postValue(formatCountdown(diff))
                }
            }
            preferencesService.setLoginAttemptTimer(0)
            preferencesService.setLoginAttemptCounter(null)
            dialog.dismiss()
        }
    }

    /**
     * First, a lock whose minute has already passed is cleared. Next, the single-entry counter map
     * keyed by today's formatted date is incremented. Finally, either the remaining-attempts
     * dialog or the lock dialog is shown.
     */
    fun showDialogLoginError() {
        // A lock that has already ended is cleared here as well, as at the end of activateLockTimer.
        val lockStart = preferencesService.getLoginAttemptTimer()
        if (lockStart != 0L && lockStart + 60_000L <= System.currentTimeMillis()) {
            preferencesService.setLoginAttemptTimer(0)
            preferencesService.setLoginAttemptCounter(null)
        }
        val mapCounter = preferencesService.getLoginAttemptCounter()
        val firstEntry = mapCounter.entries.firstOrNull()

        val dateFormat = DateUtils.dateFormat
        // A stored entry from another day restarts the count at 1 and clears the timer. For
        // example, a stored (today, 2) becomes (today, 3), leaving two attempts.
        val newAttemptRecord = if (firstEntry != null && firstEntry.key.toString() == dateFormat.format(Date())) {
            Pair(firstEntry.key, firstEntry.value + 1)
        } else {
            preferencesService.setLoginAttemptTimer(0)
            Pair(dateFormat.format(Date()), 1)
        }

        // A new map replaces the stored one, so only the current date's count is kept.
        val newCounterMap = HashMap<String, Int>()
        newCounterMap[newAttemptRecord.first] = newAttemptRecord.second
        preferencesService.setLoginAttemptCounter(newCounterMap)

        // Attempts left before the login gets blocked
        val attemptsDelta: Int = (5 - newAttemptRecord.second)

        // With one attempt left, the singular string is used directly; larger counts go through
        // the quantity lookup with a count placeholder.
        if (attemptsDelta > 0) {
            val attemptsText = if (attemptsDelta == 1) {
                CydaBexApp.S.withKey.authentication.validation.attemptsLeftMobile.one
            } else {
                CydaBexApp.S.withQuantities(
                    CydaBexApp.S.withKey.authentication.validation.attemptsLeftMobile,
                    attemptsDelta,
                    mapOf("count" to attemptsDelta.toString())
                )
            }

            val dialogConfig = CustomDialogConfig.build(
                abstractActivity,
                CydaBexApp.S.withKey.authentication.validation.failedAttemptTitle,
                HtmlCompat.fromHtml(attemptsText, HtmlCompat.FROM_HTML_MODE_LEGACY),
                CydaBexApp.S.withKey.global.gotIt,
                CydaBexApp.S.withKey.authentication.userLogin.formLogin.buttonRecoverPassword,
                0,
                null,
                CydaBexApp.S.withKey.authentication.validation.attemptsHint
            )

            dialogConfig.setOkListener(object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    dialog.dismiss()
                }

                override fun showProgressOnClick(): Boolean {
                    return false
                }

            })

            // The second button of this dialog leads to password recovery.
            dialogConfig.setCancelListener(object : ICustomDialogCancelListener {
                override fun onCancel(dialog: Dialog) {
                    dialog.dismiss()
                    (activity as InitActivity).showRecoverPassword()
                }
            })

            val dialog = abstractActivity.createDialog(dialogConfig)
            dialog.separatorView?.visibility = View.GONE
            dialogConfig.contentText?.let { textView ->
                textView.setTypeface(null, Typeface.BOLD)
            }
            dialog.closeButton?.setOnClickListener { view -> dismissDialog(dialog, view) }
            dialog.show()

        } else {

            // The start time is written only once. A sixth failure during the lock gives delta -1
            // but does not extend the minute.
            if (preferencesService.getLoginAttemptTimer() == 0L) {
                preferencesService.setLoginAttemptTimer(System.currentTimeMillis())
            }

            showDialogLoginBloqueado()
        }
    }

    /**
     * The lock ends one minute after the stored start. A start 20 s ago gives a diff of about
     * 40_000 ms, so the first text reads "00:40" before the timer takes over.
     */
    private fun showDialogLoginBloqueado() {
        val futureDate =
            Date(preferencesService.getLoginAttemptTimer())

        val calendar: Calendar = Calendar.getInstance()
        calendar.time = futureDate
        calendar.add(Calendar.MINUTE, 1)
        val fechaConUnMinutoMas = calendar.time
        val diff = fechaConUnMinutoMas.time - Date().time

        val text =
            "<b>${CydaBexApp.S.withKey.authentication.validation.timerHint} ${formatCountdown(diff)}</b>"
        val dialogConfig = CustomDialogConfig.build(
            abstractActivity,
            CydaBexApp.S.withKey.authentication.validation.noAttemptsTitle,
            HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY),
            CydaBexApp.S.withKey.global.gotIt,
            "",
            0,
            null,
            CydaBexApp.S.withKey.authentication.validation.blockedHint
        )
        dialogConfig.setOkListener(object : ICustomDialogOkListener {
            override fun ok(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun showProgressOnClick(): Boolean {
                return false
            }

        })
        val dialog = abstractActivity.createDialog(dialogConfig)
        // This dialog offers a single button, so the cancel button is hidden.
        dialog.cancelButton?.visibility = View.GONE

        dialog.separatorView?.visibility = View.GONE
        // Observers from an earlier lock dialog are removed, and the value is emptied, so a stale
        // countdown never overwrites this dialog's text.
        timerText.removeObservers(abstractActivity)
        timerText.value = ""
        timerText.observe(abstractActivity) { time ->
            if (time.isNotEmpty()) {
                val newText =
                    "<b>${CydaBexApp.S.withKey.authentication.validation.timerHint} $time</b>"
                dialogConfig.contentText?.text =
                    HtmlCompat.fromHtml(newText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
        // The countdown starts before the dialog is shown, so it keeps running while the dialog is
        // visible.
        activateLockTimer(fechaConUnMinutoMas, dialog)
        dialog.show()

    }

    private fun dismissDialog(dialog: CustomDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * With no view, binding?.let makes this a no-op.
     */
    private fun setLoadingState(loading: Boolean) {
        binding?.let { binding ->
            if (loading) {
                // The scroll is posted, so it runs after the visibility changes are laid out.
                binding.registerForm.post { scrollToBottom() }
                binding.progress.visibility = View.VISIBLE
                binding.signInButton.visibility = View.GONE
                binding.forgotButton.visibility = View.GONE
            } else {
                binding.progress.visibility = View.GONE
                binding.signInButton.visibility = View.VISIBLE
                binding.forgotButton.visibility = View.VISIBLE
            }
        }
    }

    private fun scrollToBottom() {
        binding!!.registerForm.fullScroll(View.FOCUS_DOWN)
    }


}
