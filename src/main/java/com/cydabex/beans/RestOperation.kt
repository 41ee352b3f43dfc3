/*
 * Carries the result of a REST call whose status drives the outcome: "OK" means success and "HTML"
 * marks an HTML response. RestOperationObserver receives it through ProgressSubscriber and shows a
 * one-button, non-cancelable dialog titled with the message. When OK is pressed, it dismisses the
 * dialog, opens url if there is one, and then calls the success or failure hook.
 * RestOperationObserverWithKyc checks the KYC statuses first and skips that dialog for them.
 */
package com.cydabex.beans

import android.app.Dialog
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.utils.rx.ProgressSubscriber
import dialogs2.ConfirmCallback
import dialogs2.CustomDialog
import dialogs2.DialogConfig

open class RestOperation @JvmOverloads constructor(
    var status: String? = null,
    var message: String? = null,
    var subtitle: String? = null,
    var url: String? = null,
    var endpoint: String? = null,
    var html: String? = null,
    var boletoId: Long? = null,
    var code: String? = null,
    var dateSendLast: Long? = null,
    var minutesForWaitNextSMS: Int? = null,
    var isUserNotifyMeStateAvailable: Boolean? = null,
    var stateCode: String? = null,
    var creditErrorCode: Int? = null
) {
    fun isHtmlStatus(): Boolean {
        return "HTML" == status
    }

    val isOk: Boolean
        get() = "OK" == status

    fun getMessage(alternativeMessage: String): String {
        // A null or empty message yields alternativeMessage.
        return if (message == null || message!!.isEmpty()) alternativeMessage else message ?: alternativeMessage
    }

    fun hasUrlToShow(): Boolean {
        return url != null && url!!.length > 0
    }

    abstract class RestOperationObserver : ProgressSubscriber<RestOperation> {
        constructor(activity: AbstractActivity) : super(activity)
        constructor(activity: AbstractActivity, d: Dialog) : super(activity, d)

        override fun onSuccess(value: RestOperation) {
            super.onSuccess(value)
            val config = DialogConfig()
            if (value.isOk) {
                // An empty success message falls back to the app's generic success text; on
                // failure the message is used as is, even if null.
                if (value.message != null && !value.message!!.isEmpty()) {
                    config.title = value.message
                } else {
                    config.title = CydaBexApp.strings.withKey.global.operationSuccessful
                }
            } else {
                config.title = value.message
            }
            config.okCallback = object : ConfirmCallback {
                override fun showProgressOnClick(): Boolean {
                    return false
                }

                // The dialog is dismissed and any URL opened before either hook runs.
                override fun ok(dialog: Dialog) {
                    dialog.dismiss()
                    if (value.hasUrlToShow()) {
                        activity.urlIntentFactory.gotoUrl(value.url, activity)
                    }
                    if (value.isOk) {
                        actionsToExecWhenOk(value)
                    } else {
                        actionsToExecWhenIsNotOK(value)
                    }
                }
            }
            // With the cancel button hidden and notCancelable set, the OK callback is the intended
            // way to close the dialog.
            config.hideCancelButton = true
            config.notCancelable = true
            CustomDialog.create(config, activity, activity.typefaceLoader).show()
        }

        protected abstract fun actionsToExecWhenOk(value: RestOperation)
        protected abstract fun actionsToExecWhenIsNotOK(value: RestOperation)
    }

    abstract class RestOperationObserverWithKyc : RestOperationObserver {
        private var dialog: Dialog? = null

        constructor(activity: AbstractActivity) : super(activity)
        /**
         * Only this constructor keeps the dialog, so onSuccess dismisses one only when it was
         * passed in.
         */
        constructor(activity: AbstractActivity, d: Dialog) : super(activity, d) {
            dialog = d
        }

        override fun onSuccess(value: RestOperation) {
            // Dismissed here because KYC statuses return without calling super.onSuccess and its
            // result dialog.
            dialog?.dismiss()

            if ("KYC_REQUIRED" == value.status) {
                actionsToExecWhenKycRequired()
            } else if ("KYC_IN_PROGRESS" == value.status) {
                actionsToExecWhenKycInProgress()
            } else {
                super.onSuccess(value)
            }
        }

        protected abstract fun actionsToExecWhenKycRequired()
        protected abstract fun actionsToExecWhenKycInProgress()
    }
}
