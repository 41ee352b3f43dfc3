/*
 * On ok, only dismisses the dialog when it is showing; no callback is run, and showProgressOnClick
 * returns false.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogOkListener

class DeleteUserSubscriptionOkListener : ICustomDialogOkListener {

    override fun ok(dialog: Dialog) {
        if(dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun showProgressOnClick() = false


}
