/*
 * On cancel, runs the action first and then dismisses the dialog without checking isShowing.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener

class ConfirmReservaGameDateMxCancelListener(private val action: () -> Unit) : ICustomDialogCancelListener {
    override fun onCancel(dialog: Dialog) {
        action()
        dialog.dismiss()
    }
}
