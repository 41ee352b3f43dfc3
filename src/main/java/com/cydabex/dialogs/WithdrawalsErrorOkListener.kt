/*
 * OK handler that dismisses the dialog if it is showing, then always runs the callback, and asks
 * for no progress on click.
 */
package com.cydabex.dialogs

import android.app.Dialog
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener

class WithdrawalsErrorOkListener(private val onOk: Runnable) : ICustomDialogOkListener {
    override fun ok(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        onOk.run()
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
