/*
 * On ok, dismisses the dialog if it is showing, then always runs the Runnable, so the Runnable
 * runs after dismissal.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogOkListener

public class GeolocationNeededAlertOkListener(val onConfirm: Runnable) : ICustomDialogOkListener {

    override fun ok(dialog: Dialog) {
        if(dialog.isShowing) {
            dialog.dismiss()
        }
        onConfirm.run()
    }

    override fun showProgressOnClick() = false

}
