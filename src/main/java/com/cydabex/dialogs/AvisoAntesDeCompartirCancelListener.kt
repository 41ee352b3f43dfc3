/*
 * On cancel, dismisses the dialog if it is still showing and does nothing else.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener

class AvisoAntesDeCompartirCancelListener : ICustomDialogCancelListener {
    override fun onCancel(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
