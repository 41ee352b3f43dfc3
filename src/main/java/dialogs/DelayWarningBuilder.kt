/*
 * Builds the delay-warning dialog for a payment mode. DEPOSITO selects the deposit texts, and
 * every other mode selects the transfer texts. The title, cancel label and content are parsed from
 * HTML. The title and cancel label are flattened to plain strings, while the content keeps its
 * styling. The resulting DialogConfig shows the cancel button and uses ChangeToCreditCardListener
 * for OK, and CustomDialog.factory then turns it into the dialog with the given font manager.
 */
package dialogs

import android.app.Dialog
import androidx.core.text.HtmlCompat
import de.greenrobot.event.EventBus
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.CargarActivity
import com.cydabex.beans.events.EventChangeMode
import com.cydabex.utils.FontManager
import dialogs2.ConfirmCallback
import dialogs2.CustomDialog
import dialogs2.DialogConfig

class DelayWarningBuilder(
    private val context: AbstractActivity,
    private val fontsUtils: FontManager,
    private val modoPago: CargarActivity.PaymentMode = CargarActivity.PaymentMode.TRANSFERENCIA
) {
    fun buildWarning(): CustomDialog {
        val title = HtmlCompat.fromHtml(when (modoPago) {
            CargarActivity.PaymentMode.DEPOSITO -> {
                CydaBexApp.strings.withKey.payments.load.delayWarning.title.deposit
            }
            else -> {
                CydaBexApp.strings.withKey.payments.load.delayWarning.title.transfer
            }
        }, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

        val cancelButton = HtmlCompat.fromHtml(when (modoPago) {
            CargarActivity.PaymentMode.DEPOSITO -> {
                CydaBexApp.strings.withKey.payments.load.delayWarning.cancel.deposit
            }
            else -> {
                CydaBexApp.strings.withKey.payments.load.delayWarning.cancel.transfer
            }
        }, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

        // The OK label is the same accept string for both modes; only the title, content and
        // cancel label vary.
        return DialogConfig.factory.build(
            context,
            title,
            HtmlCompat.fromHtml(when (modoPago) {
                CargarActivity.PaymentMode.DEPOSITO -> CydaBexApp.strings.withKey.payments.load.delayWarning.content.deposit
                else -> CydaBexApp.strings.withKey.payments.load.delayWarning.content.transfer
            }, HtmlCompat.FROM_HTML_MODE_LEGACY),
            CydaBexApp.strings.withKey.payments.load.delayWarning.accept,
            cancelButton,
            R.layout.dialog_banner_transference_info
        ).apply {
            setHideCancelButton(false)
            setOkCallback(ChangeToCreditCardListener())
        }.let {
            CustomDialog.factory.build(it, context, fontsUtils)
        }
    }

    /**
     * Posts EventChangeMode carrying "CREDITCARD" to the default EventBus, then dismisses without
     * checking isShowing.
     */
    class ChangeToCreditCardListener : ConfirmCallback {
        override fun ok(dialog: Dialog) {
            EventBus.getDefault().post(EventChangeMode("CREDITCARD"))
            dialog.dismiss()
        }
        override fun showProgressOnClick(): Boolean {
            return false
        }
    }
}
