/*
 * On ok, dismisses the dialog if it is showing, then always runs onOk afterwards;
 * showProgressOnClick returns false.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogOkListener

public class KycKoAlertOkListener(val onOk: Runnable) : ICustomDialogOkListener {

    override fun ok(dialog: Dialog) {
        if(dialog.isShowing) {
            dialog.dismiss()
        }
        onOk.run()
    }

    override fun showProgressOnClick() = false

}
