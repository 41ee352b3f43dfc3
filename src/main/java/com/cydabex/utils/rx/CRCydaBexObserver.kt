/*
 * Base handler for the results of an asynchronous call made from an AbstractActivity. onNext and
 * onError both first close waiting indicators, and onError then turns the error into user feedback
 * by its type: a message dialog for rest operation errors, a toast and logout for login errors, an
 * SMS verification dialog that can rerun a stored job, or the plain error message. The optional
 * dialog and dialogFragment are the waiting indicators that dismissWaitingDialogs closes.
 */
package com.cydabex.utils.rx

import android.app.Dialog
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.events.EventPutWatingMode
import dialogs2.ConfirmCallback
import com.cydabex.dialogs.verification.VerificationSmsDialogBuilder
import com.cydabex.services.dto.ExceededLimitRestOperation
import com.cydabex.services.http.HttpException
import com.cydabex.services.http.HttpLoginException
import com.cydabex.services.http.RestOperationException
import com.cydabex.services.http.CydaBexMaintenanceException
import com.cydabex.services.http.VerificationRequiredException
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.ToastCustomUtils
import de.greenrobot.event.EventBus

abstract class CRCydaBexObserver<O>(
    private val activity: AbstractActivity,
    private val dialog: Dialog? = null,
    private val dialogFragment: DialogFragment? = null
) {

    /**
     * Set through setRepeatableJob and handed to the SMS verification dialog; while it is null, a
     * VerificationRequiredException shows nothing.
     */
    private var repeatableJob: (() -> Unit)? = null

    constructor(activity: AbstractActivity) : this(activity, null, null)

    /**
     * Subclasses that override this should call super, or the waiting dialogs stay open.
     */
    open fun onNext(o: O) {
        dismissWaitingDialogs()
    }

    open fun onError(e: Throwable) {
        dismissWaitingDialogs()

        LoggerService.d("CRCydaBexObserver", e)
        // The checks run in this order, so an exception matching more than one type takes the
        // first branch that fits.
        if (e is RestOperationException) {
            val restOperation = e.restOperation
            var llistener: ConfirmCallback? = null
            // SI VIENE UNA URL, MOSTRAMOS EL ERROR Y LUEGO LA URL
            if (restOperation.hasUrlToShow()) {
                llistener = object : ConfirmCallback {
                    override fun ok(d: Dialog) {
                        activity.webService.openUrl(restOperation.url, activity)
                    }

                    override fun showProgressOnClick() = false
                }
            }
            // Checked after the URL case, so for status GROUP_NOT_MEMBER this listener replaces
            // any URL-opening one.
            if (restOperation.status == "GROUP_NOT_MEMBER") {
                llistener = object : ConfirmCallback {
                    override fun ok(d: Dialog) {
                        activity.goToMainDefault()
                    }

                    override fun showProgressOnClick() = false
                }
            }

            // Show error dialog
            if (restOperation is ExceededLimitRestOperation) {
                // This branch shows its dialog even when the activity is not resumed, and
                // exceededLimit must be non-null or the !! throws.
                activity.showExceededLimitDialog(restOperation.exceededLimit!!, null)
            } else if (activity.isResumed()) {
                (activity.application as CydaBexApp).dismissWaitOverlay()
                // With no server message, a generic localized error text is shown instead.
                if (restOperation.message == null) {
                    activity.createDialogWithListener(
                        CydaBexApp.strings.withKey.localDeliveryInfo.errorGeneric,
                        llistener, true
                    ).show()
                } else {
                    activity.createDialogWithListener(restOperation.message, llistener, true).show()
                }

            }
        } else if (e is CydaBexMaintenanceException) {
            if (activity.isResumed()) {
                activity.showMaintenanceIfResumed()
            }
        } else if (e is HttpLoginException) {
            onIncorrectLogin()
        } else if (e is HttpException) {
            // Other HTTP errors are not shown
        } else if (e is VerificationRequiredException) {
            repeatableJob?.let {
                // secondsToRetry falls back to 0 when the operation carries no info, and
                // allInfoSaved2 must already be loaded or the !! throws.
                val secondsToRetry = e.verificationRestOperation.info?.secondsToRetry ?: 0L
                val userInfo = activity.boletosService.allInfoSaved2!!.userInfo
                val dialogBuilder = VerificationSmsDialogBuilder.instanciateWithCRLambda(
                    userInfo,
                    activity.userService,
                    secondsToRetry,
                    activity.viewModelExceptionManager,
                    it
                )
                dialogBuilder.build(activity).show()
            }
        } else {
            LoggerService.d("CRCydaBexObserver", e)

            // The dialog is only shown while the activity is resumed; otherwise the error is just
            // logged.
            if (activity.isResumed()) {
                (activity.application as CydaBexApp).dismissWaitOverlay()
                activity.createDialogWithListener(e.message, null, true).show()
            }
        }

    }

    /**
     * Open so subclasses can change the reaction to a failed login; the default shows a long
     * toast, if one could be made, then logs the user out.
     */
    protected open fun onIncorrectLogin() {
        val toast = ToastCustomUtils.makeToast(
            activity,
            CydaBexApp.strings.withKey.global.incorrectLogin,
            Toast.LENGTH_LONG
        )
        toast?.show()
        activity.logout()
    }

    open fun dismissWaitingDialogs() {
        // Posts EventPutWatingMode(false) on the default EventBus so subscribers leave waiting
        // mode, then closes whichever given dialog or fragment is still visible.
        EventBus.getDefault().post(EventPutWatingMode(false))

        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        dialogFragment?.let {
            if (it.isVisible) {
                it.dismiss()
            }
        }
    }

    /**
     * Must be called before an error arrives for the SMS verification flow to appear.
     */
    fun setRepeatableJob(job: () -> Unit) {
        repeatableJob = job
    }
}
