/*
 * Builds the confirmation dialog shown before recovering a play. It checks three blocking
 * conditions: user data not filled, the telephone flag not verified, and a balance below the play
 * price. Those conditions choose the body text and the OK button label. The OK listener and the
 * dismiss listener share the local flag canFinishActivity and the "don't remind" checkbox, and
 * closing the dialog without pressing OK finishes the hosting activity.
 */
package com.cydabex.dialogs.jugar

import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.AllInfo
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import app.errors.RestoreJugadaStatusViewModel

class ConfirmRecoverJugadaDialogBuilder(private val activity: AbstractActivity, viewModelFactory: ViewModelProvider.Factory, private val allInfo: AllInfo, private val precioJugada: Double) {

    /**
     * Obtained through the activity's ViewModelProvider, so it is scoped to the activity rather
     * than to the dialog.
     */
    private val viewModel = ViewModelProvider(activity, viewModelFactory).get(RestoreJugadaStatusViewModel::class.java)

    fun createDialog(): Dialog {
        val view: View = activity.layoutInflater.inflate(R.layout.layout_recover_jugada_confirmar, null)
        val checkNoRecordarMas = view.findViewById<CheckBox>(R.id.checkNoRecordarMas)
        // Captured and changed by both listeners below. It becomes true only when OK is pressed,
        // which tells the dismiss listener not to finish the activity.
        var canFinishActivity = false
        val okListener = object : ICustomDialogOkListener {
            override fun ok(dialog: Dialog) {
                // A checked box records the flow as finished through the view model. The dismiss
                // listener repeats the same check, so the choice is recorded however the dialog
                // closes.
                if (checkNoRecordarMas.isChecked) {
                    viewModel.markAsFinished()
                }
                canFinishActivity = true
                dialog.dismiss()
            }

            override fun showProgressOnClick(): Boolean = false
        }
        val config = CustomDialogConfig().apply {
            contentView = view
            setOkListener(okListener)
            setTitle(CydaBexApp.i18n.withKey.games.play.recoverPlay.confirmTitle)
        }
        val textViewContent = view.findViewById<TextView>(R.id.textViewConditionsToEndPlay)
        val finishPurchaseFinalEnabled: Boolean
        val finishPurchaseVerifiedTel: Boolean = !activity.userService.isUserDataFilled()
        val finishPurchaseVerifiedEmail: Boolean = !allInfo.userInfo.isTelefonoVerificado
        // A negative remaining balance blocks the purchase: with saldo 5.0 and precioJugada 7.5
        // the difference is -2.5, so this flag is true.
        val finishPurchaseSaldo: Boolean = allInfo.userInfo.saldo - precioJugada < 0

        // The finish action is offered only when none of the three conditions holds.
        finishPurchaseFinalEnabled = !finishPurchaseVerifiedTel && !finishPurchaseVerifiedEmail && !finishPurchaseSaldo

        textViewContent.apply {
            // Evaluate message contents
            val needVerifyDataTel = finishPurchaseVerifiedTel
            val needPayJugada = finishPurchaseSaldo
            val needVerifyEmail = finishPurchaseVerifiedEmail

            // Branches are tested from the most conditions to the fewest. When only needPayJugada
            // is true, the first four fail and confirmContentNeedSaldoVerifyTel is chosen; when no
            // condition holds, confirmContent is used.
            val message = if (needVerifyDataTel && needVerifyEmail && needPayJugada){
                CydaBexApp.i18n.withKey.games.play.recoverPlay.confirmContentNeedSaldoVerifyDataTel
            } else if (needVerifyDataTel && needVerifyEmail){
                CydaBexApp.i18n.withKey.games.play.recoverPlay.confirmContentVerifyDataTel
            }else if (needVerifyEmail && needPayJugada){
                CydaBexApp.i18n.withKey.games.play.recoverPlay.confirmContentNeedSaldoVerifyDataTel
            } else if (needVerifyEmail){
                CydaBexApp.i18n.withKey.games.play.recoverPlay.confirmContentVerifytel
            } else if (needPayJugada){
                CydaBexApp.i18n.withKey.games.play.recoverPlay.confirmContentNeedSaldoVerifyTel
            } else if (needVerifyDataTel){
                CydaBexApp.i18n.withKey.games.play.recoverPlay.confirmContentVerifyDataTel
            }else{
                CydaBexApp.i18n.withKey.games.play.recoverPlay.confirmContent
            }
                
            text = message
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }

        config.showProgress = true
        // Shows the finish text when every check passes, otherwise the abort dialog's cancel text.
        config.okText = CydaBexApp.i18n.withKey.games.play.let { if (finishPurchaseFinalEnabled) it.finishPurchase else it.dialogAbort.cancel }
        return activity.createDialog(config).apply {
            // Runs on every dismissal, including the one triggered by OK. The activity is finished
            // only while canFinishActivity is still false.
            setOnDismissListener {
                if (checkNoRecordarMas.isChecked) {
                    viewModel.markAsFinished()
                }
                this.dismiss()
                if (!canFinishActivity) {
                    activity.finish()
                }
            }
        }
    }
}
