/*
 * On ok, dismisses the dialog unconditionally, without checking isShowing; showProgressOnClick
 * returns false.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogOkListener

class ErrorGettingUserLocationOkListener : ICustomDialogOkListener {

    override fun ok(dialog: Dialog) {
        dialog.dismiss()
    }

    override fun showProgressOnClick() = false
}
