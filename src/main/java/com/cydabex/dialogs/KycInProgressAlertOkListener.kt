/*
 * On ok, dismisses the dialog if it is showing, then runs onOk only when it is non-null, so a null
 * callback just closes the dialog.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogOkListener

public class KycInProgressAlertOkListener(val onOk: Runnable?) : ICustomDialogOkListener {

    override fun ok(dialog: Dialog) {
        if(dialog.isShowing) {
            dialog.dismiss()
        }
        if(onOk != null) {
            onOk.run()
        }
    }

    override fun showProgressOnClick() = false

}
