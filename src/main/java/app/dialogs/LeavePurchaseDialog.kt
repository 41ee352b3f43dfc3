/*
 * Builds a dialog asking whether to leave an unfinished purchase. The standard OK button is hidden
 * and replaced by the BtnDelte button labelled with the leave text. That button, the close button
 * and the OK callback all call actionOnCancel, while the cancel button calls actionOnConfirm. The
 * message is rendered as HTML, and its LinearLayout container is fixed at 72 dp high.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.utils.FontManager
import dialogs2.ConfirmCallback
import dialogs2.CustomDialog
import dialogs2.DialogCallback
import dialogs2.DialogConfig

class LeavePurchaseDialog(
    private val context: AbstractActivity,
    private val fontsUtils: FontManager,
    val actionOnConfirm: () -> Unit,
    val actionOnCancel: () -> Unit,
) {


    fun buildDialog(): CustomDialog {
        val config = DialogConfig.factory.build(
            context,
            CydaBexApp.strings.withKey.global.leavePurchase,
            CydaBexApp.strings.withKey.global.warnRecoverIncompletePlay,
            CydaBexApp.strings.withKey.global.leavePurchase,
            CydaBexApp.strings.withKey.global.continuePurchase,
            0
        )
        config.hideCancelButton = false

        // The OK button leaves the purchase
        config.okCallback = object : ConfirmCallback {
            override fun ok(dialog: Dialog) {
                actionOnCancel()
            }

            // Asks the dialog framework to show progress when OK is clicked.
            override fun showProgressOnClick(): Boolean {
                return true
            }
        }

        config.messageView?.text = HtmlCompat.fromHtml(CydaBexApp.strings.withKey.global.warnRecoverIncompletePlay, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // The cancel button continues the purchase
        config.cancelCallback = object : DialogCallback {
            override fun onAction(dialog: Dialog) {
                actionOnConfirm()
                dialog.dismiss()
            }
        }
        val dialog = CustomDialog.factory.build(config, context, fontsUtils)
        // The close button is treated as leaving the purchase.
        dialog.closeButton?.setOnClickListener {
            actionOnCancel()
            dialog.dismiss()
        }
        dialog.okButton?.visibility = View.GONE

        val btnDelete = dialog.findViewById<TextView>(R.id.BtnDelte)
        btnDelete.visibility = View.VISIBLE
        btnDelete.text = CydaBexApp.strings.withKey.global.leavePurchase
        btnDelete.setOnClickListener {
            actionOnCancel()
            dialog.dismiss()
        }

        var lp: ViewGroup.LayoutParams? = null
        // The height is resized only when the message's parent is a LinearLayout. Otherwise lp
        // stays null and the parent?. assignment is skipped.
        val parent = config.messageView?.parent as? LinearLayout
        if (parent != null) {
            lp = parent.layoutParams
        }

        lp?.apply {
            height = 72f.dpToPx(context).toInt()
        }
        parent?.layoutParams = lp
        return dialog
    }

    /**
     * Scales by densityDpi relative to the 160 dpi baseline. At 480 dpi the factor is 3, so 72 dp
     * becomes 216 px.
     */
    private fun Float.dpToPx(context: Context): Float {
        val metrics = context.resources.displayMetrics
        return this * (metrics.densityDpi / 160f)
    }
}
