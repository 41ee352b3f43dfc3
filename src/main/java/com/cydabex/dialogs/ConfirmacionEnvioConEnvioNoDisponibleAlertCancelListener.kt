/*
 * On cancel, resets the AtomicBoolean to false and posts an EventCancel on the default EventBus
 * even when the dialog is no longer showing, and only then dismisses it if it is showing.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.beans.events.EventCancel
import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener

import de.greenrobot.event.EventBus

import java.util.concurrent.atomic.AtomicBoolean

public class ConfirmacionEnvioConEnvioNoDisponibleAlertCancelListener(val flag : AtomicBoolean) : ICustomDialogCancelListener {

    override fun onCancel(dialog: Dialog) {
        flag.set(false)
        EventBus.getDefault().post(EventCancel())
        if(dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
