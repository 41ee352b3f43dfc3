/*
 * Closes the dialog on OK only when it is still showing, and answers false from
 * showProgressOnClick.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogOkListener

class AbonoNoEjecutadoOkListener : ICustomDialogOkListener {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
