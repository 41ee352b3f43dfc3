/*
 * On ok, runs the Runnable and then dismisses, both only while the dialog is showing; if it is not
 * showing, the click does nothing.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogOkListener

public class GooglePlayDoesNotAllowLotteryPurchaseOkListener(val onConfirm: Runnable) : ICustomDialogOkListener {

    override fun ok(dialog: Dialog) {
        if(dialog.isShowing) {
            onConfirm.run()
            dialog.dismiss()
        }
    }

    override fun showProgressOnClick() = false

}
