/*
 * On cancel, closes the dialog if it is showing, then always runs the supplied Runnable.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener

class DescargarConstanciaCancelListener(private val runnable: Runnable): ICustomDialogCancelListener {
    override fun onCancel(dialog: Dialog) {
        if(dialog.isShowing){
            dialog.dismiss()
        }
        runnable.run()
    }
}
