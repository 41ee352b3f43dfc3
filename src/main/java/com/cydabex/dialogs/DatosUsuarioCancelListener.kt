/*
 * On cancel, posts a new EventCancel to the default EventBus first, then dismisses the dialog only
 * if it is still showing.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.beans.events.EventCancel
import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener

import de.greenrobot.event.EventBus

class DatosUsuarioCancelListener: ICustomDialogCancelListener {
    override fun onCancel(dialog: Dialog) {
        EventBus.getDefault().post(EventCancel())
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
