/*
 * Closes the dialog on OK when it is still showing; showProgressOnClick always returns false here.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogOkListener

class AdminFavoritaNingunDecimoOkListener : ICustomDialogOkListener {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
