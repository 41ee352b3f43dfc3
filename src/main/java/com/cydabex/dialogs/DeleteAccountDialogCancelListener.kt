/*
 * On cancel, dismisses the dialog if it is showing, then always runs the Runnable, so the Runnable
 * sees an already dismissed dialog.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener

class DeleteAccountDialogCancelListener(private val onCancel: Runnable) : ICustomDialogCancelListener {

    override fun onCancel(dialog: Dialog) {
        if(dialog.isShowing) {
            dialog.dismiss()
        }
        onCancel.run()
    }
}
