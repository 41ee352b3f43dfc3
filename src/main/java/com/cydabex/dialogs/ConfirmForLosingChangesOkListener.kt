/*
 * On ok, invokes the callback before dismissing the dialog, and showProgressOnClick returns false
 * for this button.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogOkListener

class ConfirmForLosingChangesOkListener(private val onConfirm: () -> Unit) : ICustomDialogOkListener {
    override fun ok(dialog: Dialog) {
        onConfirm()
        dialog.dismiss()
    }

    override fun showProgressOnClick() = false

}
