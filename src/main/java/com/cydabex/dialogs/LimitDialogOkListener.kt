/*
 * Closes the dialog on OK only if it is still showing; showProgressOnClick always answers false
 * here.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogOkListener

class LimitDialogOkListener : ICustomDialogOkListener {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
