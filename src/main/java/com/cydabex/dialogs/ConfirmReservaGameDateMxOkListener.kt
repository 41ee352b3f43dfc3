/*
 * On OK, invokes the action before dismissing the dialog unconditionally, with no isShowing check;
 * showProgressOnClick returns false.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogOkListener

class ConfirmReservaGameDateMxOkListener(
    private val action: () -> Unit
) : ICustomDialogOkListener {
    override fun ok(dialog: Dialog) {
        action()
        dialog.dismiss()
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
