/*
 * Lets a user request a password reset by email or phone from a form. A button click runs
 * validateAndSubmit, which checks the input locally and, if it passes, calls requestPasswordReset.
 * That method runs the user service call through RxUtils and sends the outcome to the inner
 * ForgotPasswordObserver. The fragment and the observer share the loading flag, the entered email
 * and the server message. The binding exists only between onCreateView and onDestroyView, so
 * observer callbacks guard against it being null.
 */
package com.cydabex.login.fragments

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.fragments.AbstractFragment
import com.cydabex.library.databinding.FragmentResetPasswordBinding
import com.cydabex.login.InitActivity
import com.cydabex.login.utils.UserDataUtils
import com.cydabex.services.UserService
import com.cydabex.services.http.HttpLoginException
import com.cydabex.services.http.RestOperationException
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.ToastCustomUtils
import com.cydabex.utils.rx.RxUtils
import com.cydabex.utils.rx.CydaBexObserver
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class ResetPasswordFragment : AbstractFragment() {
    private var binding: FragmentResetPasswordBinding? =
        null
    val handler =
        Handler()

    @Inject
    lateinit var userService: UserService
    /**
     * Blocks a second submit while a request is running; requestPasswordReset sets it and doAlways
     * clears it.
     */
    private var loading = false
    /**
     * Holds whatever was typed, whether an email or a phone number. It is kept across view
     * recreation, saved to preferences after success and reused by onViewCreated.
     */
    private var email: String? = null
    /**
     * Text returned by forgotPassword2. It is reset to null before each request, so if the service
     * returns null the success dialog uses the default string.
     */
    private var message: String? = null
    private fun validateAndSubmit() {
        if (loading) {
            return
        }
        binding!!.emailOrPhone.error = null
        email = binding!!.emailOrPhone.text.toString()
        // Input passes if it is a valid email or a valid phone. Empty text fails both checks and
        // gets the field-required error, while non-empty invalid text gets the not-valid error.
        if (!UserDataUtils.isValidEmail(email, true)
            && !UserDataUtils.isValidPhone(email)
        ) {
            binding!!.emailOrPhone.error =
                if (TextUtils.isEmpty(email)) CydaBexApp.strings.withKey
                    .userProfile.userData.formUserData.validation
                    .fieldRequired else CydaBexApp.strings.withKey
                    .authentication.validation.errorEmailOrPhoneNotValid
            binding!!.emailOrPhone.requestFocus()
        } else {
            requestPasswordReset()
        }
    }

    private fun requestPasswordReset() {
        setProgressVisible(true)
        loading = true
        message = null
        // The Single body stores message before calling onSuccess, so the observer reads the fresh
        // value. Any Throwable from the service is turned into onError instead of escaping the
        // executor.
        RxUtils.subscribeOnExecutorForActivity(Single.create { subscriber: SingleSubscriber<in Unit> ->
            try {
                message = userService.forgotPassword2(email)
                subscriber.onSuccess(Unit)
            } catch (t: Throwable) {
                subscriber.onError(t)
            }
        }, ForgotPasswordObserver(), abstractActivity)
    }

    private fun setProgressVisible(progress: Boolean) {
        // Observer callbacks can arrive after the view is gone, so this returns early when the
        // fragment is detached or the binding is cleared.
        if (!isAdded || binding == null) {
            return
        }
        // If the layout has no progress view, the button stays visible even when progress was
        // requested.
        if (!progress || binding!!.progress == null) {
            // Ocultar el ProgressBar
            if (binding!!.progress != null) {
                binding!!.progress.visibility = View.GONE
            }
            binding!!.resetPassButton.visibility = View.VISIBLE
        } else {
            // Mostrar el ProgressBar y ocultar el botón
            binding!!.registerForm.post { binding!!.registerForm.fullScroll(ScrollView.FOCUS_DOWN) }
            binding!!.progress.visibility = View.VISIBLE
            binding!!.resetPassButton.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity?.application as CydaBexApp).getComponent().inject(this)
        LoggerService.log("ResetPasswordFragment", "onCreateView")
        super.onCreateView(inflater, container, savedInstanceState)
        val window = requireActivity().window
        window.statusBarColor = ContextCompat.getColor(
            requireContext(),
            R.color.status_bar_register
        )
        // The binding is created here and cleared in onDestroyView, so every use outside that
        // window must allow for null.
        binding = FragmentResetPasswordBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Only fills in the stored address when nothing was kept from an earlier view, so typed
        // text survives view recreation.
        if (email == null || email!!.isEmpty()) {
            email = preferencesService.getLastMailOrDeviceMail(activity)
        }
        binding!!.emailOrPhone.setText(email)
        binding!!.resetPassButton.setOnClickListener { v: View? -> validateAndSubmit() }
        // The cast requires the host activity to be an InitActivity.
        binding!!.backButton.setOnClickListener { v: View? -> (activity as InitActivity).goBack() }
    }

    override fun onReadArguments(args: Bundle?) {}

    companion object {
        @JvmStatic
        fun newInstance(): ResetPasswordFragment {
            return ResetPasswordFragment()
        }
    }

    inner class ForgotPasswordObserver : CydaBexObserver<Unit>(abstractActivity) {
        override fun onSuccess(value: Unit?) {
            super.onSuccess(value)
            (activity as AbstractActivity).createOkDialog(
                message
                    ?: CydaBexApp.strings.withKey.authentication.userRecoverPassword
                        .forgotPasswordPerformed,
                object : ICustomDialogOkListener {
                    override fun ok(dialog: Dialog) {
                        // The address is saved only once the user confirms the success dialog.
                        preferencesService.saveLastMailOrDeviceMail(email)
                        dialog.dismiss()
                        (activity as InitActivity).goBack()
                    }

                    override fun showProgressOnClick(): Boolean {
                        return true
                    }
                }
            ).show()
        }

        /**
         * Clears the loading flag and shows the button again; onError calls this itself before
         * handling the error.
         */
        override fun doAlways() {
            super.doAlways()
            loading = false
            setProgressVisible(false)
        }

        override fun onError(t: Throwable?) {
            doAlways()
            // Both HttpLoginException and RestOperationException put the exception message on the
            // input field, using the email-not-found text when the message is null. Any other
            // error shows a connection toast instead.
            if (t is HttpLoginException) {
                binding?.emailOrPhone?.error =
                    t.message ?: CydaBexApp.strings.withKey
                        .authentication.userLogin.formLogin.inputEmail
                        .emailNoExistsError
                binding?.emailOrPhone?.requestFocus()
            } else if (t is RestOperationException) {
                binding?.emailOrPhone?.error =
                    t.message ?: CydaBexApp.strings.withKey
                        .authentication.userLogin.formLogin.inputEmail
                        .emailNoExistsError
                binding?.emailOrPhone?.requestFocus()
            } else {
                // Posted through the handler created with the fragment, so the toast is shown on
                // that handler's looper.
                handler.post {
                    val toast = ToastCustomUtils.makeToast(
                        activity,
                        CydaBexApp.strings.withKey.global.errorConnection,
                        Toast.LENGTH_LONG
                    )
                    toast?.show()
                }
            }
        }
    }
}
