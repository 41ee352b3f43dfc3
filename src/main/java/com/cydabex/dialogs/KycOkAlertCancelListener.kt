/*
 * On cancel, dismisses the dialog only if it is showing and does nothing else.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener

public class KycOkAlertCancelListener : ICustomDialogCancelListener {

    override fun onCancel(dialog: Dialog) {
        if(dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
