/*
 * Builds the delay warning dialog for slow payment methods. The title, body and cancel texts are
 * picked by pay mode from CydaBexApp.k.withKey: DEPOSITO selects the deposit texts and every other
 * mode the transfer ones. The texts go through HtmlCompat into a CustomDialogConfig with a banner
 * layout. Accepting posts an EventChangeMode for card payment and closes the dialog.
 */
package com.cydabex.dialogs

import android.app.Dialog
import androidx.core.text.HtmlCompat
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.CargarActivity.PaymentMode
import com.cydabex.beans.events.EventChangeMode
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.utils.FontsUtils
import de.greenrobot.event.EventBus

/**
 * This class manage the dialog builder for the info of transactions
 */
class PayMethodSlowInfoDialogBuilder(
    private val activity: AbstractActivity,
    private val fontsUtils: FontsUtils,
    private val payMode: PaymentMode = PaymentMode.TRANSFERENCIA
) {

    /**
     * @return The builded dialog
     */
    fun build(): CustomDialog {
        // The text is parsed as HTML and then flattened to plain text, so tags and entities are
        // resolved but styling is dropped; the cancel text is flattened the same way when passed
        // to the config.
        val title: String = HtmlCompat.fromHtml(
            when (payMode) {
                PaymentMode.DEPOSITO -> CydaBexApp.k.withKey.payments.load.delayWarning.title.deposit
                else -> CydaBexApp.k.withKey.payments.load.delayWarning.title.transfer
            }, 0
        ).toString()
        val cancel = HtmlCompat.fromHtml(
            when (payMode) {
                PaymentMode.DEPOSITO -> CydaBexApp.k.withKey.payments.load.delayWarning.cancel.deposit
                else -> CydaBexApp.k.withKey.payments.load.delayWarning.cancel.transfer
            }, 0
        )
        // The body text follows the pay mode too and keeps its HTML styling.
        val content = HtmlCompat.fromHtml(
            when (payMode) {
                PaymentMode.DEPOSITO -> CydaBexApp.k.withKey.payments.load.delayWarning.content.deposit
                else -> CydaBexApp.k.withKey.payments.load.delayWarning.content.transfer
            },
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // The accept text is used as is, without HTML parsing.
        val ok: String = CydaBexApp.k.withKey.payments.load.delayWarning.accept

        val config =
            CustomDialogConfig.build(
                activity,
                title,
                content,
                ok,
                cancel.toString(),
                R.layout.dialog_banner_transference_info
            )
        // No progress indicator is shown, and the OK listener below also reports none on click.
        config.showProgress = false
        config.okListener = object : ICustomDialogOkListener {
            override fun showProgressOnClick(): Boolean =false
            override fun ok(dialog: Dialog) {
                // Posts on the default EventBus before dismissing; subscribers decide what the
                // CREDITCARD mode change does.
                EventBus.getDefault().post(EventChangeMode("CREDITCARD"))
                dialog.dismiss()
            }
        }

        return CustomDialog.buildDialog(config, activity, fontsUtils)
    }

}
