/*
 * On OK, dismisses the dialog when still showing and afterwards runs the supplied Runnable;
 * showProgressOnClick returns false.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogOkListener

class DescargarConstanciaOkListener(private val runnable: Runnable):ICustomDialogOkListener {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        runnable.run()
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
