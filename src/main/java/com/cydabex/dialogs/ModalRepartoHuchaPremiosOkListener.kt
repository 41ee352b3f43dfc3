/*
 * OK handler that dismisses the dialog and runs the callback, but does both only if the dialog is
 * still showing. It shows no progress on click.
 */
package com.cydabex.dialogs

import android.app.Dialog
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener

class ModalRepartoHuchaPremiosOkListener(
    private val onOk: () -> Unit
) : ICustomDialogOkListener {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
            onOk();
        }
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }


}
