/*
 * Builds a confirmation dialog for moving an amount into a group. isTransferAndRequest picks
 * between the transfer-only and the transfer-and-request title and text. The amount is formatted
 * with currency and two decimals into the amountWithCurrency placeholder. On OK, the "don't ask
 * again" box can switch off future confirmations, then repeatLambda runs with the activity and the
 * dialog closes; cancel only dismisses. The dialog itself comes from context.createCustomDialog,
 * using the filled CustomDialogConfig.
 */
package com.cydabex.dialogs.groups

import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.services.preferences.PreferencesService
import com.cydabex.utils.CheckBoxCydaBex

/**
 * repeatLambda is the action this confirmation guards; it receives the owning activity, not the
 * dialog.
 */
class ConfirmTransferMoneyToGroupDialogBuilder(
    private val amount: Double,
    private val preferencesService: PreferencesService,
    private val context: AbstractActivity,
    private val repeatLambda: (AbstractActivity) -> Unit,
    private val isTransferAndRequest: Boolean
) {

    fun build(): Dialog {
        val okListener = object : ICustomDialogOkListener {
            override fun ok(dialog: Dialog) {
                // The "don't ask again" choice is saved only on OK, so ticking it and then
                // cancelling leaves showTransferMoneyGroup unchanged.
                val chkBox = dialog.findViewById<View>(R.id.checkNoMostrarMas) as CheckBox
                if (chkBox.isChecked) preferencesService.setShowTransferMoneyGroup(false)

                dialog.run {
                    // The qualified this is needed because inside dialog.run a plain context would
                    // resolve to the Dialog's own Context, not the AbstractActivity the lambda
                    // expects. The lambda runs before dismiss(), while the dialog is still
                    // showing.
                    repeatLambda(this@ConfirmTransferMoneyToGroupDialogBuilder.context)
                    dismiss()
                }
            }

            override fun showProgressOnClick(): Boolean {
                return false
            }
        }

        val config = CustomDialogConfig()
        // The view is inflated with a null parent, so the root layout params of
        // layout_jugar_confirmar are not applied; the view is then handed over as the dialog's
        // contentView.
        val v = context.layoutInflater.inflate(R.layout.layout_jugar_confirmar, null)
        config.contentView = v
        config.okListener = okListener

        val tv = v.findViewById<View>(R.id.textViewPrecio) as TextView
        // Both branches format the same amount the same way; only the title and text keys differ.
        if (isTransferAndRequest) {
            config.title = CydaBexApp.k.withKey.groups.detail.balance.subscreens.managed.addAndRequestFunds.confirmationTransferAndRequest.title
            tv.text = CydaBexApp.k.withPlaceholders(
                CydaBexApp.k.withKey.groups.detail.balance.subscreens.managed.addAndRequestFunds.confirmationTransferAndRequest.text,
                mapOf("amountWithCurrency" to context.endPointConfigService.formatNumberWithCurrency(amount, 2))
            )
        } else {
            config.title = CydaBexApp.k.withKey.groups.detail.balance.subscreens.managed.addAndRequestFunds.confirmation.title
            tv.text = CydaBexApp.k.withPlaceholders(
                CydaBexApp.k.withKey.groups.detail.balance.subscreens.managed.addAndRequestFunds.confirmation.text,
                mapOf("amountWithCurrency" to context.endPointConfigService.formatNumberWithCurrency(amount, 2))
            )
        }
        config.okText = CydaBexApp.k.withKey.global.acceptButton

        // The same checkNoMostrarMas view is looked up again through the dialog in ok(), where its
        // checked state is read.
        val chkBox = v.findViewById<View>(R.id.checkNoMostrarMas) as CheckBoxCydaBex
        chkBox.text = CydaBexApp.k.withKey.global.dontAskAgain

        // Cancel neither changes the preference nor runs repeatLambda.
        config.cancelListener = object : ICustomDialogCancelListener {

            override fun onCancel(dialog: Dialog) {
                dialog.dismiss()
            }
        }

        return context.createCustomDialog(config)
    }

}
