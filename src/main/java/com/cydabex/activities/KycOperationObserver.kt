/*
 * Turns the outcome of a RestOperation into actions on RetirarActivity. A failure shows a toast
 * and clears enviando, and success closes the screen. The KYC-required and KYC-in-progress cases
 * clear the flag and show the matching dialog.
 */
package com.cydabex.activities

import android.app.Dialog
import android.content.Intent
import android.widget.Toast
import com.cydabex.CydaBexApp
import com.cydabex.beans.RestOperation
import com.cydabex.knowYourClient.KycActivity
import com.cydabex.utils.ToastHelper

class KycOperationObserver(private val activity: RetirarActivity, bloqueoDialog: Dialog) : RestOperation.RestOperationObserverWithKyc(activity, bloqueoDialog) {

    override fun actionsToExecWhenIsNotOK(value: RestOperation) {
        ToastHelper.makeToast(activity, value.getMessage(CydaBexApp.k.withKey.global.errorConnection), Toast.LENGTH_LONG)?.show()
        activity.enviando.set(false)
    }

    override fun actionsToExecWhenOk(value: RestOperation) {
        activity.finish()
    }

    override fun actionsToExecWhenKycRequired() {
        activity.enviando.set(false)
        // Accepting this dialog closes the screen and opens KycActivity, and the dialog closes
        // itself on accept.
        activity.alertDialogsFactory.createKycRequiredDialog({ goToKyc(activity) }, dismissOnAccept = true).show()
        activity.userService.onKycRequired()
    }

    private fun goToKyc(retirarActivity: RetirarActivity) {
        // finish() only marks the activity to close, so startActivity still runs from it
        // afterwards.
        retirarActivity.finish()
        retirarActivity.startActivity(Intent(retirarActivity, KycActivity::class.java))
    }

    override fun actionsToExecWhenKycInProgress() {
        activity.enviando.set(false)
        activity.alertDialogsFactory.createKycInProgressDialog(dismissOnAccept = true).show()
    }


}
