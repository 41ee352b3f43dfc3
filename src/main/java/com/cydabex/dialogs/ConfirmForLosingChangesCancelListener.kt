/*
 * Handles cancel by dismissing the dialog, with no isShowing check and no other action.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener

class ConfirmForLosingChangesCancelListener : ICustomDialogCancelListener {
    override fun onCancel(dialog: Dialog) {
        dialog.dismiss()
    }
}
