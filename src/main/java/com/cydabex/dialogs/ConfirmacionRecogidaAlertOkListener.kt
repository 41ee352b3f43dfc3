/*
 * On ok, runs the callback unconditionally, then dismisses the dialog only if it is still showing;
 * showProgressOnClick returns false for this button.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogOkListener

public class ConfirmacionRecogidaAlertOkListener(val onConfirm : () -> Unit) : ICustomDialogOkListener {
    override fun ok(dialog: Dialog) {
        onConfirm()
        if(dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun showProgressOnClick() = false

}
