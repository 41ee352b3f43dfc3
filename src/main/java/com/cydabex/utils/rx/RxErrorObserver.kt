/*
 * Base for callbacks of asynchronous work that end a progress state and turn failures into UI.
 * Both onSuccess2 and onError2 first call dismissProgress. onError2 then picks a reaction by
 * exception type: REST errors show a dialog with an optional action, MessageException shows
 * maintenance, login failures log the user out, ApiException2 is ignored, and verification errors
 * open an SMS dialog that reruns the job given to setRepeatableJob. Any other error shows its
 * message in a dialog. Subclasses may override the open methods.
 */
package com.cydabex.utils.rx

import android.app.Dialog
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.events.EventPutWatingMode
import com.cydabex.utils.ToastUtils
import dialogs2.ConfirmCallback
import app.observers.VerificationSmsDialogBuilder
import app.network.ApiException2
import app.network.LoginIncorrectException
import app.network.MessageException
import app.network.RestOperationException
import com.cydabex.services.http.VerificationRequiredException
import de.greenrobot.event.EventBus
import logging.Logger

abstract class RxErrorObserver<O>(private val activity: AbstractActivity, private val dialog: Dialog? = null, private val fragment: DialogFragment? = null) {

    /**
     * The work to rerun after SMS verification. Without it, a VerificationRequiredException only
     * dismisses progress.
     */
    private var repeatableJob: (() -> O)? = null

    constructor(activity: AbstractActivity) : this(activity, null, null)

    open fun onError2(e: Throwable) {
        dismissProgress()
        Logger.d("CRCydaBexObserver", e)
        var confirmCallback : ConfirmCallback? = null
        // When an operation has both a URL and status GROUP_NOT_MEMBER, the later callback wins
        // and the button goes to the main screen.
        if (e is RestOperationException) {
            val restOperation = e.restOperation
            if (restOperation.hasUrlToShow()) {
                confirmCallback = object : ConfirmCallback {
                    override fun ok(dialog: Dialog) {
                        activity.urlIntentFactory.openUrl(restOperation.url, activity)
                    }

                    override fun showProgressOnClick(): Boolean {
                        return false
                    }
                }

            }
            if (restOperation.status == "GROUP_NOT_MEMBER") {
                confirmCallback = object : ConfirmCallback {
                    override fun ok(dialog: Dialog) {
                        activity.goToMainDefault()
                    }

                    override fun showProgressOnClick(): Boolean {
                        return false
                    }
                }

            }

            // Dialogs are only shown while the activity is resumed; otherwise the error is only
            // logged.
            if (activity.isResumed) {
                (activity.application as CydaBexApp).dismissWaitOverlay()
                if (e.restOperation.message == null) {
                    activity.createDialogWithListener(CydaBexApp.strings.withKey.localDeliveryInfo.errorGeneric, confirmCallback, true).show()
                } else {
                    activity.createDialogWithListener(e.restOperation.message, confirmCallback, true).show()
                }

            }

        } else if (e is MessageException) {
            if (activity.isResumed) {
                activity.showMaintenanceIfResumed()
            }
        } else if (e is LoginIncorrectException) {
            onLoginFailed()
        } else if (e is ApiException2) {
            // nothing to do for this error
        } else if (e is VerificationRequiredException) {
            val job = repeatableJob?: return
            val verificationRestOperation = e.verificationRestOperation
            // Retry time falls back to 0 seconds when the operation carries no info.
            val secondsToTry =  verificationRestOperation.info?.secondsToRetry ?: 0L

            // Requires saved info; a null value here throws a NullPointerException.
            val allInfo = activity.boletosService.allInfoSaved2!!
            val userInfoPOJO = allInfo.userInfo
            VerificationSmsDialogBuilder.create(userInfoPOJO, activity.userService, secondsToTry, activity.errorEvents, job).createDialog(activity).show()

        } else {
            Logger.d("CRCydaBexObserver", e)
            if (activity.isResumed) {
                (activity.application as CydaBexApp).dismissWaitOverlay()
                activity.createDialogWithListener(e.message, null, true).show()
            }
        }
    }

    /**
     * Posts a waiting-mode-off event and closes the dialog or fragment only when it is currently
     * shown or visible.
     */
    open fun dismissProgress() {
        EventBus.getDefault().post(EventPutWatingMode(false))
        if (dialog != null && dialog.isShowing)
            dialog.dismiss()
        if (fragment != null && fragment.isVisible)
            fragment.dismiss()
    }

    protected open fun onLoginFailed() {
        ToastUtils.makeToast(activity, CydaBexApp.strings.withKey.global.incorrectLogin, Toast.LENGTH_LONG)?.show()
        activity.logout()
    }

    open fun onSuccess2(o: O) {
        dismissProgress()
    }

    fun setRepeatableJob(action: () -> O) {
        repeatableJob = action
    }
}
