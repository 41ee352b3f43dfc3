/*
 * On cancel, dismisses the dialog if it is showing, then runs onCancelled when it is not null;
 * passing null makes cancel only close the dialog.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener

public class KycNeededAlertCancelListener(val onCancelled: Runnable?) : ICustomDialogCancelListener {

    override fun onCancel(dialog: Dialog) {
        if(dialog.isShowing) {
            dialog.dismiss()
        }
        if(onCancelled != null) {
            onCancelled.run()
        }
    }
}
