/*
 * Lets a user request a password reset by typing an email address or phone number. When the view
 * is created it fills the field from saved preferences. A reset click validates the text and, if
 * it passes, runs userService.forgotPassword through RxUtils.subscribe with a
 * ResetPasswordSubscriber. That subscriber shows the server's message in a dialog whose OK button
 * saves the address and returns to the register screen; on failure it marks the field or shows a
 * connection toast. The loading flag, resetMessage and the nullable binding are shared between the
 * fragment and its inner subscriber.
 */
package app.splash

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.binding.ResetPasswordBinding
import app.network.LoginIncorrectException
import app.network.RestOperationException
import com.cydabex.services.http.HttpLoginException
import com.cydabex.services.UserService
import com.cydabex.login.utils.UserDataUtils
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.fragments.BaseFragment
import com.cydabex.login.InitActivity
import com.cydabex.utils.ToastUtils
import com.cydabex.utils.rx.ProgressSubscriber
import com.cydabex.utils.rx.RxUtils
import dialogs2.ConfirmCallback
import logging.Logger
import rx.Single
import javax.inject.Inject

class ResetPasswordFragment : BaseFragment() {

    /**
     * True from the start of requestReset until the subscriber's doAlways; validateAndReset
     * returns early while it is set, so repeated taps do not start a second request.
     */
    private var loading: Boolean = false
    private var email: String? = null
    /**
     * Written by forgotPassword inside the Single and read by ResetPasswordSubscriber.onSuccess,
     * where null selects the default "performed" message.
     */
    private var resetMessage: String? = null

    @Inject
    lateinit var userService: UserService

    private var _binding: ResetPasswordBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * which is why the error paths check _binding first.
     */
    private val binding get() = _binding!!

    /**
     * Used by onError to post the connection toast as a separate message instead of showing it
     * inside the error callback.
     */
    val handler = Handler()

    override fun onArgumentsReceived(args: Bundle?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        (activity?.application as CydaBexApp).component.inject(this)
        Logger.log("ResetPasswordFragment", "onCreateView")
        super.onCreateView(inflater, container, savedInstanceState)

        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.status_bar_register)

        _binding = ResetPasswordBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only an empty value is filled from the last saved address or the device mail, so an
        // email the fragment already holds is kept.
        if (email.isNullOrEmpty()) {
            email = preferencesService.getLastMailOrDeviceMail(activity)
        }

        binding.emailOrPhone.setText(email)

        binding.resetPassButton.setOnClickListener { onResetClicked(it) }
        binding.actionBarBackButton.setOnClickListener { onBackClicked(it) }
    }

    private fun validateAndReset() {
        if (loading) return

        binding.emailOrPhone.error = null
        email = binding.emailOrPhone.text.toString()

        // The text passes if it is either a valid email or a valid phone. For example, an empty
        // field gets the field-required message, and "abc" fails both checks and gets the invalid
        // email-or-phone message. In both cases no request is sent.
        if (!UserDataUtils.isValidEmail(email, true) && !UserDataUtils.isValidPhone(email)) {
            binding.emailOrPhone.error = if (TextUtils.isEmpty(email))
                CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired
            else CydaBexApp.strings.withKey.authentication.validation.errorEmailOrPhoneNotValid
            binding.emailOrPhone.requestFocus()
            return
        }

        requestReset()
    }

    private fun requestReset() {
        // Progress is shown and the previous message cleared before the call, so a stale message
        // from an earlier attempt cannot reach the success dialog.
        showLoading(true)
        loading = true
        resetMessage = null
        RxUtils.subscribe(Single.create<Unit> { subscriber ->
            try {
                resetMessage = userService.forgotPassword(email)
                // The login attempt timer and counter are reset only after forgotPassword returns
                // without throwing.
                preferencesService.setLoginAttemptTimer(0)
                preferencesService.setLoginAttemptCounter(null)
                subscriber.onSuccess(Unit)
            } catch (error: Throwable) {
                // Any throwable, including one from the preference writes, goes to the
                // subscriber's onError instead of escaping the Single.
                subscriber.onError(error)
            }
        }, ResetPasswordSubscriber(), tuActivity)
    }

    /**
     * An inner class, so its callbacks can read loading, email, resetMessage and the binding of
     * the enclosing fragment.
     */
    inner class ResetPasswordSubscriber : ProgressSubscriber<Unit>(tuActivity) {
        override fun onSuccess(value: Unit) {
            super.onSuccess(value)
            (activity as AbstractActivity)
                .createMessageDialogWithAction(
                        resetMessage
                                ?: CydaBexApp.strings.withKey.authentication.userRecoverPassword.forgotPasswordPerformed,
                        object : ConfirmCallback {
                            override fun showProgressOnClick() = true
                            // The address is saved only on confirmation, so the next time this
                            // screen opens, onViewCreated can fill it in.
                            override fun ok(dialog: Dialog) {
                                preferencesService.saveLastMailOrDeviceMail(email)
                                dialog.dismiss()
                                (activity as InitActivity).navigateToRegister()
                            }
                        }).show()
        }

        /**
         * Clears loading and restores the reset button so another attempt can be made.
         */
        override fun doAlways() {
            super.doAlways()
            loading = false
            showLoading(false)
        }

        override fun onError(e: Throwable) {
            // Called first so the button and progress indicator are restored even when a branch
            // below returns early because the view is gone.
            doAlways()

            // Login and REST failures put the exception message on the input field, or a
            // no-such-email text when the message is null; any other throwable is treated as a
            // connection problem.
            when (e) {
                is LoginIncorrectException, is HttpLoginException -> {
                    // The view may already be destroyed when the result arrives; returning here
                    // avoids dereferencing a null binding.
                    if (_binding == null) return
                    binding.emailOrPhone.error = e.message ?:
                            CydaBexApp.strings.withKey.authentication.userLogin.formLogin.inputEmail.emailNoExistsError
                    binding.emailOrPhone.requestFocus()
                }

                is RestOperationException -> {
                    if (_binding == null) return
                    binding.emailOrPhone.error = e.message ?:
                            CydaBexApp.strings.withKey.authentication.userLogin.formLogin
                                .inputEmail.emailNoExistsError
                    binding.emailOrPhone.requestFocus()
                }

                else -> {
                    handler.post { showConnectionError(this@ResetPasswordSubscriber) }
                }
            }
        }

        private fun showConnectionError(subscriber: ResetPasswordFragment.ResetPasswordSubscriber) {
            ToastUtils.instance.makeToast(subscriber.activity,
                                    CydaBexApp.strings.withKey.global.errorConnection, Toast.LENGTH_LONG)
                    ?.show()
        }
    }

    private fun onResetClicked(view: View) {
        validateAndReset()
    }

    private fun onBackClicked(view: View) {
        (activity as InitActivity).navigateToRegister()
    }

    private fun showLoading(loading: Boolean) {
        // Returns when the fragment is not attached, since the binding may not exist then.
        if (!isAdded) return
        if (loading && binding.progress != null) {
            // The scroll is posted so it runs after the layout change that shows the progress
            // indicator.
            binding.registerForm.post { scrollToBottom() }
            binding.progress.visibility = View.VISIBLE
            binding.resetPassButton.visibility = View.GONE
        } else {
            if (binding.progress != null) {
                binding.progress.visibility = View.GONE
            }
            binding.resetPassButton.visibility = View.VISIBLE
        }
    }

    private fun scrollToBottom() {
        binding.registerForm.fullScroll(View.FOCUS_DOWN)
    }

    companion object {
        @JvmStatic
        fun newInstance() = ResetPasswordFragment()
    }
}
