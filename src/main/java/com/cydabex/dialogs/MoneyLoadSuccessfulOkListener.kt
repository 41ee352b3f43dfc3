/*
 * On OK, closes the dialog when showing, then calls the supplied action lambda;
 * showProgressOnClick returns false.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogOkListener

class MoneyLoadSuccessfulOkListener(private val action: () -> Unit) : ICustomDialogOkListener {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        action()
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
