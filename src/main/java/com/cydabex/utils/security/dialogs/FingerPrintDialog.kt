/*
 * Wraps a BiometricPrompt in a full-screen security dialog. newInstance is the only way to build
 * it because the constructor is private. It wires the main-thread executor, the authentication
 * callback, the prompt texts and the cancel action. Results are passed to callbackWrapper, which
 * the caller assigns after construction. While it is null, success, negative-button and lockout
 * events do nothing. authenticate and cancelAuthentication delegate directly to the prompt.
 */
package com.cydabex.utils.security.dialogs

import android.annotation.SuppressLint
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.security.callbackWrappers.FingerprintSecurityCallbackWrapper
import java.util.concurrent.Executor

@SuppressLint("SetTextI18n")
class FingerPrintDialog private constructor(context: FragmentActivity) :
    SecurityDialog(context,R.layout.dialog_security_fingerprint){

    /**
     * Must be assigned by the caller before authenticate for results to reach the security
     * container.
     */
    var callbackWrapper: FingerprintSecurityCallbackWrapper? =null

    companion object{
        fun newInstance(context: FragmentActivity, cancel: () -> Unit): FingerPrintDialog {
            val dialog = FingerPrintDialog(context)
            // Using the main executor makes the callbacks run on the main thread, where they show
            // dialogs and snackbars.
            val executor = ContextCompat.getMainExecutor(context)
            dialog.executor = executor
            val authenticationCallback = object:BiometricPrompt.AuthenticationCallback(){
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    LoggerService.logError("FingerPrintDialog", "Authentication error: $errorCode., $errString")
                    // Maps the error codes as follows. The negative button ("unlock with code")
                    // switches to the next security point. A permanent lockout goes to the
                    // wrapper's lockout handling. A user cancel runs the cancel action.
                    // ERROR_CANCELED is ignored. Every other code shows an error dialog with the
                    // system's message.
                    when (errorCode) {
                        BiometricPrompt.ERROR_CANCELED -> {

                        }
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON->{
                            dialog.callbackWrapper?.onUserCancel()
                        }
                        BiometricPrompt.ERROR_LOCKOUT_PERMANENT->{
                            dialog.callbackWrapper?.onFingerprintLockout()
                        }
                        BiometricPrompt.ERROR_USER_CANCELED->{
                            dialog.cancelCallback()
                        }
                        else -> dialog.showErrorDialog(CydaBexApp.S.withKey.security.error.fingerprintReading + ":\n$errString")
                    }
                }

                // An unrecognised finger is only logged; BiometricPrompt keeps listening for
                // further attempts.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    LoggerService.log("FingerPrintDialog", "Authentication failed")
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    LoggerService.log("FingerPrintDialog", "Authentication succeeded: $result")
                    dialog.callbackWrapper?.onSuccess()
                }


            }
            dialog.biometricPrompt = BiometricPrompt(context, executor, authenticationCallback)

            // These texts are shown in the system prompt. Pressing the negative button arrives as
            // ERROR_NEGATIVE_BUTTON above.
            dialog.promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(CydaBexApp.S.withKey.security.useFingerprint)
                .setSubtitle(CydaBexApp.S.withKey.security.message)
                .setNegativeButtonText(CydaBexApp.S.withKey.security.unlockWithCode)
                .build()
            dialog.cancelCallback = cancel
            return dialog
        }
    }
    /**
     * These lateinit fields are assigned only in newInstance; touching them on an instance built
     * any other way throws.
     */
    lateinit var biometricPrompt: BiometricPrompt
    private lateinit var executor: Executor
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    private lateinit var cancelCallback:()->Unit




    fun authenticate(){
        biometricPrompt.authenticate(promptInfo)
    }

    fun cancelAuthentication(){
        biometricPrompt.cancelAuthentication()
    }

    /**
     * The dialog cannot be cancelled, so the user must choose between switching to code entry
     * through the wrapper and running the cancel action.
     */
    fun showErrorDialog(error:String){
        AlertDialog.Builder(activity)
            .setMessage(error)
            .setPositiveButton(CydaBexApp.S.withKey.security.unlockWithCode
            ) { _, _ ->
                callbackWrapper?.onUserCancel()
            }
            .setNegativeButton(CydaBexApp.S.withKey.games.play.manualScreen.warningIncompleteManual.acceptAction) { _, _ ->
                cancelCallback()
            }
            .setCancelable(false)
            .show()
    }

}
