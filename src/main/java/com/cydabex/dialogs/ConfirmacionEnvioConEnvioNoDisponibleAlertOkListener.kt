/*
 * On ok, runs the callback and then dismisses the dialog only if it is still showing; the callback
 * runs in either case, and showProgressOnClick is false.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogOkListener

public class ConfirmacionEnvioConEnvioNoDisponibleAlertOkListener(val onConfirm : () -> Unit) : ICustomDialogOkListener {
    override fun ok(dialog: Dialog) {
        onConfirm()
        if(dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun showProgressOnClick() = false

}
