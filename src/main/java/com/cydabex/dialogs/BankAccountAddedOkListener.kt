/*
 * Closes the dialog on OK only if it is still showing, and reports false from showProgressOnClick.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogOkListener

class BankAccountAddedOkListener : ICustomDialogOkListener {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
