/*
 * On cancel, sets the AtomicBoolean to false and posts an EventCancel on the default EventBus,
 * whether or not the dialog is showing, then dismisses the dialog only if it is showing.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.beans.events.EventCancel
import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener

import de.greenrobot.event.EventBus

import java.util.concurrent.atomic.AtomicBoolean

public class ConfirmacionEnvioAlertCancelListener(val flag : AtomicBoolean) : ICustomDialogCancelListener {

    override fun onCancel(dialog: Dialog) {
        flag.set(false)
        EventBus.getDefault().post(EventCancel())
        if(dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
