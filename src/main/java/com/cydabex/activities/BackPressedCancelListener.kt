/*
 * Handles a custom dialog's cancel by dismissing that dialog and doing nothing else.
 */
package com.cydabex.activities

import android.app.Dialog
import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener

class BackPressedCancelListener : ICustomDialogCancelListener {

    override fun onCancel(dialog: Dialog) {
        dialog.dismiss()
    }
}
