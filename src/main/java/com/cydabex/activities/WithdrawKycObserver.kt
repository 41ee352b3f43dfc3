/*
 * Handles the outcome of the withdrawal REST operation for RetirarActivity, including the KYC
 * states the base observer separates. On success, it stores the entered account number in the
 * ticket service's saved user info and closes the screen. On failure, it shows a long toast and
 * resets submittingFlag to false. For KYC in progress or required, it also resets the flag and
 * shows a dialog. The required dialog offers a path into KycActivity.
 */
package com.cydabex.activities

import android.app.Dialog
import android.content.Intent
import android.widget.Toast
import com.cydabex.CydaBexApp
import com.cydabex.beans.RestOperation
import com.cydabex.knowYourClient.KycActivity
import com.cydabex.utils.ToastUtils

class WithdrawKycObserver(
    private val activity: RetirarActivity,
    dialog: Dialog
) : RestOperation.RestOperationObserverWithKyc(activity, dialog)
{
    override fun actionsToExecWhenOk(value: RestOperation) {
        val allInfo = activity.ticketService?.allInfoSaved2;
        // Safe calls make the save a no-op when ticketService, allInfoSaved2 or userInfo is null,
        // but the screen still finishes.
        allInfo?.userInfo?.cuentaBancaria = activity.accountNumber
        activity.finish()
    }

    override fun actionsToExecWhenIsNotOK(value: RestOperation) {
        var toast: Toast? = ToastUtils.instance
            .showToast(activity, value.getMessage(CydaBexApp.S.withKey.global.errorConnection), Toast.LENGTH_LONG)
        toast?.show()
        activity.submittingFlag.set(false)
    }

    override fun actionsToExecWhenKycInProgress() {
        activity.submittingFlag.set(false)
        activity.alertDialogsFactory.createKycInProgressDialog(false, true).show()
    }

    override fun actionsToExecWhenKycRequired() {
        activity.submittingFlag.set(false)
        activity.alertDialogsFactory.createKycRequiredDialog(
            { continueToKyc(activity) },
            null, null,
            false, true
        ).show()
        // kycTracker is told right after the dialog appears, before the user picks any option.
        activity.kycTracker.onKycRequired()
    }

    // Stores the entered account, then leaves the withdrawal screen for the KYC flow
    private fun continueToKyc(activity: RetirarActivity) {
        val ticket = activity.ticketService?.allInfoSaved2;
        ticket?.userInfo?.cuentaBancaria = activity.accountNumber
        activity.finish()
        // finish only marks the activity to close, so the KycActivity launch after it still runs.
        activity.startActivity(Intent(activity, KycActivity::class.java))
    }
}
