/*
 * Cancel handler that runs the given action first and then dismisses the dialog, without checking
 * whether it is showing.
 */
package com.cydabex.dialogs

import android.app.Dialog
import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener

class WarningIfNoAdminsCancelListener(private val action: Runnable) : ICustomDialogCancelListener {
    override fun onCancel(dialog: Dialog) {
        action.run()
        dialog.dismiss()
    }
}
