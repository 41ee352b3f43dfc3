/*
 * On OK, closes the dialog if it is showing and then runs the supplied Runnable;
 * showProgressOnClick answers false.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogOkListener

class AdminFavoritaLimiteDecimosOkListener(private val runnable: Runnable):ICustomDialogOkListener {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        // Runs whether or not the dialog was still showing.
        runnable.run()
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
