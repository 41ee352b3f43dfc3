/*
 * Builds the exit warning dialogs for a play screen. Both public builders only choose the warning
 * text and pass it to the private createDialog. createDialog sets up a CustomDialog whose only
 * visible action button dismisses the dialog, sets the activity result and finishes the activity.
 */
package com.cydabex.dialogs.jugar

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.utils.FontsUtils

class ExitWarningDialogsFactory(
    val context: Activity,
    private val fontsUtils: FontsUtils,
) {
    private fun createDialog(warnText: String): CustomDialog {
        val config =
            CustomDialogConfig.create(
                context,
                CydaBexApp.k.withKey.global.leavePurchase,
                warnText,
                CydaBexApp.k.withKey.global.exit,
                CydaBexApp.k.withKey.global.continuePurchase,
                0,
            )
        // Progress is turned off both here and in showProgressOnClick, so pressing the exit button
        // closes the screen without a progress state.
        config.showProgress = false
        config.okListener =
            object : ICustomDialogOkListener {
                override fun showProgressOnClick(): Boolean = false

                override fun ok(dialog: Dialog) {
                    // The isShowing check means repeat calls after the first dismiss do nothing,
                    // so setResult(66) and finish run at most once per showing.
                    if (dialog.isShowing) {
                        dialog.dismiss()
                        context.setResult(66)
                        context.finish()
                    }
                }
            }

        // Compact HTML mode renders markup such as the bold prefix added by
        // buildAbortDialogWithData.
        config.contentText
            ?.text = HtmlCompat.fromHtml(
            warnText,
            HtmlCompat.FROM_HTML_MODE_COMPACT,
        )

        val dialog =
            CustomDialog.buildDialog(
                config,
                context,
                fontsUtils,
            )

        // The ok button is hidden and BtnDelte stands in for it, delegating to the same okListener
        // so the exit logic lives in one place.
        dialog.okButton?.visibility = View.GONE
        dialog.findViewById<TextView>(R.id.BtnDelte).apply {
            visibility = View.VISIBLE
            text = CydaBexApp.k.withKey.global.exit
            setOnClickListener {
                config.okListener?.ok(dialog)
            }
        }
        return dialog
    }

    fun buildAbortDialog(): CustomDialog {
        val warnText = CydaBexApp.k.withKey.games.play.dialogAbort.content.common
        return createDialog(warnText)
    }

    fun buildAbortDialogWithData(): CustomDialog {
        val content = CydaBexApp.k.withKey.games.play.dialogAbort.content
        // Prepends the data text in bold to the common text: data X and common Y give <b>X</b>Y.
        val warnText = """<b>${content.data}</b>${content.common}"""
        return createDialog(warnText)
    }
}
