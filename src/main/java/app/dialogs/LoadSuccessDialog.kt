/*
 * Builds the dialog shown after a balance load succeeds. When amount is given, the title shows the
 * loaded amount and the body shows saldo plus amount, with a separate body text when requestMoney
 * is set. Without an amount, a generic title with the raw saldo and a generic body are used.
 * Confirming runs actionOnConfirm and then shows a wait overlay. The close button and cancelling
 * the dialog both run actionOnCancel.
 */
package app.dialogs

import android.app.Dialog
import androidx.core.text.HtmlCompat
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.utils.FontManager
import dialogs2.ConfirmCallback
import dialogs2.CustomDialog
import dialogs2.DialogConfig

class LoadSuccessDialog(
    val context: AbstractActivity,
    private val fontsUtils: FontManager,
    private val okText: String,
    val actionOnConfirm: () -> Unit,
    private val actionOnCancel: () -> Unit,
    private val saldo: String,
    private val amount: Double? = null,
    private val requestMoney: Boolean = false
) {

    fun buildDialog(): CustomDialog {
        var title: String? = null
        var body: String? = null

        if (amount != null) {
            // Whole amounts are shown without decimals
            val decimals = if (amount % 1 == 0.0) 0 else 2

            title = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.payments.load.success.titleGroup, mapOf("amountWithCurrency" to context.endPointConfigService.formatNumberWithCurrency(amount, decimals)))
            body = if ( requestMoney) {
                CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.payments.load.success.bodyGroupRequestMoney, mapOf("amountWithCurrency" to context.endPointConfigService.formatNumberWithCurrency(saldo.toDouble()+amount,2)))
            } else {
                CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.payments.load.success.bodyGroup, mapOf("amountWithCurrency" to context.endPointConfigService.formatNumberWithCurrency(saldo.toDouble()+amount,2)))
            }
        }

        // Without an amount, saldo is inserted as given, with no number formatting.
        val t = title ?: CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.payments.load.success.title, mapOf("amountWithCurrency" to saldo))
        val m = body ?: CydaBexApp.strings.withKey.payments.load.success.body
        val config = DialogConfig.factory.build(
            context, t, HtmlCompat.fromHtml(m, HtmlCompat.FROM_HTML_MODE_LEGACY), okText,
            CydaBexApp.strings.withKey.games.play.warningBalance.cancelAction, R.layout.dialog_banner_load_performed)

        // With no cancel button, the close button and dialog cancel are the ways to decline.
        config.hideCancelButton = true
        config.okCallback = object : ConfirmCallback {
            override fun ok(dialog: Dialog) {
                // The confirm action runs before the wait overlay is shown over the activity.
                actionOnConfirm()
                (context.application as CydaBexApp).showWaitOverlay(context)
            }

            override fun showProgressOnClick(): Boolean = true
        }

        val dialog = CustomDialog.factory.build(config, context, fontsUtils)
        dialog.closeButton?.setOnClickListener { actionOnCancel() }
        // Cancelling the dialog, not just the close button, also triggers actionOnCancel.
        dialog.setOnCancelListener { actionOnCancel() }
        return dialog
    }
}
