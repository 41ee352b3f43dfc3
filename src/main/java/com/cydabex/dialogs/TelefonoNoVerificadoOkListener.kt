/*
 * On OK, runs the action first and only then dismisses the dialog, skipping dismissal if the
 * dialog is no longer showing.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogOkListener

class TelefonoNoVerificadoOkListener(private val action: () -> Unit) : ICustomDialogOkListener {
    override fun ok(dialog: Dialog) {
        action()

        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }


    override fun showProgressOnClick(): Boolean {
        return false
    }
}
