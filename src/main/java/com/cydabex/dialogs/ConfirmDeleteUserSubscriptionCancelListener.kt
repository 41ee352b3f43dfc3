/*
 * On cancel, runs the given Runnable and then dismisses the dialog, but only if the dialog is
 * still showing; otherwise nothing happens.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener

class ConfirmDeleteUserSubscriptionCancelListener(private val onConfirm: Runnable) : ICustomDialogCancelListener {

    override fun onCancel(dialog: Dialog) {
        if(dialog.isShowing) {
            onConfirm.run()
            dialog.dismiss()
        }
    }
}
