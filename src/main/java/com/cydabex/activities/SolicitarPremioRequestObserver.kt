/*
 * Turns the prize request result into a dialog chosen by its status, after the base observer has
 * handled it. OK shows a success banner that closes the screen when acted on. The three KYC
 * statuses each show a KYC dialog with a different follow-up. Any other status, or a null
 * operation, shows the server message.
 */
package com.cydabex.activities

import android.content.Intent
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.RestOperation
import com.cydabex.knowYourClient.KycActivity
import com.cydabex.utils.rx.CRCydaBexObserver

class SolicitarPremioRequestObserver(private val activity: SolicitarPremioActivity):
    CRCydaBexObserver<RestOperation>(activity) {
    override fun onSuccess(operation: RestOperation?) {
        super.onSuccess(operation)
        when (operation?.status) {
            "OK" ->
                activity.alertDialogsFactory.createMoneyLoadSuccessfulDialog(
                    { activity.finish() },
                    CydaBexApp.S.withKey.middlePrize.okDialog.title,
                    CydaBexApp.S.withKey.middlePrize
                        .okDialog.subtitle,
                    CydaBexApp.S.withKey.global.understood,
                    R.layout.dialog_banner_withdraw_performed
                ).show()

            "KYC_REQUIRED" -> {
                // Required KYC closes this screen before opening KycActivity, while expired KYC
                // opens it on top and keeps this screen.
                activity.alertDialogsFactory.createKycRequiredDialog(
                    { finishAndOpenKyc(activity) }
                ).show()
            }

            "KYC_EXPIRED" -> activity.alertDialogsFactory.getKycOkDniExpiredAlert {
                openKyc(
                    activity
                )
            }.show()

            "KYC_IN_PROGRESS" -> activity.alertDialogsFactory.createKycInProgressDialog(
                showCancelButton = false
            ) { finishActivity(activity) }.show()

            else ->
                activity.createMessageDialog(operation?.message).show()

        }
    }

    private fun finishAndOpenKyc(activity: SolicitarPremioActivity) {
        activity.finish()
        activity.startActivity(Intent(activity, KycActivity::class.java))
    }

    /**
     * Used by the in-progress dialog, which is built without a cancel button, so its only action
     * closes the screen.
     */
    private fun finishActivity(activity: SolicitarPremioActivity) {
        activity.finish()
    }

    private fun openKyc(activity: SolicitarPremioActivity) {
        activity.startActivity(Intent(activity, KycActivity::class.java))
    }

}
