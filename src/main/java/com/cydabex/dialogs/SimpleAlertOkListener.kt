/*
 * Dismisses the dialog on OK with no isShowing check; showProgressOnClick returns false.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogOkListener

class SimpleAlertOkListener : ICustomDialogOkListener {
    override fun ok(dialog: Dialog) {
        dialog.dismiss()
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
