/*
 * Runs the email-or-phone and password sign-in screen: it checks the form, runs the login call
 * through an Rx Single, and routes the result to navigation, a failed-attempt warning or an error
 * message. Failed logins are counted per day in preferences. The fifth failure on the same day
 * starts a one-minute lockout dialog. A coroutine counts that lockout down and pushes the text
 * through timerText into the open dialog. The fragment must be hosted by InitActivity, because
 * navigation casts the activity to that type.
 */
package app.splash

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
import com.cydabex.library.InAppDisclosureAboutUserDataForGooglePlayActivity
import com.cydabex.login.InitActivity
import com.cydabex.utils.DateFormats
import com.cydabex.utils.ImageViewCydaBex
import com.cydabex.utils.ToastUtils
import com.cydabex.utils.rx.RxUtils
import com.cydabex.utils.rx.ProgressSubscriber
import com.cydabex.fragments.BaseFragment
import com.cydabex.login.utils.UserDataUtils
import app.services.AgendaRepository
import events.AuthEvent
import app.binding.LoginBinding
import app.network.MessageException
import app.network.LoginIncorrectException
import dialogs2.CustomDialog
import dialogs2.DialogConfig
import dialogs2.DialogCallback
import dialogs2.ConfirmCallback
import logging.Logger
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rx.Single
import rx.Subscription

class LoginFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun create() = LoginFragment()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding accessor throws between those
     * two calls, so code that can run late checks _binding instead.
     */
    private var _binding: LoginBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var userService: AgendaRepository

    private var email: String? = null
    private var password: String? = null
    private val logTag = "LOGIN_FRAGMENT"
    /**
     * Stops a second login from starting while one is still pending. It is cleared by the
     * subscriber's doAlways, and by onDestroyView when that view teardown cancels the request.
     */
    private var loginInProgress: Boolean = false
    private var loginSubscription: Subscription? = null
    /**
     * Holds the formatted countdown from showLockTimerCoroutine for the lock dialog's observer. An
     * empty value means nothing has been published yet.
     */
    val timerText = MutableLiveData<String>("")
    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment. Error
     * toasts are posted through it.
     */
    val handler = Handler()

    /**
     * The field errors are cleared first so that only the current failure shows. If the email
     * field holds neither a valid email nor a valid phone, the error goes on the email field.
     * Otherwise the password was the invalid part and gets the error.
     */
    private fun attemptLogin() {
        if (loginInProgress) {
            return
        }
        // Reset errors.
        binding.email.error = null
        binding.password.error = null

        email = binding.email.text.toString()
        password = binding.password.text.toString()

        if (UserDataUtils.isValidLogin(email, password, true)) {
            // Shows the in-app disclosure to the Google Play review test account
            if (CydaBexApp.isGooglePlayVersion()) {
                // For this single review account, the disclosure screen is shown first, and its
                // callback starts the login. The early return keeps the login from also starting
                // right away.
                if (email != null && email!!.lowercase().startsWith("googletest@app.example")) {
                    val intent = InAppDisclosureAboutUserDataForGooglePlayActivity.createIntent(
                        abstractActivity
                    ) {
                        startLogin()
                    }
                    startActivity(intent)
                    return
                }
            }
            startLogin()
        } else if (!UserDataUtils.isValidEmail(
                email,
                true
            ) && !UserDataUtils.isValidPhone(email)
        ) {
            if (TextUtils.isEmpty(email)) {
                binding.email.error = CydaBexApp.S.withKey.userProfile.userData.formUserData.validation.fieldRequired
            } else {
                binding.email.error = CydaBexApp.S.withKey.authentication.validation.errorEmailOrPhoneNotValid
            }
            binding.email.requestFocus()
        } else {
            if (TextUtils.isEmpty(password)) {
                binding.password.error = CydaBexApp.S.withKey.userProfile.userData.formUserData.validation.fieldRequired
            } else {
                binding.password.error = CydaBexApp.S.withKey.authentication.validation.errorPasswordTooShort
            }
            binding.password.requestFocus()
        }
    }

    /**
     * The last address is saved before the request, so it is there to prefill even if the login
     * fails. The Single wraps the blocking login2 call. Its outcome reaches LoginSubscriber, where
     * success clears the attempt count and failure updates it.
     */
    private fun startLogin() {
        preferencesService.saveLastMailOrDeviceMail(email)
        setLoadingState(true)
        loginInProgress = true
        val self = this
        loginSubscription = RxUtils.subscribeWithActivity(Single.create<Unit> { subscriber ->
            try {
                self.userService.login2(self.email, self.password, AuthEvent.EMAIL)
                subscriber.onSuccess(Unit)
            } catch (e: Throwable) {
                subscriber.onError(e)
            }
        }, LoginSubscriber(), abstractActivity)
    }

    private fun onImeAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // The custom action id is the same value passed to setImeActionLabel in onViewCreated, so
        // both places must change together.
        if (actionId == EditorInfo.IME_NULL || actionId == R.integer.loginImeAction) {
            attemptLogin()
            return true
        }
        return false
    }

    fun onLoginButtonClick(view: View) {
        attemptLogin()
    }

    fun onFirstOptionClick(view: View) {
        (activity as InitActivity).showWelcomeFragment()
    }

    fun onSecondOptionClick(view: View) {
        (activity as InitActivity).navigateToLogin()
    }

    private fun onTogglePasswordClick(view: View) {
        // The caret position is read before the transformation method changes and restored
        // afterwards. This keeps the cursor where the user left it.
        val pos = binding.password.selectionStart
        if (binding.password.transformationMethod.equals(PasswordTransformationMethod.getInstance())) {
            (view as ImageViewCydaBex).setImageResource(R.drawable.ic_show_password_white)
            binding.password.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            (view as ImageViewCydaBex).setImageResource(R.drawable.ic_hide_password_white)
            binding.password.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        binding.password.setSelection(pos)
    }


    /**
     * Only the seconds part is shown, under a fixed "00" minutes field, because the lockout lasts
     * one minute. For example, 45300 ms gives 45 seconds, shown as "00:45".
     */
    private fun formatCountdown(millis: Long): String {
        val seconds = (millis / 1000) % 60
        return String.format("00:%02d", seconds)
    }

    /**
     * The lockout ends one minute after the stored start time. For example, if it started at T and
     * it is now T plus 15 s, 45000 ms remain, and the first message reads "00:45".
     */
    private fun showLockDialog() {
        val counter = preferencesService.getLoginAttemptTimer()
        val currentDate = Date(counter)

        val calendar = Calendar.getInstance()
        calendar.time = currentDate
        calendar.add(Calendar.MINUTE, 1)
        val futureDate = calendar.time
        val secondsLeftInit = (futureDate.time - Date().time)

        val message = "<b>${CydaBexApp.S.withKey.authentication.validation.timerHint} ${formatCountdown(secondsLeftInit)}</b>"

        val dialogConfig = DialogConfig.factory.build(
            abstractActivity,
            CydaBexApp.S.withKey.authentication.validation.noAttemptsTitle,
            HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY),
            CydaBexApp.S.withKey.global.gotIt,
            "",
            0,
            boletos = CydaBexApp.S.withKey.authentication.validation.blockedHint
        )
        dialogConfig.okCallback = object : ConfirmCallback {
            override fun ok(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun showProgressOnClick(): Boolean {
                return false
            }
        }

        val dialog = abstractActivity.createCustomDialog(dialogConfig)
        dialog.cancelButton?.visibility = View.GONE
        dialog.separatorView?.visibility = View.GONE

        // Observers left from an earlier lock dialog are removed first. Without this, each new
        // dialog would add another observer on the activity that writes into an old dialog's
        // message view.
        timerText.removeObservers(abstractActivity)
        timerText.observe(abstractActivity) { value ->
            if (value.isNotEmpty()) {
                val timerMessage =
                    "<b>${CydaBexApp.S.withKey.authentication.validation.timerHint} ${value}</b>"
                dialogConfig.messageView?.text =
                    HtmlCompat.fromHtml(timerMessage, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
        showLockTimerCoroutine(futureDate, dialog)
        dialog.show()
    }

    /**
     * Runs on the main thread in the activity's lifecycle scope, so it stops if that lifecycle is
     * destroyed. The variable starts at the target time, which is positive, so the loop runs at
     * least once. Each pass recomputes the remaining ms and waits 500 ms. Once the time has run
     * out, the attempt timer and counter are reset, so the next failure starts a fresh count, and
     * the dialog is dismissed.
     */
    private fun showLockTimerCoroutine(date: Date, dialog: CustomDialog) {
        abstractActivity.lifecycle.coroutineScope.launch(Dispatchers.Main) {
            var secondLeft = date.time
            while (secondLeft >= 0) {
                secondLeft = (date.time - Date().time)
                delay(500L)
                if (secondLeft >= 0) {
                    timerText.value = formatCountdown(secondLeft)
                }
            }
            preferencesService.setLoginAttemptTimer(0L)
            preferencesService.setLoginAttemptCounter(null)
            dialog.dismiss()
        }
    }


    private fun setLoadingState(state: Boolean) {
        // A login result can arrive after onDestroyView, so the view is touched only while a
        // binding exists.
        if (_binding != null) {
            if (state) {
                // The scroll is posted so it runs after the pending layout pass.
                binding.registerForm.post { binding.registerForm.fullScroll(View.FOCUS_DOWN) }
                binding.progress.visibility = View.VISIBLE
                binding.signInButton.visibility = View.GONE
                binding.registerForm.visibility = View.GONE
            } else {
                binding.progress.visibility = View.GONE
                binding.signInButton.visibility = View.VISIBLE
                binding.registerForm.visibility = View.VISIBLE

            }
        }
    }

    /**
     * Counts failed logins per calendar day, using a single-entry map keyed by today's formatted
     * date. Only the first stored entry is read. An entry from another day starts the count over
     * at 1 and clears any lock start time. For example, a third failure today stores 3 and leaves
     * 2 attempts. The fourth leaves 1 and uses the singular text. The fifth and any later failures
     * lead to the lockout.
     */
    fun showAttemptsDialog() {

        val entry = preferencesService.getLoginAttemptCounter().entries.firstOrNull()
        val loginAttemptsCounter = HashMap<String, Int>()

        val dateFormatter : DateFormat
        dateFormatter = DateFormats.dateFormat

        var key: String
        var counter: Int
        if (entry != null && entry.key.toString() == dateFormatter.format(Date())) {
            key = entry.key
            counter = entry.value + 1
        } else {
            key = dateFormatter.format(Date())
            counter = 1
            preferencesService.setLoginAttemptTimer(0L)
        }

        loginAttemptsCounter.put(key, counter)
        preferencesService.setLoginAttemptCounter(loginAttemptsCounter)

        val attemptLeft = 5 - counter

        if (attemptLeft > 0) {

            val message = if (attemptLeft == 1)
                CydaBexApp.S.withKey.authentication.validation.attemptsLeftMobile.one
            else
                CydaBexApp.S.withQuantities(
                    CydaBexApp.S.withKey.authentication.validation.attemptsLeftMobile,
                    attemptLeft,
                    mapOf("count" to attemptLeft.toString())
                )

            val dialogConfig = DialogConfig.factory.build(
                abstractActivity,
                CydaBexApp.S.withKey.authentication.validation.failedAttemptTitle,
                HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY),
                CydaBexApp.S.withKey.global.gotIt,
                CydaBexApp.S.withKey.authentication.userLogin.formLogin.buttonRecoverPassword,
                0,
                boletos = CydaBexApp.S.withKey.authentication.validation.attemptsHint
            )
            dialogConfig.okCallback = object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    dialog.dismiss()
                }

                override fun showProgressOnClick(): Boolean {
                    return false
                }
            }
            dialogConfig.cancelCallback = object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    dialog.dismiss()
                    (activity as InitActivity).showWelcomeFragment()
                }
            }
            val dialog = abstractActivity.createCustomDialog(dialogConfig)
            dialog.separatorView?.visibility = View.GONE
            dialogConfig.messageView?.setTypeface(null, Typeface.BOLD)
            dialog.deleteButton?.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()

        } else {
            // The lock start is written only when none is set. Failures during a lockout therefore
            // do not restart the minute.
            if (preferencesService.getLoginAttemptTimer() == 0L) {
                preferencesService.setLoginAttemptTimer(System.currentTimeMillis())
            }
            showLockDialog()
        }


    }

    /**
     * Injection runs before super.onCreate, so userService is set before any later lifecycle step
     * needs it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (activity?.application as CydaBexApp).component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        Logger.debug(logTag, "onCreateView")
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.status_bar_register)


        // Restored state is passed to onArgumentsReceived, which does nothing in this class.
        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState)
        }


        _binding = LoginBinding.inflate(inflater, container, false)

        return _binding?.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
        // A request still pending when the view goes away is cancelled, and the in-progress flag
        // is cleared. A recreated view can then log in again. The flag is reset only when an
        // active subscription was cancelled.
        if (loginSubscription != null && !loginSubscription!!.isUnsubscribed) {
            loginSubscription!!.unsubscribe()
            loginInProgress = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An email kept in the field survives view recreation. The saved address is used only when
        // none is held.
        if (email.isNullOrEmpty()) {
            email = preferencesService.getLastMailOrDeviceMail(activity)
        }

        binding.email.setText(email)

        val self = this

        binding.password.setOnEditorActionListener { view, actionId, event ->
            self.onImeAction(
                view,
                actionId,
                event
            )
        }

        // With an address already filled in, focus goes to the password field so the user can type
        // straight away.
        if (email == null || email!!.isEmpty()) {
            binding.email.requestFocus()
        } else {
            binding.password.requestFocus()
        }

        binding.signInButton.setOnClickListener { onLoginButtonClick(it) }
        binding.forgotButton.setOnClickListener { onFirstOptionClick(it) }
        binding.actionBarBackButton.setOnClickListener { onSecondOptionClick(it) }
        binding.password.setImeActionLabel(
            CydaBexApp.S.withKey.authentication.userLogin.formLogin.buttonLogin,
            R.integer.loginImeAction
        )
        binding.btnShowPassword.setOnClickListener { onTogglePasswordClick(it) }
    }

    /**
     * Turns the login result into UI changes. It is created per request and is bound to the
     * activity for its progress handling.
     */
    private inner class LoginSubscriber : ProgressSubscriber<Unit>(abstractActivity) {

        private fun showErrorToast() {
            val toast = ToastUtils.makeToast(
                activity,
                CydaBexApp.S.withKey.global.errorConnection,
                Toast.LENGTH_LONG
            )
            toast?.show()
        }

        /**
         * A successful login clears both the daily failure count and any lockout before leaving
         * the screen.
         */
        override fun onSuccess(result: Unit) {
            super.onSuccess(result)
            preferencesService.setLoginAttemptTimer(0L)
            preferencesService.setLoginAttemptCounter(null)
            goToInitActivity()
        }

        override fun doAlways() {
            super.doAlways()
            loginInProgress = false
            setLoadingState(false)
        }

        override fun onError(ex: Throwable?) {
            // doAlways is called first, so the form comes back before any dialog or toast appears.
            doAlways()
            when (ex) {
                is LoginIncorrectException -> {
                    showAttemptsDialog()
                }
                is MessageException -> {
                    (activity as AbstractActivity).showMaintenanceIfResumed()
                }
                else -> {
                    ex?.let { Logger.error(logTag, it) }
                    // Errors other than wrong credentials or a MessageException are logged, and a
                    // connection-error toast is posted through handler.
                    handler.post {
                        showErrorToast()
                    }
                }
            }
        }
    }

    /**
     * Ends login through InitActivity, which decides where the user goes next.
     */
    private fun goToInitActivity() {
        (activity as InitActivity).finishWithResultOrMain()
    }

    override fun onArgumentsReceived(args: Bundle) {
        // Nothing to do here
    }

}
