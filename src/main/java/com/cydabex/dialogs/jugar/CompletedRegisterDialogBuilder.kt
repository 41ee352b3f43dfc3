/*
 * Builds the dialog shown after registration succeeds, using the success title, content, button
 * and cancel texts and the dialog_banner_success layout. OK runs actionOnConfirm, with
 * showProgress set on the config and showProgressOnClick returning true. Both the close button and
 * any cancel of the dialog run actionOnCancel.
 */
package com.cydabex.dialogs.jugar

import android.app.Dialog
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.utils.FontsUtils

class CompletedRegisterDialogBuilder(
    private val context: AbstractActivity,
    private val fontsUtils: FontsUtils,
    val actionOnConfirm: () -> Unit,
    private val actionOnCancel: () -> Unit
) {
    fun build() : CustomDialog {
        val customDialogOkListener = object : ICustomDialogOkListener {
            // The listener does not dismiss the dialog; closing it is left to actionOnConfirm or
            // CustomDialog.
            override fun ok(dialog: Dialog) {
                actionOnConfirm()
            }
            override fun showProgressOnClick(): Boolean = true
        }

        val dialogConfig = CustomDialogConfig.build(
            context,
            CydaBexApp.k.withKey.authentication.userRegister.success.title,
            CydaBexApp.k.withKey.authentication.userRegister.success.content,
            CydaBexApp.k.withKey.authentication.userRegister.success.button,
            CydaBexApp.k.withKey.authentication.userRegister.success.cancel,
            R.layout.dialog_banner_success
        ).apply {
            this.showProgress = true
            this.okListener = customDialogOkListener
        }

        return CustomDialog.buildDialog(dialogConfig, context, fontsUtils, true).apply {
            // closeButton may be null, in which case only a dialog cancel reaches actionOnCancel.
            // Setting this listener replaces any click handler the button already had.
            closeButton?.setOnClickListener {
                actionOnCancel()
            }
            // Fires whenever the dialog is cancelled, for example by the back key.
            setOnCancelListener {
                actionOnCancel()
            }
        }
    }
}
