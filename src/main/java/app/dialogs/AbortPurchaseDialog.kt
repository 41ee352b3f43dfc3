/*
 * Builds the dialog shown when a user tries to leave a purchase. Confirming dismisses the dialog,
 * sets a result code on the hosting activity and finishes that activity. The two public builders
 * differ only in their message: one puts a bold data line before the common text. buildLeaveDialog
 * puts the confirm logic into the config's ok callback, hides the standard ok button and routes a
 * separate exit button to that same callback.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.utils.FontManager
import dialogs2.ConfirmCallback
import dialogs2.CustomDialog
import dialogs2.DialogConfig

class AbortPurchaseDialog(val context: Activity, private val fontsUtils: FontManager) {

    /**
     * Runs the config's ok callback for this dialog; the clicked view is ignored.
     */
    private fun onDialogButtonClick(customDialogConfig: DialogConfig, dialog: CustomDialog, v: View) {
        customDialogConfig.okCallback?.ok(dialog)
    }

    fun buildAbortDialog(): CustomDialog {
        return buildLeaveDialog(CydaBexApp.strings.withKey.games.play.dialogAbort.content.common)
    }

    fun buildAbortDialogWithData(): CustomDialog {
        // The <b> tags render as bold only because buildLeaveDialog parses the message as HTML.
        return buildLeaveDialog("<b>" + CydaBexApp.strings.withKey.games.play.dialogAbort.content.data +
                "</b>" + CydaBexApp.strings.withKey.games.play.dialogAbort.content.common)
    }

    private fun buildLeaveDialog(warningsMsg: String): CustomDialog {
        val config = DialogConfig.factory.build(
            context, CydaBexApp.strings.withKey.global.leavePurchase, warningsMsg,
            CydaBexApp.strings.withKey.global.exit,
            CydaBexApp.strings.withKey.global.continuePurchase, 0
        )
        config.hideCancelButton = false
        config.okCallback = object : ConfirmCallback {
            override fun ok(dialog: Dialog) {
                // Only a dialog that is still showing sets the result and finishes, so a second
                // click after dismissal does nothing.
                if (dialog.isShowing) {
                    dialog.dismiss()
                    // Custom result code telling the caller that the purchase was left
                    context.setResult(66)
                    context.finish()
                }
            }
            override fun showProgressOnClick(): Boolean = false
        }

        // Uses compact HTML mode; if the config has no message view, nothing is set.
        config.messageView?.text = HtmlCompat.fromHtml(warningsMsg, HtmlCompat.FROM_HTML_MODE_COMPACT)

        val dialog = CustomDialog.factory.build(config, context, fontsUtils)
        // The exit action moves from the standard ok button to the BtnDelte view, which uses the
        // same callback.
        dialog.okButton?.visibility = View.GONE
        dialog.findViewById<TextView>(R.id.BtnDelte).apply {
            visibility = View.VISIBLE
            text = CydaBexApp.strings.withKey.global.exit
            setOnClickListener { v -> onDialogButtonClick(config, dialog, v) }
        }
        return dialog
    }
}
