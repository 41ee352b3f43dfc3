/*
 * OK handler that dismisses the dialog if it is showing, then runs the callback whether or not it
 * was showing.
 */
package com.cydabex.dialogs

import android.app.Dialog
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener

class ModalForRecogidasOkListener(private val onOk: () -> Unit) : ICustomDialogOkListener {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        onOk();
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
