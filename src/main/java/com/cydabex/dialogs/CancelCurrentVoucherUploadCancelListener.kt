/*
 * On cancel, dismisses the dialog if it is showing, then runs the given action regardless of
 * whether a dismissal happened.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener

class CancelCurrentVoucherUploadCancelListener(private val action: () -> Unit) : ICustomDialogCancelListener {
    override fun onCancel(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        action()
    }
}
