/*
 * Builds the dialog that warns about leaving a play, on top of CustomDialog. The config carries
 * the title, the HTML body and the listeners, and CustomDialog.buildDialog turns it into views.
 * The returned dialog's buttons are then rewired. Those steps must come after buildDialog, because
 * they look up views on the built dialog. build does not show the dialog.
 */
package com.cydabex.dialogs.jugar

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.utils.FontsUtils

class ExitSavedPlayDialogBuilder(
    private val context: AbstractActivity,
    private val fontsUtils: FontsUtils,
    val actionOnConfirm: () -> Unit,
    val actionOnCancel: () -> Unit,
) {

    fun build(): CustomDialog {
        val config =
            CustomDialogConfig.create(
                context,
                CydaBexApp.k.withKey.global.leavePurchase,
                CydaBexApp.k.withKey.global.warnRecoverIncompletePlay,
                CydaBexApp.k.withKey.global.leavePurchase,
                CydaBexApp.k.withKey.global.continuePurchase,
                0,
            )
        config.showProgress = false
        config.okListener =
            object : ICustomDialogOkListener {
                override fun showProgressOnClick(): Boolean = true

                override fun ok(dialog: Dialog) {
                    actionOnCancel.invoke()
                }
            }

        // Sets the body again from HTML in legacy mode so markup in the text renders instead of
        // showing literally; if contentText is null the step is skipped.
        config.contentText?.text =
            HtmlCompat.fromHtml(
                CydaBexApp.k.withKey.global.warnRecoverIncompletePlay,
                HtmlCompat.FROM_HTML_MODE_LEGACY,
            )

        config.cancelListener =
            object : ICustomDialogCancelListener {
                // actionOnConfirm runs before dismiss, while the dialog is still open.
                override fun onCancel(dialog: Dialog) {
                    actionOnConfirm.invoke()
                    dialog.dismiss()
                }
            }

        val dialog =
            CustomDialog.buildDialog(
                config,
                context,
                fontsUtils,
            )
        // The close button and the BtnDelte view below both run actionOnCancel and then dismiss,
        // so they end the dialog the same way.
        dialog.closeButton?.setOnClickListener {
            actionOnCancel.invoke()
            dialog.dismiss()
        }

        // The standard ok button is hidden and BtnDelte takes its place as the visible action.
        dialog.okButton?.visibility = View.GONE
        dialog.findViewById<TextView>(R.id.BtnDelte).apply {
            visibility = View.VISIBLE
            text = CydaBexApp.k.withKey.global.leavePurchase
            setOnClickListener {
                actionOnCancel.invoke()
                dialog.dismiss()
            }
        }

        // Pins the height of the body's parent LinearLayout to 72dp; if the parent is missing or
        // is not a LinearLayout, nothing changes.
        config.contentText.let { it?.parent as? LinearLayout }.apply {
            val layoutParam = this?.layoutParams
            layoutParam?.height = dpToPx(72f, context).toInt()
            this?.layoutParams = layoutParam
        }

        return dialog
    }

    /**
     * Scales dp by densityDpi over the 160 dpi baseline: 72dp on a 480 dpi screen gives 72 × 3 =
     * 216 px.
     */
    private fun dpToPx(
        dp: Float,
        context: Context,
    ): Float {
        val displayMetrics = context.resources.displayMetrics
        return dp * (displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }
}
