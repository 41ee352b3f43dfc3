/*
 * Cancel handler that dismisses the dialog, but only when it is still showing.
 */
package com.cydabex.dialogs

import android.app.Dialog
import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener

class VerificationMailAndPhoneAlertCancelListener : ICustomDialogCancelListener {
    override fun onCancel(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
